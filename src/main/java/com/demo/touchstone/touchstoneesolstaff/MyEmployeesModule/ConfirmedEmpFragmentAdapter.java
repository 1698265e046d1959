/*
 * Binds each confirmed employee entry to a list row showing name with code, designation, region,
 * centre head, centre, joining date and status, plus a call button and a See More toggle.
 * RecyclerView inflates a row through onCreateViewHolder, MyViewHolder looks its views up once,
 * and onBindViewHolder then fills the row for each visible position. Every bind resets the row to
 * collapsed. Taps on the toggle show or hide an extra section, and taps on the call button pass
 * the entry's mobile number to the shared confirmation dialog.
 */
package com.demo.touchstone.touchstoneesolstaff.MyEmployeesModule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.MyEmployeesListData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.ArrayList;
import java.util.List;

public class ConfirmedEmpFragmentAdapter extends RecyclerView.Adapter<ConfirmedEmpFragmentAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Replaced by the list given to the constructor; the adapter keeps a reference to the caller's
     * list, so the item count and bound rows follow whatever that list holds.
     */
    private List<MyEmployeesListData.ConfirmedEmployeesBean> confirmedEmpList = new ArrayList<>();
    /**
     * Working fields shared by all rows: each bind overwrites them with the current row's values,
     * so they only ever hold the last bound or tapped row.
     */
    private String empName = null, empCode = null, empDesig = null, empCentreHeadDesc = null,
            empCentreDesc = null, empDOJ = null, empStatusDesc = null, empRegionDesc = null;
    private String empPhoneNumber = null;


    // Constructor
    public ConfirmedEmpFragmentAdapter(Activity context, List<MyEmployeesListData.ConfirmedEmployeesBean> list) {

        this.confirmedEmpList = list;
        this.activity = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.confirmed_emp_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        empName = confirmedEmpList.get(position).getEmployeeName().trim();
        empCode = confirmedEmpList.get(position).getEmployeeCode().trim();

        // Name and code share one label, e.g. name "X" and code "7" give "X  ( 7 )  ".
        holder.empNameTextView.setText(empName + "  ( " + empCode + " )  ");

        // ConfirmedEmpListFragment replaces null designation, region, centre head, centre and
        // joining date values with empty strings before building this adapter, so the trims of
        // those fields below get a string.
        empDesig = confirmedEmpList.get(position).getEmpDesignation().trim();
        holder.empDesigTextView.setText(empDesig);

        empRegionDesc = confirmedEmpList.get(position).getEmployeeRegionDescription().trim();
        holder.empRegionTextView.setText(empRegionDesc);

        empCentreHeadDesc = confirmedEmpList.get(position).getCentreHeadDescription().trim();
        holder.empCentreHeadTextView.setText(empCentreHeadDesc);

        empCentreDesc = confirmedEmpList.get(position).getCentreDescription().trim();
        holder.empCentreTextView.setText(empCentreDesc);

        empDOJ = confirmedEmpList.get(position).getStrDateOfJoining().trim();
        holder.empDojTextView.setText(empDOJ);

        empStatusDesc = confirmedEmpList.get(position).getEmploymentStatusDescription().trim();
        holder.empStatusDescTextView.setText(empStatusDesc);

        // Rows are recycled, so the label is reset here and the check below then hides the extra
        // section; a freshly bound row starts collapsed even if the row it reuses was expanded.
        holder.seeMoreTextView.setText("See More");
        if ("See More".equalsIgnoreCase(holder.seeMoreTextView.getText().toString())) {
            holder.hiddenLinLay.setVisibility(View.GONE);
        } else {
            holder.hiddenLinLay.setVisibility(View.VISIBLE);
        }

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Number and name are read when the button is tapped, using the position captured
                // at bind time, and are handed with a prompt to
                // StaticFunctions.showCallingConfirmBox.
                empPhoneNumber = confirmedEmpList.get(position).getEmployeePrimaryMobile();
                empName = confirmedEmpList.get(position).getEmployeeName().trim();

                StaticFunctions.showCallingConfirmBox(activity, "Confirm Call",
                        "Do you want to call " + empName + " ?", empPhoneNumber);
            }
        });

        holder.seeMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label text is the toggle state: "See More" means collapsed, so a tap shows
                // the section and switches to "See Less"; any other text collapses it and restores
                // "See More".
                if ("See More".equalsIgnoreCase(holder.seeMoreTextView.getText().toString())) {

                    holder.hiddenLinLay.setVisibility(View.VISIBLE);
                    holder.seeMoreTextView.setText("See Less");
                } else {
                    holder.hiddenLinLay.setVisibility(View.GONE);
                    holder.seeMoreTextView.setText("See More");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return confirmedEmpList.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView
                empNameTextView, empDesigTextView, empCentreHeadTextView,
                empCentreTextView, empDojTextView, seeMoreTextView, empStatusDescTextView, empRegionTextView;
        private LinearLayout hiddenLinLay;
        private Button callButton;

        public MyViewHolder(View view) {
            super(view);

            hiddenLinLay = view.findViewById(R.id.hidden_linlay);
            empNameTextView = view.findViewById(R.id.empnametextview);
            empDesigTextView = view.findViewById(R.id.empdesigtextview);
            empCentreHeadTextView = view.findViewById(R.id.empcentreheadtextview);
            empCentreTextView = view.findViewById(R.id.empcentretextview);
            empDojTextView = view.findViewById(R.id.empdojtextview);
            seeMoreTextView = view.findViewById(R.id.seemoretextview);
            empStatusDescTextView = view.findViewById(R.id.statusdesctextview);
            empRegionTextView = view.findViewById(R.id.empregiontextview);
            callButton = view.findViewById(R.id.callbtn);
        }
    }
}
