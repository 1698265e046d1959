/*
 * Builds and shows the app's custom modal dialogs. Each static method creates a title-less Dialog
 * on the given Activity, inflates a layout, fills in its title and message views, shows it, and
 * sets the OK button to dismiss it. The logout variant adds a cancel button. Its OK button starts
 * the logout service through a fresh AlertDialogs instance, clears the badge count, opens the
 * login screen and finishes the calling activity. Call the static methods on the UI thread with an
 * Activity that is not finishing, because showing a Dialog needs that activity's window.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Services.LogoutService;

public class AlertDialogs {
    /**
     * Set only by startServiceToLogout. The logout dialog creates a new AlertDialogs on each OK
     * click, so each instance holds at most one intent.
     */
    private Intent myLogoutServiceIntent;

    // Dialog for noInternet
    public static void noInternetDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_internet_dialog);

        // findViewById returns null if the layout has no view with this id, and setText would then
        // throw NullPointerException.
        TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText("Network Connection");

        dialog.show();

        TextView internetValidationText = (TextView) dialog.findViewById(R.id.internetValidationText);
        internetValidationText.setText("No internet connection detected.\n Please check your connection and try again.");
        Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK only closes the dialog and reports nothing back to the caller. The back key
                // also closes it, because the Dialog stays cancelable by default.
                dialog.dismiss();
            }
        });
    }

    public static void connectionErrorDialog(final Activity context)
    {
        final Dialog serverDialog = new Dialog(context);
        serverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        serverDialog.setContentView(R.layout.custom_server_err_dialog);

        // This view is looked up but never given text, so the dialog shows whatever title the
        // layout defines.
        final TextView serverDialogTitle = (TextView) serverDialog.findViewById(R.id.serverdialogtitle);

        serverDialog.show();
        final TextView serverErrorText = (TextView) serverDialog.findViewById(R.id.servererrortext);

        serverErrorText.setText("Please check your internet connection \nor try again after some time.");
        final Button dialog_ok_btn = (Button) serverDialog.findViewById(R.id.dialog_ok_btn);

        dialog_ok_btn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                serverDialog.dismiss();
            }
        }));
    }

    /**
     * Uses the same layout and view ids as noInternetDialog, but the title and message come from
     * the caller instead of fixed text.
     */
    public static void showAlertDialog(final Activity a, String title, String msg) {
        final Dialog dialog = new Dialog(a);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_internet_dialog);

        TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);

        dialog.show();

        TextView internetValidationText = (TextView) dialog.findViewById(R.id.internetValidationText);
        internetValidationText.setText(msg);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void serverConnectionDialog(final Activity a, String status) {
        final Dialog dialog = new Dialog(a);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_server_err_dialog);

        TextView dialogTitle = (TextView)dialog.findViewById(R.id.serverdialogtitle);
        dialogTitle.setText("Service Connection");
        dialog.show();

        TextView internetValidationText = (TextView) dialog.findViewById(R.id.servererrortext);
        // For example, status "503" gives "Service Code : 503 \nPlease contact admin.", and a null
        // status prints as "null" through string concatenation.
        internetValidationText.setText("Service Code : " + status + " \nPlease contact admin.");
        Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    // Dailog with two buttons for logout
    public static void showAlertDialogWithTwoButtonsForLogout(final Activity a, String title, String msg, final Globals globals) {
        // The message goes in content_text of the multi-purpose layout. Only the OK button leads
        // to logout; the dismiss button just closes the dialog.
        final Dialog dialog = new Dialog(a);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.multi_purpose_dialog);
        dialog.show();

        final TextView contentText = (TextView) dialog.findViewById(R.id.content_text);
        final TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        contentText.setText(msg);
        dialogTitle.setText(title);

        final Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_dismis_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The logout service is started first, while a is still a running activity that
                // can act as the Context for startService.
                new AlertDialogs().startServiceToLogout(a);
                dialog.dismiss();
                Local.clearBadgeCount(a);
                Intent intent = new Intent(a, LoginStaffActivity.class);
                a.startActivity(intent);
                // finish removes the current screen, so the back key from the login screen does
                // not return to it. overridePendingTransition must follow startActivity or finish
                // for its animations to replace the default ones.
                a.finish();
                a.overridePendingTransition(R.anim.fade_from_bottom,R.anim.fade_to_top);
            }
        });
    }

    /**
     * Builds an explicit intent for LogoutService, adds the TITLE extra with the value "service",
     * keeps the intent in myLogoutServiceIntent and starts the service with a as the context.
     */
    public void startServiceToLogout(Activity a) {
        myLogoutServiceIntent = new Intent(a, LogoutService.class);
        myLogoutServiceIntent.putExtra(AppConstants.TITLE, "service");
        a.startService(myLogoutServiceIntent);
    }
}
