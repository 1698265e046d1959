/*
 * Fills the employment, bank and statutory-number section of a staff profile from values fetched
 * with Local.fetchDataPrefs. onCreateView inflates the layout. onViewCreated then binds nineteen
 * TextViews and the probation row layout before setProDetail fetches nineteen keys and writes each
 * to its view. A value equal to the text "null" leaves that view as the layout shows it. The
 * probation row is the only view whose visibility depends on its data: it is hidden when the
 * stored end date is empty.
 */
package com.demo.touchstone.touchstoneesolstaff.ProfileStaff.ProfileFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class ProDetailFragment extends Fragment {
    private ImageView profilePic;
    private String userImageUri;
    private TextView userTypeTextView;
    private TextView empIdTextView;
    private TextView punchCodeTextView;
    private TextView dojTextView;
    private TextView deptTextView;
    private TextView desigTextView;
    private TextView centreTextView;
    private TextView campusTextView;
    private TextView statusTextview;
    private TextView probationDateTextView;
    private TextView bankAcntTextView;
    private TextView ifscTextView;
    private TextView bankNameTextView;
    private TextView aadharNoTextView;
    private TextView esicTextView;
    private TextView epfNoTextView;
    private TextView uanNoTextView;
    private TextView panNoTextView;
    private TextView leaveBalanceTextView;
    /**
     * Layout holding the probation date entry; setProDetail sets it to GONE so the entry takes no
     * space when the date is empty.
     */
    private LinearLayout mProbationLay;

    /**
     * Raw strings from the most recent setProDetail call; they are private and only read inside
     * that method.
     */
    private String staffUserType;
    private String staffEmpId;
    private String staffPunchCode;
    private String staffDoJ;
    private String staffDept;
    private String staffDesig;
    private String staffCentre;
    private String staffCampus;
    private String empSatus;
    private String probationDate;
    private String AccountNo;
    private String IFSCCode;
    private String Bank;
    private String AadharNumber;
    private String ESINo;
    private String EPFNo;
    private String UanNo;
    private String PANNumber;
    private String LeaveBalance;

    public ProDetailFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        View rootView = inflater.inflate(
                R.layout.fragment_pro_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: setProDetail dereferences every field assigned in
        // initialiseViews.
        initialiseViews(view);
        setProDetail();
    }


    /**
     * Each findViewById result is cast to the widget type expected here. If a layout id refers to
     * a different widget type, the cast throws a ClassCastException while the view is being
     * created.
     */
    private void initialiseViews(View view) {
        userTypeTextView = (TextView) view.findViewById(R.id.empusertypetv);
        empIdTextView = (TextView) view.findViewById(R.id.empidtv);
        punchCodeTextView = (TextView) view.findViewById(R.id.punchcodetv);
        dojTextView = (TextView) view.findViewById(R.id.empdojtv);
        deptTextView = (TextView) view.findViewById(R.id.empdepttv);
        desigTextView = (TextView) view.findViewById(R.id.empdesigtv);
        centreTextView = (TextView) view.findViewById(R.id.empcentretv);
        campusTextView = (TextView) view.findViewById(R.id.empcampustv);
        statusTextview = (TextView) view.findViewById(R.id.empstatustv);
        probationDateTextView = (TextView) view.findViewById(R.id.empprobationtv);
        mProbationLay = (LinearLayout) view.findViewById(R.id.probation_date);
        bankAcntTextView = (TextView) view.findViewById(R.id.empaccounttv);
        ifscTextView = (TextView) view.findViewById(R.id.empifsctv);
        bankNameTextView = (TextView) view.findViewById(R.id.empbanktv);
        aadharNoTextView = (TextView) view.findViewById(R.id.empaadhartv);
        esicTextView = (TextView) view.findViewById(R.id.empesictv);
        epfNoTextView = (TextView) view.findViewById(R.id.empepftv);
        uanNoTextView = (TextView) view.findViewById(R.id.empuantv);
        panNoTextView = (TextView) view.findViewById(R.id.emppantv);
        leaveBalanceTextView = (TextView) view.findViewById(R.id.empleavetv);
    }

    /**
     * Key names do not always match the view names. For example, the employee id view is fed from
     * "StaffRollNo" and the designation view from "StaffRole", so check the key before renaming
     * either side.
     */
    private void setProDetail() {

        staffUserType = Local.fetchDataPrefs(getActivity(), "StaffUserType");
        staffEmpId = Local.fetchDataPrefs(getActivity(), "StaffRollNo");
        staffPunchCode = Local.fetchDataPrefs(getActivity(), "StaffPunchCode");

        staffDoJ = Local.fetchDataPrefs(getActivity(), "StaffDateOfJoin");
        staffDept = Local.fetchDataPrefs(getActivity(), "StaffDepartment");
        staffDesig = Local.fetchDataPrefs(getActivity(), "StaffRole");
        staffCentre = Local.fetchDataPrefs(getActivity(), "StaffCentre");
        staffCampus = Local.fetchDataPrefs(getActivity(), "StaffCampus");
        // The employment status key is spelled "EmployeementStatus", and the fetch must use
        // exactly that text to find the stored value.
        empSatus = Local.fetchDataPrefs(getActivity(), "EmployeementStatus");
        probationDate = Local.fetchDataPrefs(getActivity(), "ProbationEndDate");
        AccountNo = Local.fetchDataPrefs(getActivity(), "AccountNo");
        IFSCCode = Local.fetchDataPrefs(getActivity(), "IFSCCode");
        Bank = Local.fetchDataPrefs(getActivity(), "Bank");
        AadharNumber = Local.fetchDataPrefs(getActivity(), "AadharNumber");
        ESINo = Local.fetchDataPrefs(getActivity(), "ESINo");
        EPFNo = Local.fetchDataPrefs(getActivity(), "EPFNo");
        UanNo = Local.fetchDataPrefs(getActivity(), "UanNo");
        PANNumber = Local.fetchDataPrefs(getActivity(), "PANNumber");
        LeaveBalance = Local.fetchDataPrefs(getActivity(), "LeaveBalance");


        // The same rule applies to every check below: only the literal text "null" is skipped, so
        // the view keeps its layout text. A Java null passes the test because "null".equals(null)
        // is false.
        if (!"null".equals(staffUserType)) {

            userTypeTextView.setText(staffUserType);

        }
        if (!"null".equals(staffEmpId)) {

            empIdTextView.setText(staffEmpId);

        }
        if (!"null".equals(staffPunchCode)) {

            punchCodeTextView.setText(staffPunchCode);

        }
        if (!"null".equals(staffDoJ)) {

            dojTextView.setText(staffDoJ);

        }
        if (!"null".equals(staffDept)) {

            deptTextView.setText(staffDept);

        }
        if (!"null".equals(staffDesig)) {

            desigTextView.setText(staffDesig);

        }
        if (!"null".equals(staffCentre)) {

            centreTextView.setText(staffCentre);

        }
        if (!"null".equals(staffCampus)) {

            campusTextView.setText(staffCampus);

        }
        if (!"null".equals(empSatus)) {

            statusTextview.setText(empSatus);

        }

        // The probation date is not set here in field order. It is handled after the leave
        // balance, where its value also decides whether the probation row is shown.
        if (!"null".equals(AccountNo)) {

            bankAcntTextView.setText(AccountNo);

        }
        if (!"null".equals(IFSCCode)) {

            ifscTextView.setText(IFSCCode);

        }
        if (!"null".equals(Bank)) {

            bankNameTextView.setText(Bank);

        }
        if (!"null".equals(AadharNumber)) {

            aadharNoTextView.setText(AadharNumber);

        }
        if (!"null".equals(ESINo)) {

            esicTextView.setText(ESINo);

        }
        if (!"null".equals(EPFNo)) {

            epfNoTextView.setText(EPFNo);

        }
        if (!"null".equals(UanNo)) {

            uanNoTextView.setText(UanNo);

        }
        if (!"null".equals(PANNumber)) {

            panNoTextView.setText(PANNumber);

        }
        if (!"null".equals(LeaveBalance)) {

            leaveBalanceTextView.setText(LeaveBalance);

        }
        // Worked cases: a stored "null" leaves both the text and the row as laid out. An empty
        // string sets empty text and then hides the row. Any non-empty date is shown and the row
        // stays visible. equalsIgnoreCase("") is true only for an empty string, so ignoring case
        // changes nothing here.
        if (!"null".equals(probationDate)) {

            probationDateTextView.setText(probationDate);
            if(probationDate.equalsIgnoreCase("")){
                mProbationLay.setVisibility(View.GONE);
            }

        }

    }

}
