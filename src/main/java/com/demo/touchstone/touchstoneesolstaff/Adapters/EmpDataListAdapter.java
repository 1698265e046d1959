/*
 * Shows one row per employee, built from confirmed employees followed by provisional ones and
 * flattened into parallel string lists that share one index per employee. The constructor fills
 * these lists and passes the names to the hosting MyEmpDataActivity. After filterList installs a
 * shorter name list with a non-empty filter text, each displayed row is mapped back to its
 * full-list index by name through getFullPos. Tapping a row or its front image starts
 * PunchListAsyncTask, which opens PunchInCalenderActivityNew on a "True" reply. The manager label
 * opens ManagerListActivity, and the call icon hands the phone number to the click listener.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.MyEmployeesListData;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ManagerListActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.MyEmpDataActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchInCalenderActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmpDataListAdapter extends RecyclerView.Adapter<EmpDataListAdapter.MyView> {

    /**
     * Names shown in the rows; filterList replaces this list, so in filtered mode its positions no
     * longer match the other lists.
     */
    private List<String> fullEmpNameList;
    private List<String> fullEmpDesigList;
    private List<String> fullEmpHrUserIdList;
    /**
     * Same names as the display list at construction, but never replaced, so it stays the
     * full-order base that name lookups search.
     */
    private List<String> fullEmpList;
    private List<String> fullManagerListId;
    private List<String> fullManagerList;
    private List<String> primaryNumber;
    private Activity contextActivity;
    /**
     * Scratch values overwritten on every bind and click and shared by all rows; they hold only
     * the last row touched.
     */
    private String empName = null;
    private String empDesignation = null;
    private String empId = null;
    private List<MyEmployeesListData.ConfirmedEmployeesBean> confEmpList;
    private List<MyEmployeesListData.ProvisionalEmployeesBean> proEmpList;
    private HttpCalls httpCalls;
    /**
     * Filter text set by filterList; null or empty means positions index every list directly.
     */
    String value = "";
    String managerId = "";
    private HashMap<String, String> wholeEmpHash;
    /**
     * Index into the full lists for the row last bound or clicked in filtered mode. All rows share
     * it, and the punch task copies it when the request starts.
     */
    private int pos;
    private OnItemClickListener clickListener;

    public EmpDataListAdapter(Activity contextActivity, List<MyEmployeesListData.ProvisionalEmployeesBean> proEmpList
            , List<MyEmployeesListData.ConfirmedEmployeesBean> confEmpList, OnItemClickListener clickListener) {
        this.contextActivity = contextActivity;
        this.confEmpList = confEmpList;
        this.proEmpList = proEmpList;
        this.fullEmpNameList = new ArrayList<>();
        this.fullEmpDesigList = new ArrayList<>();
        this.fullEmpHrUserIdList = new ArrayList<>();
        this.httpCalls = new HttpCalls();
        this.fullEmpList = new ArrayList<>();
        this.fullManagerList = new ArrayList<>();
        this.fullManagerListId = new ArrayList<>();
        this.primaryNumber = new ArrayList<>();
        this.clickListener = clickListener;

        // Confirmed employees take indices 0..c-1 and provisional ones follow, so with 2 confirmed
        // and 1 provisional the provisional employee sits at index 2 in every list.
        for (int i = 0; i < confEmpList.size(); i++) {
            // toString() on a null name or designation throws NullPointerException, so each bean
            // needs both.
            fullEmpNameList.add(confEmpList.get(i).getEmployeeName().toString().trim());
            fullEmpDesigList.add(confEmpList.get(i).getEmpDesignation().toString().trim());

            fullEmpHrUserIdList.add(String.valueOf(confEmpList.get(i).getEmployeeId()));

            fullEmpList.add(confEmpList.get(i).getEmployeeName().toString().trim());
            fullManagerList.add(confEmpList.get(i).getIsManager().toString().trim());
            // Holds the same ids as the HR id list; the manager screen reads from this copy.
            fullManagerListId.add(String.valueOf(confEmpList.get(i).getEmployeeId()));
            primaryNumber.add(String.valueOf(confEmpList.get(i).getEmployeePrimaryMobile()));
        }
        for (int j = 0; j < proEmpList.size(); j++) {
            fullEmpNameList.add(proEmpList.get(j).getEmployeeName().toString().trim());
            fullEmpDesigList.add(proEmpList.get(j).getEmpDesignation().toString().trim());
            fullEmpHrUserIdList.add(String.valueOf(proEmpList.get(j).getEmployeeId()));
            fullEmpList.add(proEmpList.get(j).getEmployeeName().toString().trim());
            fullManagerList.add(proEmpList.get(j).getIsManager().toString().trim());
            fullManagerListId.add(String.valueOf(proEmpList.get(j).getEmployeeId()));
            primaryNumber.add(String.valueOf(proEmpList.get(j).getEmployeePrimaryMobile()));

        }
        ((MyEmpDataActivity) contextActivity).getEmployNameList(contextActivity, fullEmpNameList);
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View vv = LayoutInflater.from(parent.getContext()).inflate(R.layout.emp_list_adapter, parent, false);
        return new MyView(vv);
    }

    @Override
    public void onBindViewHolder(MyView holder, final int position) {
        // Unfiltered mode: position is a full-list index, so all lists are read at it.
        if (value == null || value.isEmpty()) {

            empName = fullEmpNameList.get(position).toString();
            empDesignation = fullEmpDesigList.get(position).toString();
            empId = fullEmpHrUserIdList.get(position).toString();
            managerId = fullManagerListId.get(position);
            holder.empNameTv.setText(empName);
            holder.empDesigTv.setText(empDesignation);

            // Only a flag equal to "False", ignoring case, hides the label; any other text shows
            // it.
            if (!fullManagerList.get(position).equalsIgnoreCase("False")) {

                holder.txtManagerId.setVisibility(View.VISIBLE);
            } else {

                // INVISIBLE keeps the label's space so row layout does not shift.
                holder.txtManagerId.setVisibility(View.INVISIBLE);
            }


        } else {

            // In filtered mode position indexes the filtered names, so the other fields must be
            // read at the mapped full index.
            empName = fullEmpNameList.get(position).toString();
            holder.empNameTv.setText(empName);

            if (fullEmpList.contains(empName)) {

                // The lookup matches exact trimmed names; rows with the same name map, in order,
                // to the employees with that name.
                if (!String.valueOf(getCategoryPos(empName)).equals("-1")) {

                    // Example: full names [Ann, Bob, Ann] filtered to [Ann, Ann]; row 1 maps to
                    // full index 2.
                    pos = getFullPos(position);

                    empDesignation = fullEmpDesigList.get(pos).toString();
                    empId = fullEmpHrUserIdList.get(pos).toString();
                    holder.empDesigTv.setText(empDesignation);
                    managerId = fullManagerListId.get(pos);
                    if (!fullManagerList.get(pos).equalsIgnoreCase("False")) {

                        holder.txtManagerId.setVisibility(View.VISIBLE);
                    } else {

                        holder.txtManagerId.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // Each listener captures the bound position and re-checks the filter mode when tapped, not
        // when bound.
        holder.lin_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value == null || value.isEmpty()) {

                    final String Id = fullEmpHrUserIdList.get(position).toString();
                    // The id goes to execute as objects[0], which is what the background call
                    // sends.
                    new PunchListAsyncTask(Id, position).execute(Id, position);

                } else {
                    empName = fullEmpNameList.get(position);

                    if (!String.valueOf(getCategoryPos(empName)).equals("-1")) {

                        // pos is set right before the task is built, so the task's copy refers to
                        // this row.
                        pos = getFullPos(position);

                    }

                    final String Id = fullEmpHrUserIdList.get(pos).toString();
                    new PunchListAsyncTask(Id, position).execute(Id, position);
                }
            }
        });
        holder.txtManagerId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value == null || value.isEmpty()) {

                    // Local names shadow the shared fields so the intent gets this row's values.
                    final String managerId = fullManagerListId.get(position).toString();
                    final String managerName = fullEmpList.get(position).toString();

                    Intent intent = new Intent(contextActivity, ManagerListActivity.class);
                    intent.putExtra("managerid", managerId);
                    intent.putExtra("managername", managerName);
                    contextActivity.startActivity(intent);


                } else {

                    empName = fullEmpNameList.get(position);

                    if (!String.valueOf(getCategoryPos(empName)).equals("-1")) {

                        pos = getFullPos(position);

                    }

                    final String managerId = fullManagerListId.get(pos).toString();
                    final String managerName = fullEmpList.get(pos).toString();

                    Intent intent = new Intent(contextActivity, ManagerListActivity.class);
                    intent.putExtra("managerid", managerId);
                    intent.putExtra("managername", managerName);
                    contextActivity.startActivity(intent);
                }


            }
        });

        holder.imgFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value == null || value.isEmpty()) {

                    final String Id = fullEmpHrUserIdList.get(position).toString();
                    new PunchListAsyncTask(Id, position).execute(Id, position);

                } else {
                    empName = fullEmpNameList.get(position);

                    if (!String.valueOf(getCategoryPos(empName)).equals("-1")) {

                        pos = getFullPos(position);

                    }

                    final String Id = fullEmpHrUserIdList.get(pos).toString();
                    new PunchListAsyncTask(Id, position).execute(Id, position);
                }

            }
        });

        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value == null || value.isEmpty()) {

                    final String mobile = primaryNumber.get(position);
                    // The listener receives the activity and the raw primary number string.
                    clickListener.onClick(contextActivity, mobile);
                } else {

                    empName = fullEmpNameList.get(position);

                    if (!String.valueOf(getCategoryPos(empName)).equals("-1")) {

                        pos = getFullPos(position);

                    }

                    final String mobile = primaryNumber.get(pos);
                    clickListener.onClick(contextActivity, mobile);
                }
            }
        });

    }

    /**
     * Replaces the listener given to the constructor; calls from rows tapped afterwards go to the
     * new one.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so in filtered mode only matching rows exist.
        return fullEmpNameList.size();
    }

    /**
     * Holds the views of one emp_list_adapter row so binding avoids repeated lookups.
     */
    public class MyView extends RecyclerView.ViewHolder {

        public TextView empNameTv;
        public TextView empDesigTv;
        public TextView txtManagerId;
        public LinearLayout lin_lay;
        ImageView iv_call, imgFront;


        public MyView(View view) {
            super(view);
            empNameTv = (TextView) view.findViewById(R.id.emp_name_tv);
            txtManagerId = (TextView) view.findViewById(R.id.txtManagerId);
            empDesigTv = (TextView) view.findViewById(R.id.emp_desig_tv);
            lin_lay = (LinearLayout) view.findViewById(R.id.lin_lay);
            iv_call = (ImageView) view.findViewById(R.id.iv_call);
            imgFront = (ImageView) view.findViewById(R.id.imgFront);
        }
    }


    /**
     * Only the display list and filter text change; other lists stay full. With an empty s,
     * positions are again read as full-list indices, so the given list must then be in full order.
     */
    public void filterList(List<String> filterdNames, String s) {
        this.fullEmpNameList = filterdNames;
        this.value = s;
        notifyDataSetChanged();
    }


    /**
     * Shows a progress dialog, asks HttpCalls whether punch data exists for one id, and on "True"
     * opens the calendar screen.
     */
    private class PunchListAsyncTask extends AsyncTask {

        ProgressDialog progressDialog;
        String result = null;
        int position;
        int fullPos;

        public PunchListAsyncTask(String Id, int position) {

            this.progressDialog = new ProgressDialog(contextActivity);
            this.position = position;
            // Copies the shared pos when the task is created, so later binds moving pos do not
            // change which employee it opens.
            this.fullPos = pos;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...Please hold a sec");

            progressDialog.show();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the main thread; the reply is kept in a field for onPostExecute rather than
            // returned.
            result = httpCalls.empPunchListCall(contextActivity, objects[0]);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The dialog is dismissed before the reply is checked, so it closes on both outcomes.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or any other reply shows the toast, since equalsIgnoreCase(null) is false.
            if ("True".equalsIgnoreCase(result)) {

                // The mode is checked again here, so if the filter changed during the request the
                // branch follows the current filter text.
                if (value == null || value.isEmpty()) {

                    Intent intent = new Intent(contextActivity, PunchInCalenderActivityNew.class);
                    intent.putExtra("EmpName", fullEmpNameList.get(position).toString());
                    intent.putExtra("EmpId", fullEmpHrUserIdList.get(position).toString());
                    intent.putExtra("EmpDesignation", fullEmpDesigList.get(position).toString());
                    intent.putExtra("phoneNumberPrimary", primaryNumber.get(position).toString());
                    intent.putExtra("EmpPunchData", "True");
                    contextActivity.startActivity(intent);
                } else {

                    // In filtered mode the name comes from the filtered list at position. Id,
                    // designation and phone come from the full lists at the index taken when the
                    // request started.
                    Intent intent = new Intent(contextActivity, PunchInCalenderActivityNew.class);
                    intent.putExtra("EmpName", fullEmpNameList.get(position).toString());
                    intent.putExtra("EmpId", fullEmpHrUserIdList.get(fullPos).toString());
                    intent.putExtra("EmpDesignation", fullEmpDesigList.get(fullPos).toString());
                    intent.putExtra("phoneNumberPrimary", primaryNumber.get(fullPos).toString());
                    intent.putExtra("EmpPunchData", "True");
                    contextActivity.startActivity(intent);
                }
            } else {
                Toast.makeText(contextActivity, "No data found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Counts how many earlier displayed rows share this name, then returns the full index of the
     * next match after that many. For [Ann, Bob, Ann] and row 1 of [Ann, Ann], skip is 1; index 0
     * only consumes it and index 2 is returned. Falls back to the first match, or -1.
     */
    private int getFullPos(int position) {
        String name = fullEmpNameList.get(position);
        int skip = 0;
        for (int i = 0; i < position; i++) {
            if (fullEmpNameList.get(i).equals(name)) {
                skip++;
            }
        }
        for (int i = 0; i < fullEmpList.size(); i++) {
            // skip decrements only on a name match because && short-circuits.
            if (fullEmpList.get(i).equals(name) && skip-- == 0) {
                return i;
            }
        }
        return getCategoryPos(name);
    }

    /**
     * Returns the first exact match in the full names, or -1; callers use it as a presence test.
     */
    private int getCategoryPos(String category) {
        for (int i = 0; i < fullEmpList.size(); i++) {
            if (fullEmpList.get(i).equals(category)) {
                return i;
            }
        }
        return -1;
    }
}
