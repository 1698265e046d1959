/*
 * Shows the notification history as numbered rows: the message body in the Oswald font, plus the
 * date and time taken from one timestamp. The timestamp is parsed with the pattern "dd MMM yyyy
 * HH:mm" and then formatted twice, once as "MMM dd yyyy" for the date and once as "hh:mm a" for
 * the time. The parsed and formatted values sit in adapter fields that each bind overwrites.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.NotificationHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushNotificationLogAdapter extends RecyclerView.Adapter<PushNotificationLogAdapter.MyRecyclerViewHolder> {

   private Activity activity;
   private List<NotificationHistoryModel> dataList;
   private ArrayList<String> messageBodyList, messageDateList;
   private String messageBody;
   private String messageDate,formattedDate,formattedTime;
   private Typeface typeface;
   /**
    * These SimpleDateFormats use the default locale, so month names are parsed and printed in that
    * locale's language. On the output side, "14:30" is shown as "02:30 PM".
    */
   private  SimpleDateFormat inputFormatter1 = new SimpleDateFormat("dd MMM yyyy HH:mm");
   private  SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");
   private  SimpleDateFormat outputFormatter2 = new SimpleDateFormat("hh:mm a");
   private ArrayList<String> myDataSetList;

   public PushNotificationLogAdapter(Activity activity, List<NotificationHistoryModel> dataList) {

       this.activity = activity;
       this.dataList = dataList;
       messageBodyList = new ArrayList<>();
       messageDateList = new ArrayList<>();
       // The font is loaded once here. Typeface.createFromAsset throws if the asset is missing, so
       // a missing font stops construction rather than binding.
       typeface = Typeface.createFromAsset(activity.getAssets(), "oswald/Oswald-Regular.ttf");
   }

   @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_log_item, parent, false);
        return new MyRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        if (dataList.size() > 0) {
                NotificationHistoryModel model = dataList.get(position);
                // The body is shown unchanged; only the timestamp goes through parsing.
                messageBody = model.getMessage();
                messageDate = model.getDateTime();

                // Date and time are parsed separately. On a ParseException the date shows the raw
                // timestamp and the time is left empty.
                try {
                    Date val = inputFormatter1.parse(messageDate);
                    formattedDate = outputFormatter1.format(val);
                } catch (ParseException e) {
                    e.printStackTrace();
                    formattedDate = messageDate;
                }

                try {
                    Date val = inputFormatter1.parse(messageDate);
                    formattedTime = outputFormatter2.format(val);
                } catch (ParseException e) {
                    e.printStackTrace();
                    formattedTime = "";
                }

                holder.bodyTextView.setText(messageBody);
                holder.bodyTextView.setTypeface(typeface);
                holder.dateTextView.setText(formattedDate);
                holder.timeTextView.setText(formattedTime);
                // The serial number is position plus one, so the first row shows "1".
                holder.serialNoTextView.setText(""+(position+1));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

       private TextView bodyTextView, dateTextView, serialNoTextView, timeTextView;

       public MyRecyclerViewHolder(View itemView) {
           super(itemView);

           // The four row views are looked up once when the row is created and reused on every
           // later bind of that row.
           bodyTextView = (TextView)itemView.findViewById(R.id.bodytextview);
           dateTextView = (TextView)itemView.findViewById(R.id.datetextview);
           serialNoTextView = (TextView)itemView.findViewById(R.id.serial_no_tv);
           timeTextView = (TextView)itemView.findViewById(R.id.timetextview);

       }
   }
}
