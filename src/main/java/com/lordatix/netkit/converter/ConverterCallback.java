/*
 * RxJava error consumer that sorts failures by the throwable's message. A message ending in
 * "(code)" counts as an API error: code 1000 goes to onTokenError, and any other code goes to
 * onApiError with the text before the parentheses. Every other message goes to onError with code
 * -1.
 */
package com.lordatix.netkit.converter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.functions.Consumer;

/**
 * 请求失败的回调：接口返回的错误（ApiController.judgeData 的 "msg(code)"）分为登录失效（1000）与
 * 其他接口错误，其余（网络等）为 onError
 */
public abstract class ConverterCallback implements Consumer<Throwable> {

    /** The code with which the server answers a lost login (ApiController logs out on it). */
    public static final int CODE_TOKEN_ERROR = 1000;

    /**
     * Greedy group 1 with DOTALL accepts multi-line text and takes the last parenthesized number,
     * which must end the message. For example, "bad (x)(42)" gives code 42 and msg "bad (x)", and
     * "no data(-2)" gives code -2.
     */
    private static final Pattern API_ERROR = Pattern.compile("^(.*)\\((-?\\d+)\\)$", Pattern.DOTALL);

    @Override
    public void accept(Throwable throwable) {
        // A null message becomes "", which does not match and goes to onError(-1, "").
        String message = throwable.getMessage() == null ? "" : throwable.getMessage();
        Matcher matcher = API_ERROR.matcher(message);
        if (matcher.matches()) {
            int code = Integer.parseInt(matcher.group(2));
            if (code == CODE_TOKEN_ERROR) {
                onTokenError();
            } else {
                onApiError(code, matcher.group(1));
            }
        } else {
            onError(-1, message);
        }
    }

    protected abstract void onError(int code, String msg);

    protected abstract void onApiError(int code, String msg);

    protected abstract void onTokenError();
}
