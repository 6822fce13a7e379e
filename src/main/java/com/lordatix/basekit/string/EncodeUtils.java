/*
 * Makes text fit a query string: its UTF-8 bytes are Base64-encoded on one line, then URL-encoded,
 * because Base64 output can contain +, / and =.
 */
package com.lordatix.basekit.string;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 请求参数的编码：UTF-8 文本先做 Base64，再做 URL 编码，可直接放进查询串
 */
public class EncodeUtils {

    private EncodeUtils() {
    }

    public static String encode(String text) {
        String base64 = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        try {
            return URLEncoder.encode(base64, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
