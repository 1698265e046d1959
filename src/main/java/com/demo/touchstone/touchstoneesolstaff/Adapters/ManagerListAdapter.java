/*
 * Shows employees under a manager in a RecyclerView and routes taps to a punch-record check, a
 * nested manager list or a phone callback. The constructor flattens confirmed employees, then
 * provisional ones, into parallel string lists where one index means one employee. filterList
 * later swaps in a filtered name list and a non-empty search value; after that, rows are mapped
 * back to full-list indexes through getFullPos. Click handlers store that index in the shared pos
 * field before creating PunchListAsyncTask, which copies it. The task fetches punch data off the
 * main thread and opens the calendar screen only when the answer is "True".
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

import com.demo.touchstone.touchstoneesolstaff.MainActivities.ManagerListActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchInCalenderActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.callback.OnItemClickListener;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel.ConfirmedEmployee;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel.ProvisionalEmployee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerListAdapter extends RecyclerView.Adapter<ManagerListAdapter.MyView> {
    /**
     * Scratch fields overwritten by every bind and click, so they hold the values of whichever row
     * was handled last, not of any particular row.
     */
    private String empName = null;
    private String empDesignation = null;
    private String empId = null;
    String managerId = "";
    private Activity contextActivity;
    private List<ConfirmedEmployee> confEmpList;
    private List<ProvisionalEmployee> proEmpList;
    /**
     * Names of the rows shown: the combined list after construction, replaced by the caller's list
     * in filterList; getItemCount follows its size.
     */
    private List<String> fullEmpNameList;

    private List<String> fullEmpDesigList;
    /**
     * Employee ids by employee index; fullEmpHrUserIdList1 holds the same values and is the one
     * read by filtered binding.
     */
    private List<String> fullEmpHrUserIdList;
    private List<String> fullEmpHrUserIdList1;
    private OnItemClickListener clickListener;
    private HttpCalls httpCalls;
    /**
     * Unfiltered names, never replaced, searched by getFullPos and getCategoryPos to turn a
     * filtered row back into an employee index.
     */
    private List<String> fullEmpList;

    /**
     * isManager flag text per employee; any value except "False", ignoring case, shows the manager
     * badge.
     */
    private List<String> fullManagerList;
    private List<String> fullManagerListId;
    private List<String> primaryNumber;
    /**
     * Current search text; non-empty means positions index the filtered fullEmpNameList rather
     * than the parallel lists.
     */
    String value = "";
    private HashMap<String, String> wholeEmpHash;
    /**
     * Full-list index of the last resolved filtered row, shared by the click handlers and
     * PunchListAsyncTask; a handler leaves it unchanged when the row's name is not found.
     */
    int pos;

    public ManagerListAdapter(Activity contextActivity, List<ProvisionalEmployee> proEmpList
            , List<ConfirmedEmployee> confEmpList, OnItemClickListener clickListener) {
        this.contextActivity = contextActivity;
        this.confEmpList = confEmpList;
        this.proEmpList = proEmpList;
        this.fullEmpNameList = new ArrayList<>();
        this.fullEmpDesigList = new ArrayList<>();
        this.fullEmpHrUserIdList = new ArrayList<>();
        this.fullEmpHrUserIdList1 = new ArrayList<>();
        this.clickListener = clickListener;
        httpCalls = new HttpCalls();
        fullEmpList = new ArrayList<>();
        fullManagerList = new ArrayList<>();
        fullManagerListId = new ArrayList<>();
        primaryNumber = new ArrayList<>();

        // Confirmed employees go in first, then provisional ones, so with 2 confirmed and 1
        // provisional the provisional employee sits at index 2 in every list. A null name,
        // designation or flag throws at its toString() call.
        for (int i = 0; i < confEmpList.size(); i++) {
            fullEmpNameList.add(confEmpList.get(i).getEmployeeName().toString().trim());
            fullEmpDesigList.add(confEmpList.get(i).getEmpDesignation().toString().trim());
            fullEmpHrUserIdList.add(String.valueOf(confEmpList.get(i).getEmployeeId()));
            fullEmpHrUserIdList1.add(String.valueOf(confEmpList.get(i).getEmployeeId()));

            fullEmpList.add(confEmpList.get(i).getEmployeeName().toString().trim());
            fullManagerList.add(confEmpList.get(i).getIsManager().toString().trim());
            fullManagerListId.add(String.valueOf(confEmpList.get(i).getEmployeeId()));
            primaryNumber.add(String.valueOf(confEmpList.get(i).getEmployeePrimaryMobile()));
        }

        for (int i = 0; i < proEmpList.size(); i++) {
            fullEmpNameList.add(proEmpList.get(i).getEmployeeName().toString().trim());
            fullEmpDesigList.add(proEmpList.get(i).getEmpDesignation().toString().trim());
            fullEmpHrUserIdList.add(String.valueOf(proEmpList.get(i).getEmployeeId()));
            fullEmpHrUserIdList1.add(String.valueOf(proEmpList.get(i).getEmployeeId()));

            fullEmpList.add(proEmpList.get(i).getEmployeeName().toString().trim());
            fullManagerList.add(proEmpList.get(i).getIsManager().toString().trim());
            fullManagerListId.add(String.valueOf(proEmpList.get(i).getEmployeeId()));
            primaryNumber.add(String.valueOf(proEmpList.get(i).getEmployeePrimaryMobile()));
        }
        ((ManagerListActivity) contextActivity).getEmployNameList(contextActivity, fullEmpNameList);
    }


    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.emp_list_adapter, parent, false);
        return new MyView(v);
    }


    /**
     * With a non-empty value, position indexes the filtered name list only. The row is mapped
     * back to its index in the full lists through getFullPos before designation, id or flag are
     * read.
     */
    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        if (value != null && !value.isEmpty()) {
            empName = fullEmpNameList.get(position).toString().trim();
            holder.empNameTv.setText(empName);

            // Designation, id and badge are filled only when the filtered name exists among the
            // full names.
            if (fullEmpList.contains(empName) == true) {

                if ((!String.valueOf(getCategoryPos(empName)).equals("-1"))) {
                    pos = getFullPos(position);
                    empDesignation = fullEmpDesigList.get(pos).toString().trim();
                    empId = fullEmpHrUserIdList1.get(pos).toString();
                    holder.empDesigTv.setText(empDesignation);
                    managerId = fullManagerListId.get(pos);

                    if (!fullManagerList.get(pos).equalsIgnoreCase("False")) {
                        holder.txtManagerId.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtManagerId.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Unfiltered mode: position is already an employee index in every parallel list.
            empName = fullEmpNameList.get(position).toString();
            empDesignation = fullEmpDesigList.get(position).toString();
            empId = fullEmpHrUserIdList.get(position).toString();
            managerId = fullManagerListId.get(position);
            holder.empNameTv.setText(empName);
            holder.empDesigTv.setText(empDesignation);
            // Any flag other than "False" shows the badge, so "True", "Yes" or an empty string all
            // show it.
            if (!fullManagerList.get(position).equalsIgnoreCase("False")) {

                holder.txtManagerId.setVisibility(View.VISIBLE);
            } else {
                holder.txtManagerId.setVisibility(View.GONE);
            }
        }

        // The listeners capture the bind-time position. In filtered mode each one re-resolves it
        // into pos before reading the full lists, since another row's click may have changed pos
        // since the bind.
        holder.lin_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value != null && !value.isEmpty()) {
                    empName = fullEmpNameList.get(position);
                    if ((!String.valueOf(getCategoryPos(empName)).equals("-1"))) {
                        pos = getFullPos(position);
                    }

                    String empHrUserId = fullEmpHrUserIdList.get(pos).toString();
                    // The task constructor copies pos, so pos must be set before the task is
                    // created; doInBackground reads only the first execute argument.
                    new PunchListAsyncTask(empHrUserId, position).execute(empHrUserId, position);
                } else {

                    String empHrUserId = fullEmpHrUserIdList.get(position).toString();
                    new PunchListAsyncTask(empHrUserId, position).execute(empHrUserId, position);
                }
            }
        });

        // Opens a new ManagerListActivity with this employee as the manager, passing their id and
        // name.
        holder.txtManagerId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value != null && !value.isEmpty()) {
                    empName = fullEmpNameList.get(position);
                    if ((!String.valueOf(getCategoryPos(empName)).equals("-1"))) {
                        pos = getFullPos(position);
                    }
                    String managerId = fullManagerListId.get(pos).toString();
                    String mangParentName = fullEmpList.get(pos).toString();

                    Intent intent = new Intent(contextActivity, ManagerListActivity.class);
                    intent.putExtra("managerid", managerId);
                    intent.putExtra("managername", mangParentName);
                    contextActivity.startActivity(intent);

                } else {
                    String managerId = fullManagerListId.get(position).toString();
                    String mangParentName = fullEmpList.get(position).toString();

                    Intent intent = new Intent(contextActivity, ManagerListActivity.class);
                    intent.putExtra("managerid", managerId);
                    intent.putExtra("managername", mangParentName);
                    contextActivity.startActivity(intent);

                }
            }
        });

        holder.imgFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value != null && !value.isEmpty()) {
                    empName = fullEmpNameList.get(position);
                    if ((!String.valueOf(getCategoryPos(empName)).equals("-1"))) {
                        pos = getFullPos(position);
                    }
                    String empHrUserId = fullEmpHrUserIdList.get(pos).toString();
                    new PunchListAsyncTask(empHrUserId, position).execute(empHrUserId, position);
                } else {
                    String empHrUserId = fullEmpHrUserIdList.get(position).toString();
                    new PunchListAsyncTask(empHrUserId, position).execute(empHrUserId, position);
                }

            }
        });

        // Hands the row's primary number to the caller's listener, which decides what to do with
        // it.
        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value != null && !value.isEmpty()) {
                    empName = fullEmpNameList.get(position);
                    if ((!String.valueOf(getCategoryPos(empName)).equals("-1"))) {
                        pos = getFullPos(position);
                    }
                    String phoneNumberPrimary = primaryNumber.get(pos);
                    clickListener.onClick(contextActivity, phoneNumberPrimary);
                } else {
                    String phoneNumberPrimary = primaryNumber.get(position);
                    clickListener.onClick(contextActivity, phoneNumberPrimary);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the visible names, so after filtering only the matched rows are shown.
        return fullEmpNameList.size();
    }

    public class MyView extends RecyclerView.ViewHolder {
        public TextView empNameTv, txtManagerId, empDesigTv;
        public LinearLayout lin_lay;
        ImageView iv_call, imgFront;

        public MyView(View v) {
            super(v);
            empNameTv = v.findViewById(R.id.emp_name_tv);
            txtManagerId = v.findViewById(R.id.txtManagerId);
            empDesigTv = v.findViewById(R.id.emp_desig_tv);
            lin_lay = v.findViewById(R.id.lin_lay);
            iv_call = v.findViewById(R.id.iv_call);
            imgFront = v.findViewById(R.id.imgFront);

        }
    }


    /**
     * Replaces the visible names and the search value, then redraws every row. With an empty
     * value, rows index the parallel lists directly, so the list passed must be in the same order
     * as those lists.
     */
    public void filterList(List<String> list, String value) {
        fullEmpNameList = list;
        this.value = value;
        notifyDataSetChanged();
    }

    /**
     * Checks punch data for one employee off the main thread and shows a progress dialog
     * meanwhile.
     */
    private class PunchListAsyncTask extends AsyncTask {

        String result = null;
        /**
         * Built with the task inside a click handler, so the dialog is created on the UI thread.
         */
        ProgressDialog progressDialog = new ProgressDialog(contextActivity);
        int position;
        int empPos;

        public PunchListAsyncTask(String empHrUserId, int position) {
            this.position = position;
            // Snapshot of the shared pos, so a later click that changes pos does not change which
            // employee this task opens.
            this.empPos = pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // params[0] is the employee id string; only the returned text is kept, and the null
            // return value carries nothing.
            result = httpCalls.empPunchListCall(contextActivity, params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null answer, or any answer other than "True" ignoring case, falls through to the
            // toast, because equalsIgnoreCase(null) returns false.
            if ("True".equalsIgnoreCase(result)) {
                if (value != null && !value.isEmpty()) {
                    Intent intent = new Intent(contextActivity, PunchInCalenderActivityNew.class);
                    // The name comes from the visible list by position, while the other extras use
                    // empPos from the full lists. empPos is the pos the click handler set when this
                    // task was created.
                    intent.putExtra("EmpName", fullEmpNameList.get(position).toString());
                    intent.putExtra("EmpId", fullEmpHrUserIdList.get(empPos).toString());
                    intent.putExtra("EmpDesignation", fullEmpDesigList.get(empPos).toString());
                    intent.putExtra("phoneNumberPrimary", primaryNumber.get(empPos).toString());
                    intent.putExtra("EmpPunchData", "True");
                    contextActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(contextActivity, PunchInCalenderActivityNew.class);
                    // Unfiltered mode reads every extra at the same position.
                    intent.putExtra("EmpName", fullEmpNameList.get(position).toString());
                    intent.putExtra("EmpId", fullEmpHrUserIdList.get(position).toString());
                    intent.putExtra("EmpDesignation", fullEmpDesigList.get(position).toString());
                    intent.putExtra("phoneNumberPrimary", primaryNumber.get(position).toString());

                    intent.putExtra("EmpPunchData", "True");
                    contextActivity.startActivity(intent);
                }
            } else {
                Toast.makeText(contextActivity, "No data found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps a visible row to the full lists: rows with the same name map, in order, to the
     * employees with that name.
     */
    private int getFullPos(int position) {
        // Example: visible names [A, B, A] and full names [A, C, A]. At position 2 one earlier A
        // is counted, so skip is 1; the first full A only decrements skip, and index 2 is
        // returned.
        String name = fullEmpNameList.get(position).trim();
        int skip = 0;
        for (int i = 0; i < position; i++) {
            if (fullEmpNameList.get(i).trim().equals(name)) {
                skip++;
            }
        }
        for (int i = 0; i < fullEmpList.size(); i++) {
            // skip drops only on a name match, because && stops before skip-- when the names
            // differ.
            if (fullEmpList.get(i).trim().equals(name) && skip-- == 0) {
                return i;
            }
        }
        // Reached when the full list has fewer entries with this name than the visible list; it
        // falls back to the first match, or -1.
        return getCategoryPos(name);
    }

    /**
     * Returns the index of the first full-list entry whose trimmed name equals the trimmed
     * argument, or -1, so duplicate names always resolve to the first one.
     */
    private int getCategoryPos(String empName) {
        for (int i = 0; i < this.fullEmpList.size(); i++) {
            if (fullEmpList.get(i).toString().trim().equals(empName.trim())) {
                return i;
            }
        }
        return -1;
    }

}
