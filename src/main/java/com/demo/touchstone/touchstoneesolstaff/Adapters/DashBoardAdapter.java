/*
 * Builds the list of dashboard tiles, each showing a name in a text colour taken from the
 * response, and sends a tapped tile to a screen chosen by its action code. Codes "1" through "7"
 * open, in order, interview management, class management, class shifting approval, migration
 * approval, discount approval, bill approval and the non-reflecting screen. Each of these gets the
 * tile id, the tile name and the institute code. Any other code opens ExpanableOneActivity, which
 * gets the data type in place of the institute code. The Activity passed in starts every screen,
 * and the tile list is read by position at both bind and click time.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.ExpanableOneActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.activity.ApproveClassShiftingActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.BillApprovalActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.ClassManagementActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.DiscountApprovalActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.InterviewManagementActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.MigrationApprovalActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.NonReflectingActivity;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardResponse;

import java.util.List;

public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.MyViewHolder> {

    List<DashBoardResponse> dashBoardResponse;
    private Activity context;
    /**
     * datatype is sent only on the fallback branch, and instituteCd only on the seven numbered
     * branches.
     */
    String datatype,instituteCd;

    public DashBoardAdapter(Activity context, List<DashBoardResponse> dashBoardResponse, String datatype, String instituteCd) {
        this.context = context;
        this.dashBoardResponse = dashBoardResponse;
        this.datatype = datatype;
        this.instituteCd = instituteCd;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_dashboard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.txtViews.setText(dashBoardResponse.get(position).getDashboardName());
        // The font colour must parse with Color.parseColor, for example "#000000" for black; text
        // it cannot parse throws IllegalArgumentException during binding, before any click
        // listener is set.
        holder.txtViews.setTextColor(Color.parseColor(dashBoardResponse.get(position).getFontcolor()));
        holder.rlMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The action is compared as text, so the code must be non-null, and only exactly
                // "1" to "7" match. For example, "3" fails the first two tests and opens
                // ApproveClassShiftingActivity, while "8", "" or " 1" with a leading space all
                // fall through to the final else.
                if (dashBoardResponse.get(position).getAction().equalsIgnoreCase("1")){
                    Intent in = new Intent(context, InterviewManagementActivity.class);
                    // The seven numbered branches share the keys "value", "header" and
                    // "instituteCd", so a target screen that reads a different key name receives
                    // nothing for it.
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("instituteCd",instituteCd);
                    context.startActivity(in);
                }else if (dashBoardResponse.get(position).getAction().equalsIgnoreCase("2")){
                    Intent in = new Intent(context, ClassManagementActivity.class);
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("instituteCd",instituteCd);
                    context.startActivity(in);
                }else if (dashBoardResponse.get(position).getAction().equalsIgnoreCase("3")){
                    Intent in = new Intent(context, ApproveClassShiftingActivity.class);
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("instituteCd",instituteCd);
                    context.startActivity(in);
                }else if (dashBoardResponse.get(position).getAction().equalsIgnoreCase("4")){
                    // Code "4" follows the same pattern as the branches above, with
                    // MigrationApprovalActivity as the target.
                    Intent in = new Intent(context, MigrationApprovalActivity.class);
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("instituteCd",instituteCd);
                    context.startActivity(in);
                }else if (dashBoardResponse.get(position).getAction().equalsIgnoreCase("5")){
                    Intent in = new Intent(context, DiscountApprovalActivity.class);
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("instituteCd",instituteCd);
                    context.startActivity(in);
                }else if (dashBoardResponse.get(position).getAction().equalsIgnoreCase("6")){
                    Intent in = new Intent(context, BillApprovalActivity.class);
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("instituteCd",instituteCd);
                    context.startActivity(in);
                }else if (dashBoardResponse.get(position).getAction().equalsIgnoreCase("7")){
                    // Code "7" is the last numbered case; a new numbered action needs its own
                    // else-if before the final else, or it will open the fallback screen.
                    Intent in = new Intent(context, NonReflectingActivity.class);
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("instituteCd",instituteCd);
                    context.startActivity(in);
                }else{
                    // The fallback sends "datatype" instead of "instituteCd", carrying the type
                    // given to the adapter, so this screen depends on that constructor argument
                    // rather than on the institute code.
                    Intent in = new Intent(context, ExpanableOneActivity.class);
                    in.putExtra("value",dashBoardResponse.get(position).getDashboardId());
                    in.putExtra("header",dashBoardResponse.get(position).getDashboardName());
                    in.putExtra("datatype",datatype);
                    context.startActivity(in);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One tile per response entry; an empty list shows no tiles.
        return dashBoardResponse.size();
    }


    /**
     * Caches the text view and the clickable row layout once per inflated tile.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtViews;
        RelativeLayout rlMainLayout;
        public MyViewHolder(View view) {
            super(view);
            txtViews = (TextView) view.findViewById(R.id.txtViews);
            rlMainLayout = (RelativeLayout) view.findViewById(R.id.rlMainLayout);
        }
    }
}
