package com.lordatix.lib_alibc;

import android.app.Activity;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * 百川：在手机淘宝中打开商品或链接
 */
public class AlibcHelper {

    private static final AlibcHelper INSTANCE = new AlibcHelper();

    private AlibcHelper() {
    }

    public static AlibcHelper getInstance() {
        return INSTANCE;
    }

    /** Opens the goods link (a coupon or item short link) in the Taobao app. */
    public int openItem(Activity activity, String url) {
        return openUrl(activity, url);
    }

    public int openUrl(Activity activity, String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Native);
        showParams.setClientType("taobao");
        showParams.setBackUrl("");
        return AlibcTrade.openByUrl(activity, "", url, null, null, null, showParams, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.w("AlibcHelper", "open " + url + " failed: " + code + " " + msg);
            }
        });
    }
}
