package com.lordatix.basekit.file;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 保存到相册
 */
public class FileSaver {

    private FileSaver() {
    }

    /** Tells the gallery of the file saved at path (in folder dir), so it shows there. */
    public static void notifyGallery(String path, Context context, String dir) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
