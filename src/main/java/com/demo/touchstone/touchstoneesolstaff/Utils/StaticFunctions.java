package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.GenerateOtpActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class StaticFunctions {

    /**
     * Ends the session of a user who is no longer active, as the login screen does for an
     * inactive account: the stored session, badge counts and notification log are cleared and the
     * login screen replaces the current task. The message is a toast because the calling screen
     * closes.
     */
    public static void deActivateUser(Activity activity) {
        Toast.makeText(activity, "You are not authorized to log in. Please contact admin", Toast.LENGTH_LONG).show();
        Local.clearDataPrefs(activity);
        Local.clearBadgeCount(activity);
        Local.clearNotificationPrefs(activity);
        Intent intent = new Intent(activity, LoginStaffActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the OTP screen once the forgot-password details are stored in Globals. Called from an
     * OkHttp thread, so the activity is started on the UI thread.
     */
    public static void callNewIntent(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, GenerateOtpActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Rows slide up and fade in one after another when the list is next laid out.
     */
    public static void runLayoutAnimation(RecyclerView recyclerView) {
        startLayoutAnimation(recyclerView, 500);
    }

    /**
     * The same as runLayoutAnimation, in a shorter time.
     */
    public static void runLayoutAnimationFast(RecyclerView recyclerView) {
        startLayoutAnimation(recyclerView, 250);
    }

    private static void startLayoutAnimation(RecyclerView recyclerView, long duration) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0f));
        animationSet.addAnimation(new AlphaAnimation(0f, 1f));
        animationSet.setDuration(duration);
        animationSet.setInterpolator(new DecelerateInterpolator());

        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.15f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Parses value with inputFormat and writes it with outputFormat. A value that does not parse
     * is returned as it is.
     */
    public static String ChangeFormatOfDateTime(SimpleDateFormat inputFormat, String value, SimpleDateFormat outputFormat) {
        try {
            return outputFormat.format(inputFormat.parse(value));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Asks for confirmation, then opens the dialler with the number filled in.
     */
    public static void showCallingConfirmBox(final Activity activity, String title, String message, final String phoneNumber) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        activity.startActivity(callIntent);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
