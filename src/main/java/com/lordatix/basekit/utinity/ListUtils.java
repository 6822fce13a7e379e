package com.lordatix.basekit.utinity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    private ListUtils() {
    }

    /** A copy of list whose items are copies too (each through Gson as its own class). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> list) {
        Gson gson = new Gson();
        List<T> copy = new ArrayList<>();
        for (T item : list) {
            copy.add(item == null ? null : (T) gson.fromJson(gson.toJson(item), item.getClass()));
        }
        return copy;
    }
}
