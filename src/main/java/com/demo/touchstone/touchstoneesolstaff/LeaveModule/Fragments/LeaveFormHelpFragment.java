/*
 * A help dialog with four headed sections, each expanded or collapsed by tapping its header.
 * onViewCreated first removes the dialog title, sets the window animation style and binds the
 * views, and then attaches one toggle listener per header. The static factory stores a "title"
 * string in the fragment's arguments bundle.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;

public class LeaveFormHelpFragment extends DialogFragment {

    private TextView shortTextView;
    private TextView halfTextView;
    private TextView fullTextView;
    private TextView multiTextView;
    private LinearLayout shortLinlay, halfLinlay, fullLinLay, multiLinlay;

    public LeaveFormHelpFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.leave_form_help, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: clickListeners uses the header and section views that initializeViews
        // binds, so swapping these calls throws NullPointerException.
        initializeViews(view);
        clickListeners();
    }

    private void clickListeners() {
        // Each listener flips only its own section between GONE and VISIBLE, so sections are
        // independent and several can be open at once. Example: tapping the short header twice
        // shows and then hides the short section.
        shortTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shortLinlay.getVisibility() == View.GONE)
                    shortLinlay.setVisibility(View.VISIBLE);
                else shortLinlay.setVisibility(View.GONE);

            }
        });

        halfTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (halfLinlay.getVisibility() == View.GONE)
                    halfLinlay.setVisibility(View.VISIBLE);
                else halfLinlay.setVisibility(View.GONE);
            }
        });

        fullTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullLinLay.getVisibility() == View.GONE)
                    fullLinLay.setVisibility(View.VISIBLE);
                else fullLinLay.setVisibility(View.GONE);
            }
        });

        multiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiLinlay.getVisibility() == View.GONE)
                    multiLinlay.setVisibility(View.VISIBLE);
                else multiLinlay.setVisibility(View.GONE);
            }
        });
    }


    private void initializeViews(View view) {
        // Window.requestFeature must be called before the window's content is set, which is why it
        // sits in this early view setup.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The style resource supplies the enter and exit animations that the window uses when the
        // dialog appears and is dismissed.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;



        shortTextView = view.findViewById(R.id.shortleavetextview);
        halfTextView = view.findViewById(R.id.halfleavetextview);
        fullTextView  = view.findViewById(R.id.fullleavetextview);
        multiTextView = view.findViewById(R.id.multileavetextview);
        shortLinlay   = view.findViewById(R.id.shortlinlay);
        halfLinlay    = view.findViewById(R.id.halflinlay);
        fullLinLay    = view.findViewById(R.id.fulllinlay);
        multiLinlay   = view.findViewById(R.id.multilinlay);

    }

    /**
     * Sets the arguments bundle on a fresh instance before it is returned, so a caller can attach
     * it and read "title" later through getArguments.
     */
    public static LeaveFormHelpFragment newInstance(String title) {
        LeaveFormHelpFragment frag = new LeaveFormHelpFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }
}
