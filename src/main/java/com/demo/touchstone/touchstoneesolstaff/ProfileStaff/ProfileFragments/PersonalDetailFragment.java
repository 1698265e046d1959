/*
 * Shows personal profile values in a fragment, using values fetched with Local.fetchDataPrefs.
 * onCreateView inflates the layout. onViewCreated then looks up the five TextViews, runs the
 * listener setup and finally fills the views. The lookups must come first, because the fill step
 * calls setText on the fields they assign and those fields are null until then. Each fetched value
 * is written to its view unless it equals the text "null".
 */
package com.demo.touchstone.touchstoneesolstaff.ProfileStaff.ProfileFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.List;

public class PersonalDetailFragment extends Fragment {
    private final String TAG = "personaldetailpage";
    private ImageView profilePic;
    private List<String> mPath;
    private String userImageUri;
    private TextView nameTextView;
    private TextView dobTextView;
    private TextView genderTextView;
    private TextView maritalStatusTextView;
    private TextView mobileNoTextView;

    /**
     * Hold the strings fetched by the most recent setPersonalProfileDetail call; they are
     * refetched each time the view is created and are only used to feed the setText calls.
     */
    private String staffName;
    private String staffDoB;
    private String staffGender;
    private String staffMaritalStatus;
    private String staffMobileNo;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay and must not need arguments.
     */
    public PersonalDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_personal_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
        clickListeners();
        setPersonalProfileDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // initialise the views on the screen
    private void initializeViews(View view) {
        nameTextView = (TextView) view.findViewById(R.id.empnametv);
        genderTextView = (TextView) view.findViewById(R.id.empgendertv);
        maritalStatusTextView = (TextView) view.findViewById(R.id.empstatustv);
        dobTextView = (TextView) view.findViewById(R.id.empdobtv);
        mobileNoTextView = (TextView) view.findViewById(R.id.empphonetv);

    }

    // set Personal Information of user
    private void setPersonalProfileDetail() {

        // getActivity() is available here because onViewCreated runs while the fragment is
        // attached. Each key is fetched separately, one call per view.
        staffName = Local.fetchDataPrefs(getActivity(), "StaffName");
        staffGender = Local.fetchDataPrefs(getActivity(), "StaffGender");
        staffDoB = Local.fetchDataPrefs(getActivity(), "StaffDoB");
        staffMaritalStatus = Local.fetchDataPrefs(getActivity(), "StaffMarital");
        staffMobileNo = Local.fetchDataPrefs(getActivity(), "StaffMobileNo");

        // Only the literal four-letter text "null" is skipped, which leaves the view showing its
        // layout text. A Java null still passes this test, because "null".equals(null) is false,
        // so it reaches setText. For example, a stored "null" for StaffDoB leaves the date view
        // unchanged while the other four views still update.
        if (!"null".equals(staffName)) {

            nameTextView.setText(staffName);

        }
        if (!"null".equals(staffDoB)) {

            dobTextView.setText(staffDoB);

        }
        if (!"null".equals(staffGender)) {

            genderTextView.setText(staffGender);

        }
        if (!"null".equals(staffMaritalStatus)) {

            maritalStatusTextView.setText(staffMaritalStatus);

        }
        if (!"null".equals(staffMobileNo)) {

            mobileNoTextView.setText(staffMobileNo);

        }
    }

    // Click Listeners for the views
    private void clickListeners() {

    }
}
