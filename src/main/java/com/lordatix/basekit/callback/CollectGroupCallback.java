/*
 * Defines a single-method generic callback, so callers can pass a lambda for any item type.
 */
package com.lordatix.basekit.callback;

/**
 * 列表条目的点击：适配器把被点的条目（或其 id、页码）交给页面
 */
public interface CollectGroupCallback<T> {

    void onItemClick(T t);
}
