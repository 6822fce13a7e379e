/*
 * Page fragment that shows one zoomable image, named by its "imgUrl" argument, in a PhotoView
 * loaded by Glide. A tap on the image asks the hosting ImageBroserActivity to go back, which
 * returns the selection result to that activity's caller.
 */
package com.lordatix.plat_details_lib.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lordatix.plat_details_lib.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageDetailFragment extends Fragment {

    private String imageUrl;

    private PhotoView photoView;

    private View rootView;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key falls back to an empty string, so Glide receives "" rather than null.
            imageUrl = args.getString("imgUrl", "");
        }
    }

    private void initView() {
        photoView = (PhotoView) rootView.findViewById(R.id.imageView);

        // Releases any postponed enter transition on the host once the view exists; loadImage
        // makes the same call again after starting the request.
        if (getActivity() != null) {
            getActivity().supportStartPostponedEnterTransition();
        }
        loadImage();

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (getActivity() != null && getActivity() instanceof ImageBroserActivity) {
                    ((ImageBroserActivity) getActivity()).goBack();
                }
            }
        });
    }

    private void loadImage() {
        // Skips the Glide request when the fragment is detached.
        if (isDetached()) {
            return;
        }
        Glide.with(this).load(imageUrl).into(photoView);
        if (getActivity() != null) {
            getActivity().supportStartPostponedEnterTransition();
        }

    }

    public static ImageDetailFragment newInstance(String imgUrl, int position,
        int startingPosition) {
        // Arguments pass through setArguments so that they survive fragment recreation.
        final Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putInt("mPosition", position);
        args.putInt("mStartingPosition", startingPosition);

        final ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public View getPhotoView() {
        return photoView;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from a container are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.view_fragment_image_detail, null);
        readArguments();
        initView();

        return rootView;
    }
}
