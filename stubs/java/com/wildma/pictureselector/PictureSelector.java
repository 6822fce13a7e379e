// Stand-in for PictureSelector (com.wildma.pictureselector), not served by Maven Central.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Starts PictureSelectActivity, which returns a PictureBean under PICTURE_RESULT. */
public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity mActivity;
    private final Fragment mFragment;
    private final int mRequestCode;

    private PictureSelector(Activity activity, Fragment fragment, int requestCode) {
        mActivity = activity;
        mFragment = fragment;
        mRequestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, null, requestCode);
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(fragment.getActivity(), fragment, requestCode);
    }

    public void selectPicture(boolean cropEnabled) {
        selectPicture(cropEnabled, 200, 200, 1, 1);
    }

    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        if (mActivity == null) return;
        Intent intent = new Intent(mActivity, PictureSelectActivity.class);
        // The crop settings are passed along, but PictureSelectActivity here never crops, unlike
        // the library, which crops to these sizes when cropEnabled is true.
        intent.putExtra(PictureSelectActivity.ENABLE_CROP, cropEnabled);
        intent.putExtra(PictureSelectActivity.CROP_WIDTH, cropWidth);
        intent.putExtra(PictureSelectActivity.CROP_HEIGHT, cropHeight);
        intent.putExtra(PictureSelectActivity.RATIO_WIDTH, ratioWidth);
        intent.putExtra(PictureSelectActivity.RATIO_HEIGHT, ratioHeight);
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, mRequestCode);
        } else {
            mActivity.startActivityForResult(intent, mRequestCode);
        }
    }
}
