/*
 * Shows a fixed birthday image in a titleless dialog that the user cannot dismiss by tapping
 * outside it or with the back key; newInstance builds the fragment with an empty arguments bundle,
 * and onViewCreated configures the dialog window before it looks up the image view.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.demo.touchstone.touchstoneesolstaff.R;

public class BirthdayDialogFragment extends DialogFragment {
    private ImageView bdayImageView;

    public static BirthdayDialogFragment newInstance() {
        BirthdayDialogFragment bdayDialogFragment = new BirthdayDialogFragment();
        Bundle args = new Bundle();
        bdayDialogFragment.setArguments(args);
        return bdayDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bdayimagelayout, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() returns a dialog only when the fragment is shown as a dialog, so this
        // fragment has to be displayed through show() rather than added as a plain fragment.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;
        // With both flags off, the dialog can only be closed from code, for example by calling
        // dismiss() on it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        bdayImageView = (ImageView) view.findViewById(R.id.bdayimageview);
    }
}
