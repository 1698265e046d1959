/*
 * Blocking update screen: the close icon is hidden and the only action is a button that opens this
 * app's store listing. If no app handles the market scheme, the store's web page opens instead. A
 * notification id passed in the launching intent is forwarded to FetchDataFromServer.getResp.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;

public class ForceUpdateActivity extends AppCompatActivity{
    private String updateDescription = null;
    private String  forceUpdate = null;
    private TextView updateDescTextView;
    private Button updateBtn;
    private ImageView closeImg;
    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_update_app_dialog);
        initializeViews();
    }


    private void initializeViews() {
        updateDescTextView=(TextView)findViewById(R.id.update_desc_tv);
        updateBtn = (Button)findViewById(R.id.update_btn);
        closeImg = (ImageView) findViewById(R.id.close_img);
        // Hiding the close icon leaves the update button as the screen's only control.
        closeImg.setVisibility(View.GONE);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // ActivityNotFoundException is thrown when no installed app handles the market
                    // scheme, which starts the browser fallback below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });


        // Runs only when the intent has a non-empty notification id.
        if(getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(ForceUpdateActivity.this,notificationId);
        }
    }



}
