package com.lordatix.basekit.entity;

import androidx.annotation.NonNull;

/**
 * onFetched always gets non-null data. onError's throwable carries no such annotation.
 */
public interface FetchDataListener<T> {
    /**
     * 拉取数据成功
     * @param data 数据
     */
    void onFetched(@NonNull T data);

    /**
     * 抓数据失败
     * @param e 错误
     */
    void onError(Throwable e);
}
