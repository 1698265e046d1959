/*
 * Shows a remote image in a dialog with a close button. newInstance packs a title and an image URL
 * into the fragment arguments. onCreateView inflates the layout. onViewCreated then reads the URL
 * back and starts a Glide load into the image view. It also sizes and styles the dialog window and
 * makes the close button dismiss whatever dialog fragment is registered under the tag
 * show_fragment.
 */
package com.demo.touchstone.touchstoneesolstaff.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.demo.touchstone.touchstoneesolstaff.R;

public class HomeScreenImageDialogFragment extends DialogFragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.show_dilaog_image, container);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView closeImage = view.findViewById(R.id.btn_close);
        final ImageView homeImage = view.findViewById(R.id.dynamic_image);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(homeImage);
        // Arguments are null when the fragment was created without newInstance, and in that case
        // no URL is read.
        String imageUrl = getArguments() != null ? getArguments().getString("image_url") : null;
        // An absent or empty URL skips the load, so the image view keeps whatever the layout gives
        // it.
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl))
        {
            // The placeholder icon shows until the download completes. DiskCacheStrategy.NONE
            // keeps Glide from writing this image to its disk cache.
            Glide.with(getActivity()).load(imageUrl).placeholder(R.mipmap.large_tesol_icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageViewTarget);
        }
        // Width fills the parent, and height is a fixed 600 pixels whatever the screen density.
        getDialog().getWindow().setLayout (WindowManager.LayoutParams.MATCH_PARENT, 600);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog_Style;
        closeImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // The button dismisses only a dialog shown under the tag show_fragment. Under any
                // other tag the lookup returns null and the click does nothing.
                Fragment prev = getFragmentManager().findFragmentByTag("show_fragment");
                if (prev != null) {
                    DialogFragment df = (DialogFragment) prev;
                    df.dismiss();

                }
            }
        });
    }



    /**
     * Creating instances here puts the URL in the arguments Bundle under image_url, the key that
     * onViewCreated reads. Arguments also survive fragment recreation.
     */
    public static HomeScreenImageDialogFragment newInstance(String strTitle, String imageUrl)
    {
        HomeScreenImageDialogFragment dialogFragment = new HomeScreenImageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", strTitle);
        args.putString("image_url", imageUrl);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

}
