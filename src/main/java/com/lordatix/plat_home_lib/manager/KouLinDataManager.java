/*
 * Process-wide singleton that holds a list of words fetched from the server. fetchKouLinData
 * requests them through a private Retrofit interface, replaces the held list with a copy on
 * success and notifies the optional listener. getKouLinData returns whatever list is held, which
 * is empty before the first success. The field is volatile and each fetch swaps in a new list
 * object, so a reader gets either the old list or the new one.
 */
package com.lordatix.plat_home_lib.manager;

import android.content.Context;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.FetchDataListener;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * 口令词：推广文案里替换口令用的词，从服务器取一次后保存在这里，推广页面读取
 */
public class KouLinDataManager {

    private interface Api {
        @GET("dtk_go_app_api/v1/tkl-words")
        @Headers("urlname:base")
        Observable<ResponseModel<List<String>>> getKouLinWords();
    }

    private static final KouLinDataManager INSTANCE = new KouLinDataManager();

    /** The words last fetched; empty until a fetch succeeds. */
    private volatile List<String> words = new ArrayList<>();

    private KouLinDataManager() {
    }

    public static KouLinDataManager getInstance() {
        return INSTANCE;
    }

    public List<String> getKouLinData() {
        return words;
    }

    /** Fetches the words, keeps them and hands them to listener (which may be null). */
    @SuppressWarnings("unchecked")
    public void fetchKouLinData(Context context, FetchDataListener listener) {
        ApiController.INSTANCE.create(Api.class).getKouLinWords()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .subscribe(data -> {
                    // A fresh copy is assigned instead of mutating the old list, so lists already
                    // handed out by getKouLinData keep their contents.
                    words = new ArrayList<>(data);
                    if (listener != null) {
                        listener.onFetched(words);
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
    }
}
