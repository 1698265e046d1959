/*
 * Shows a dialog that sends the user to the app's store listing to update it. newInstance creates
 * the fragment with an empty argument Bundle, onCreateView inflates the dialog layout, and
 * onViewCreated styles the dialog window before wiring the views and their click listeners. The
 * update button and the close image each dismiss the dialog by looking it up under the tag
 * show_fragment_update.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;

public class UpdateAppDialogFragment extends DialogFragment {


    private TextView updateDescTextView;
    private ImageView closeImg;
    private Button updateBtn;

    private String updateDescription = null;
    private String forceUpdate = null;

    public static UpdateAppDialogFragment newInstance() {
        UpdateAppDialogFragment fragment = new UpdateAppDialogFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_update_app_dialog, container);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requestFeature must come before the window's content is set; here it removes the title
        // bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        initializeViews(view);
        clickListeners();

    }

    private void initializeViews(View view) {
        updateDescTextView = (TextView) view.findViewById(R.id.update_desc_tv);
        closeImg = (ImageView) view.findViewById(R.id.close_img);
        // The close image is forced visible whatever its layout default is, so the user can
        // dismiss the dialog from it.
        closeImg.setVisibility(View.VISIBLE);
        updateBtn = (Button) view.findViewById(R.id.update_btn);
    }

    private void clickListeners() {

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app's own package name is the id in both store URIs, so the listing opened
                // is this app's.
                final String appPackageName = getActivity().getPackageName();
                try {
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // No Play Store app installed, fall back to the web page
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                // Dismissal finds the dialog by tag, so it only closes if the caller showed it
                // under show_fragment_update; otherwise prev is null and the dialog stays open.
                Fragment prev = getFragmentManager().findFragmentByTag("show_fragment_update");

                if (prev != null) {
                    DialogFragment updateDialogFragment = (DialogFragment) prev;
                    updateDialogFragment.dismiss();
                }
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same tag lookup as the update button; the close image does nothing else.
                Fragment prev = getFragmentManager().findFragmentByTag("show_fragment_update");

                if (prev != null) {
                    DialogFragment updateDialogFragment = (DialogFragment) prev;
                    updateDialogFragment.dismiss();
                }
            }
        });
    }


}
