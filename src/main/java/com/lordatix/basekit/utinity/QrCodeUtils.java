/*
 * Draws text as a 300-pixel square QR code bitmap with ZXing, and gives null when there is nothing
 * to encode or encoding fails.
 */
package com.lordatix.basekit.utinity;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码：把文字（链接）画成黑白二维码图
 */
public class QrCodeUtils {

    private QrCodeUtils() {
    }

    /** The QR code of content, 300 px square; null for empty content. */
    public static Bitmap createQrCode(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            // RGB_565 has no alpha channel, which is enough because each module is opaque black or
            // white.
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Copies the matrix one pixel at a time: set bits become black and clear bits
                    // become white.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
