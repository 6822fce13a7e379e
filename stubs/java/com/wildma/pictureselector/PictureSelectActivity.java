// Stand-in for PictureSelector (com.wildma.pictureselector), not served by Maven Central.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system for an image and hands it back as an uncropped PictureBean. Cropping is not
 * offered here, so isCut() is false and the picture comes back as a Uri.
 */
public class PictureSelectActivity extends Activity {
    static final String ENABLE_CROP = "enable_crop";
    static final String CROP_WIDTH = "crop_width";
    static final String CROP_HEIGHT = "crop_height";
    static final String RATIO_WIDTH = "ratio_width";
    static final String RATIO_HEIGHT = "ratio_height";
    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) return;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            PictureBean bean = new PictureBean();
            bean.setUri(data.getData());
            bean.setCut(false);
            Intent result = new Intent();
            result.putExtra(PictureSelector.PICTURE_RESULT, bean);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
