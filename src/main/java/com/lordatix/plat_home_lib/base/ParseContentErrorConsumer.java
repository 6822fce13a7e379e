/*
 * Handles a failed clipboard parse request: logs the request parameters together with the
 * throwable and shows a fixed failure message.
 */
package com.lordatix.plat_home_lib.base;

import com.lordatix.basekit.log.AppLogger;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 剪切板识别请求失败：记录请求的内容和原因，提示用户；这段文本已记为处理过，不再自动识别
 */
public class ParseContentErrorConsumer implements Consumer<Throwable> {

    private final BaseHomeMvpActivity<?> activity;
    /**
     * Kept only so the log line can show which parameters failed.
     */
    private final Map<String, String> params;

    public ParseContentErrorConsumer(BaseHomeMvpActivity<?> activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void accept(Throwable throwable) {
        AppLogger.log("ParseContentConsumer", "parse failed for " + params + ": " + throwable);
        activity.showMsg("剪切板内容识别失败");
    }
}
