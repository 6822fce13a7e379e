// Stand-in for wildma PictureSelector (com.wildma.pictureselector), not served by Maven Central (JitPack only): opens the library's picker screen (PictureSelectActivity), whose result reaches the caller's onActivityResult as "picture_result" (PictureBean).
package com.wildma.pictureselector;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Picks a picture (from the gallery) for a fragment, answering under requestCode. */
public class PictureSelector {

    public static final String PICTURE_RESULT = "picture_result";

    private final Fragment fragment;
    private final int requestCode;

    private PictureSelector(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Fragment fragment, int requestCode) {
        return new PictureSelector(fragment, requestCode);
    }

    /** Opens the picker; cut asks for a crop (not offered here: the picked picture comes back). */
    public void selectPicture(boolean cut) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PictureSelectActivity.class), requestCode);
    }
}
