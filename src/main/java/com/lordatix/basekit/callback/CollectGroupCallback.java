package com.lordatix.basekit.callback;

/**
 * 列表条目的点击回调
 */
public interface CollectGroupCallback<T> {
    void onItemClick(T t);
}
