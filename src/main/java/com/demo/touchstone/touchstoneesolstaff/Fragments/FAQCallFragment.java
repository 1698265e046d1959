/*
 * Offers a titleless dialog with an underlined "HERE" link that opens the help and FAQ screen.
 * onViewCreated styles the window, then binds the link view before it attaches the click handler,
 * which depends on that field already being set. On click, the handler starts the help activity
 * with fade animations and dismisses the dialog registered under a fixed tag.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.HelpFaqActivity;
import com.demo.touchstone.touchstoneesolstaff.R;

public class FAQCallFragment extends DialogFragment {
    private TextView clickHERETextView;

    public static FAQCallFragment newInstance() {
        FAQCallFragment faqCallFragment = new FAQCallFragment();
        Bundle args = new Bundle();
        faqCallFragment.setArguments(args);
        return faqCallFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.showfaqdialogfragment, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;
        initializeViews(view);
        clickListeners();
    }

    private void initializeViews( View view) {
        clickHERETextView = (TextView) view.findViewById(R.id.textView10);
        // Html.fromHtml turns the <u> markup into an underlined span, so the word reads as a link.
        clickHERETextView.setText(Html.fromHtml("<u>HERE</u>"));
    }

    private void clickListeners() {
        clickHERETextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HelpFaqActivity.class);
                // overridePendingTransition has to follow startActivity immediately for the fade
                // animations to apply to this transition.
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                FragmentManager fm = getFragmentManager();
                // The dialog is found by its tag rather than by calling dismiss() on this, so it
                // closes only when it was shown with the tag "show_fragment_faq"; under any other
                // tag the lookup returns null and the dialog stays open behind the new screen.
                Fragment fragment = fm.findFragmentByTag("show_fragment_faq");
                if (fragment != null) {
                    DialogFragment df = (DialogFragment) fragment;
                    df.dismiss();
                }
            }
        });
    }
}
