// Stand-in for wildma PictureSelector (com.wildma.pictureselector), not served by Maven Central (JitPack only): the library's picker screen, here handing on to the system gallery picker.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Picks a picture from the gallery and answers it as PictureSelector.PICTURE_RESULT. */
public class PictureSelectActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            PictureBean picture = new PictureBean();
            picture.setUri(data.getData());
            picture.setPath(data.getData().getPath());
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT, picture));
        }
        finish();
    }
}
