/*
 * Turns each grievance record into a card showing its category, turnaround time, the employee's
 * latest remarks and date, and the HR reply with its status. Records with one request use history
 * entry 0 for the HR data and the record's own remarks and date; records with two to four requests
 * use the newest history entry for the HR data and the entry before it for the employee's words;
 * any other count shows a bare card. When HR has replied and the request is still open, satisfied
 * and not-satisfied buttons open a confirm dialog that posts the choice through
 * HttpCalls.postSatisfyGrievanceAPI, passing this adapter along. Because holders are recycled,
 * each bind sets the visibility of the status text, the HR block and the buttons again.
 */
package com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GrievanceResponseListData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.ArrayList;
import java.util.List;

public class GrievanceListRVAdapter extends RecyclerView.Adapter<GrievanceListRVAdapter.GrievanceListHolder>{

    Activity myActivity;
    /**
     * Replaced in the constructor by the caller's list itself, not a copy, so changes made through
     * that list show here after a notify call.
     */
    List<GrievanceResponseListData> grievanceList = new ArrayList<GrievanceResponseListData>();

    public GrievanceListRVAdapter(Activity activity, List<GrievanceResponseListData> list){
        myActivity = activity;
        grievanceList = list;
    }



    @Override
    public GrievanceListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so the RecyclerView adds the view itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grievance_list_layout_new_2,parent,false);

        GrievanceListHolder grievanceListHolder = new GrievanceListHolder(view);

        return grievanceListHolder;
    }

    @Override
    public void onBindViewHolder(GrievanceListHolder holder, int position) {

        // set layout margin for bottom layout cardview
        if ((position+1) == getItemCount()){
            int bottomMargin_dp = 79;
            float density = Resources.getSystem().getDisplayMetrics().density;
            // Converts dp to pixels with the system display density: at density 2.0 the margin is
            // 158 px, and the cast drops any fraction.
            int bottomMargin = (int) (bottomMargin_dp * density);
            setBottomMargin(holder.itemView,bottomMargin);
        }else {
            setBottomMargin(holder.itemView,0);
        }

        // Get all necessary strings here :
        String grievanceTitle="", turnAroundTime="";
        int numberOfRequests;

        grievanceTitle = grievanceList.get(position).getGrievanceCategory().toString().trim();  // get grievance title from list
        turnAroundTime = grievanceList.get(position).getTurnAroundTime().toString().trim();  // get turn around time from list

        holder.grievanceTitleTextView.setText(grievanceTitle);
        // Displays, for example, "( T.A.T. ~3 days )".
        holder.turnAroundTimeTextView.setText("( T.A.T. ~"+turnAroundTime+" )");

        numberOfRequests = grievanceList.get(position).getNumberOfRequests();

        // The count decides which history entries feed the card: one request uses entry 0 plus the
        // record-level remarks and date, two to four go to getAndSetValues with index count-1, and
        // any other count, including 0, clears the texts and hides the status, HR block and
        // buttons.
        if (numberOfRequests == 1){

            // Both the closed flag and the id the buttons post come from history entry 0.
            Boolean isClosed = grievanceList.get(position).getServiceRequestHistory().get(0).isIsClose();
            int requestHistoryId = grievanceList.get(position).getServiceRequestHistory().get(0).getServiceRequestHistoryId();

            String employeeRemarks = grievanceList.get(position).getRemarks().toString().trim();  // get emp remarks from list
            holder.empRemarksTextView.setText( "- " + employeeRemarks);

            // set employee action date and underline it
            String empActionDate = grievanceList.get(position).getGrievanceDate().toString().trim();
            holder.empActionDateTextView.setText(empActionDate);
            // The underline flag is OR-ed into the existing paint flags so that any flags already
            // set stay on.
            holder.empActionDateTextView.setPaintFlags(holder.empActionDateTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            String hrRemarks="";
            hrRemarks= grievanceList.get(position).getServiceRequestHistory().get(0).getHRRemarks(); // get hrRemarks from service history
            hrRemarks = hrRemarks.toString().trim();

            // check if there is visible data in hrRemarks for set data visibility
            if (!"".equalsIgnoreCase(hrRemarks)){
                holder.hrRemarksLinLay.setVisibility(View.VISIBLE);
                holder.hrRemarksTextView.setText("- "+hrRemarks);
                String hrActionDate = grievanceList.get(position).getServiceRequestHistory().get(0).getHRActionDate().toString().trim();
                holder.hrActiondate.setText(hrActionDate);

                // check whether status of grievance is resolved or processing
                if (isClosed){
                    holder.processingTextView.setVisibility(View.VISIBLE);
                    holder.processingTextView.setText("Resolved!");
                    holder.buttonsLinLay.setVisibility(View.GONE);
                }else {
                    holder.processingTextView.setVisibility(View.GONE);
                    holder.buttonsLinLay.setVisibility(View.VISIBLE);

                    // implement click listener
                    satisfyClickListener(holder,Local.fetchDataPrefs(myActivity,"StaffUserId"),requestHistoryId);
                }
            }else {
                holder.processingTextView.setVisibility(View.VISIBLE);
                holder.processingTextView.setText("Under consideration...");
                holder.hrRemarksLinLay.setVisibility(View.GONE);
                holder.buttonsLinLay.setVisibility(View.GONE);
            }
        }else if (numberOfRequests == 2){

            // With two requests, detailNo is 1, so the HR data comes from entry 1 and the employee
            // data from entry 0.
            getAndSetValues(holder,position,(numberOfRequests-1));


        }else if (numberOfRequests == 3){

            getAndSetValues(holder,position,(numberOfRequests-1));


        }else if (numberOfRequests == 4){
            getAndSetValues(holder,position,(numberOfRequests-1));
        }else {
            // The texts are cleared here because the holder may still carry an earlier row's
            // values.
            holder.empRemarksTextView.setText("");
            holder.empActionDateTextView.setText("");
            holder.processingTextView.setVisibility(View.GONE);
            holder.hrRemarksLinLay.setVisibility(View.GONE);
            holder.buttonsLinLay.setVisibility(View.GONE);
        }

    }


    /**
     * Fills a card for a record with several requests: detailNo is the newest history index and
     * supplies the HR remarks, HR date, closed flag and request id, while detailNo-1 supplies the
     * employee's remarks and action date. With 3 requests, detailNo is 2, so the HR data comes
     * from entry 2 and the employee data from entry 1. The history list must hold at least
     * detailNo+1 entries.
     */
    private void getAndSetValues(GrievanceListHolder holder, int position,int detailNo){

        String employeeRemarks="", hrRemarks="";

        Boolean isClosed = grievanceList.get(position).getServiceRequestHistory().get(detailNo).isIsClose();
        int requestHistoryId = grievanceList.get(position).getServiceRequestHistory().get(detailNo).getServiceRequestHistoryId();

        List<GrievanceResponseListData.ServiceRequestHistoryBean> serviceRequestHistory = grievanceList.get(position).getServiceRequestHistory();

        // Unlike the single-request case, the remarks come from the history entry, not from the
        // record.
        employeeRemarks = serviceRequestHistory.get(detailNo-1).getEmpRemarks().toString().trim();  // get emp remarks from list
        holder.empRemarksTextView.setText( "- " + employeeRemarks);

        // set employee action date and underline it
        String empActionDate = grievanceList.get(position).getServiceRequestHistory().get(detailNo-1).getEmpActionDate();
        // When the employee action date is null, the date view's text is cleared.
        if (empActionDate != null){
            holder.empActionDateTextView.setText(empActionDate);
            holder.empActionDateTextView.setPaintFlags(holder.empActionDateTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }else {
            holder.empActionDateTextView.setText("");
        }

        hrRemarks = grievanceList.get(position).getServiceRequestHistory().get(detailNo).getHRRemarks().toString().trim(); // get hrRemarks from service history

        // check if there is visible data in hrRemarks for set data visibility
        if (!"".equalsIgnoreCase(hrRemarks)){
            holder.hrRemarksLinLay.setVisibility(View.VISIBLE);
            holder.hrRemarksTextView.setText("- "+hrRemarks);
            String hrActionDate = grievanceList.get(position).getServiceRequestHistory().get(detailNo).getHRActionDate().toString().trim();
            holder.hrActiondate.setText(hrActionDate);

            // check whether status of grievance is resolved or processing
            if (isClosed){
                holder.processingTextView.setVisibility(View.VISIBLE);
                holder.processingTextView.setText("Resolved!");
                holder.buttonsLinLay.setVisibility(View.GONE);
            }else {
                holder.processingTextView.setVisibility(View.GONE);
                holder.buttonsLinLay.setVisibility(View.VISIBLE);

                // implement click listener
                satisfyClickListener(holder,Local.fetchDataPrefs(myActivity,"StaffUserId"),requestHistoryId);
            }
        }else {
            holder.processingTextView.setVisibility(View.VISIBLE);
            holder.processingTextView.setText("Under consideration...");
            holder.hrRemarksLinLay.setVisibility(View.GONE);
            holder.buttonsLinLay.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons' listeners are replaced on each bind of an open request, so a recycled card
     * always posts for the request it currently shows; "True" marks the reply satisfactory and
     * "False" not.
     */
    private void satisfyClickListener(GrievanceListHolder holder, String userId, int requestHistoryId){

        holder.satisfiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // call the dialog method for satisfied confirmation
                showEmployeeRemarksEditText(myActivity,"Confirm",userId,"True",String.valueOf(requestHistoryId));
            }
        });

        holder.notSatisfiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // call the dialog method for not satisfied confirmation
                showEmployeeRemarksEditText(myActivity,"Confirm",userId,"False",String.valueOf(requestHistoryId));
            }
        });

    }


    /**
     * For "False" the dialog shows a remarks box in place of the "Are you sure?" text and requires
     * non-empty remarks; for any other action it posts with empty remarks. The dialog stays open
     * when remarks are missing or no data connection is found, and closes only after the post
     * call.
     */
    private void showEmployeeRemarksEditText(Activity activity, String title, String HRUserId, String employeeAction,String requestHistoryId){

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_cancel_request);

        final TextView titleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
        final TextView confirmTextView = (TextView) dialog.findViewById(R.id.confirmtextview);
        confirmTextView.setText("Are you sure?");
        titleTextView.setText(title);

        // The remarks box is shown, and read, only when employeeAction is "False".
        final EditText empRemarksEditText = (EditText) dialog.findViewById(R.id.cancel_remarks_et);
        if ("False".equalsIgnoreCase(employeeAction)){
            empRemarksEditText.setVisibility(View.VISIBLE);
            confirmTextView.setVisibility(View.GONE);
        }else {
            empRemarksEditText.setVisibility(View.GONE);
            confirmTextView.setVisibility(View.VISIBLE);
        }

        // Despite the variable name this is the dialog's send button, the only control wired here.
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_send);

        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if ("False".equalsIgnoreCase(employeeAction)){

                    String action = empRemarksEditText.getText().toString().trim();

                    // An empty or spaces-only entry only shows a toast and leaves the dialog open.
                    if (!"".equals(action) && action != null){
                        if (InternetConnection.isDataConnectionAvailable(activity)){
                            // The adapter goes along with the user id, action, remarks and request
                            // id; the dismiss follows the call.
                            HttpCalls.postSatisfyGrievanceAPI(activity,HRUserId,employeeAction,action,requestHistoryId,GrievanceListRVAdapter.this);
                            dialog.dismiss();
                        }else {
                            AlertDialogs.noInternetDialog(activity);
                        }
                    }else {
                        Toast.makeText(activity, "Please enter remarks", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    if (InternetConnection.isDataConnectionAvailable(activity)){
                        // user is satisfied pass empty string
                        HttpCalls.postSatisfyGrievanceAPI(activity,HRUserId,employeeAction,"",requestHistoryId,GrievanceListRVAdapter.this);
                        dialog.dismiss();
                    }else {
                        // Without a connection the alert is shown and the dialog stays open for
                        // another try.
                        AlertDialogs.noInternetDialog(activity);
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return grievanceList.size();
    }

    /**
     * Sets only the bottom margin and keeps the other three; the value is used as pixels, so
     * onBindViewHolder converts from dp first. A view whose layout params carry no margins is left
     * unchanged.
     */
    public static void setBottomMargin(View view, int bottomMarginDp) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMarginDp);
            view.requestLayout();
        }
    }

    /**
     * Looks up each row view once per holder; the HR block and the buttons start hidden until a
     * bind shows them.
     */
    public class GrievanceListHolder extends RecyclerView.ViewHolder{

        TextView grievanceTitleTextView;
        TextView turnAroundTimeTextView;
        CardView grievanceListCardView;
        TextView empRemarksTextView;
        TextView processingTextView;
        View redViewLine;
        Button satisfiedButton, notSatisfiedButton;
        TextView empActionDateTextView;
        TextView hrRemarksTextView;
        TextView hrActiondate;
        LinearLayout hrRemarksLinLay;
        LinearLayout buttonsLinLay;

        public GrievanceListHolder(View itemView) {
            super(itemView);

            grievanceTitleTextView = (TextView)itemView.findViewById(R.id.title_text_view);
            turnAroundTimeTextView = (TextView) itemView.findViewById(R.id.tat_text_view);
            grievanceListCardView = (CardView) itemView.findViewById(R.id.grievance_list_card_view);
            empRemarksTextView = (TextView) itemView.findViewById(R.id.emp_remarks_tv);
            processingTextView = (TextView) itemView.findViewById(R.id.processing_tv);
            satisfiedButton = (Button) itemView.findViewById(R.id.true_btn);
            notSatisfiedButton = (Button) itemView.findViewById(R.id.false_btn);
            empActionDateTextView = (TextView) itemView.findViewById(R.id.feedback_date_tv);

            hrRemarksTextView = (TextView) itemView.findViewById(R.id.hr_remarks_tv);
            hrActiondate = (TextView) itemView.findViewById(R.id.hr_action_date_tv);
            hrRemarksLinLay = (LinearLayout) itemView.findViewById(R.id.hr_remarks_lin_lay);
            hrRemarksLinLay.setVisibility(View.GONE);

            buttonsLinLay = (LinearLayout) itemView.findViewById(R.id.action_btn_linlay);
            buttonsLinLay.setVisibility(View.GONE);
        }
    }

}
