/*
 * Shows holiday cards from a list of HolidayList items, each with date, day name, occasion, type
 * and an optional image that Glide loads. The list is used as given, so changes to it appear only
 * once the adapter is notified.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.demo.touchstone.touchstoneesolstaff.DataModels.HolidayList;
import com.demo.touchstone.touchstoneesolstaff.R;

import java.util.List;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ViewHolder> {
    private List<HolidayList> mHolidayList;
    private LayoutInflater mInflater;
    private Activity mContext;
    // data is passed into the constructor
    public HolidayAdapter(Activity context, List<HolidayList> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mHolidayList = list;
        this.mContext = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.holiday_adapter, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HolidayList mList = mHolidayList.get(position);
        String occasion = mList.getOccasion();
        String imagePath = mList.getImagePath();
        String date = mList.getHolidayDate();

        // TextUtils.isEmpty covers both null and "", so only a real path reaches Glide.
        if (!TextUtils.isEmpty(imagePath) && !imagePath.equalsIgnoreCase("")){
            // With the disk cache off, each bind loads the image again from its source;
            // dontAnimate stops fades on recycled rows.
            Glide.with(mContext).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(holder.mCardImage);
        } else {
            // Clearing matters because holders are reused: without it a row with no image would
            // keep the previous row's picture or pending load.
            Glide.clear(holder.mCardImage);
        }

        // Texts are set on every bind so recycled rows never show the previous holiday.
        holder.mDate.setText(mList.getHolidayDate());
        holder.mDay.setText(mList.getDayName());
        holder.mOcasion.setText(mList.getOccasion());
        holder.mType.setText(mList.getOccasionType());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mHolidayList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView mDate;
        TextView mDay;
        TextView mOcasion;
        TextView mType;
        CardView mCard;
        ImageView mCardImage;

        ViewHolder(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.date);
            mDay = (TextView) itemView.findViewById(R.id.day);
            mOcasion = (TextView) itemView.findViewById(R.id.ocassion);
            mType = (TextView) itemView.findViewById(R.id.type);
            mCard = (CardView) itemView.findViewById(R.id.card_view);
            mCardImage = (ImageView) itemView.findViewById(R.id.card_image);
        }
    }
}
