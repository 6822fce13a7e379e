/*
 * Service contract exposing a list of strings, plus a fetch method taking a Context and a
 * FetchDataListener.
 */
package com.lordatix.routerkit.component;

import android.content.Context;

import com.lordatix.basekit.entity.FetchDataListener;

import java.util.List;

public interface IHomeService {
    public List<String> getKouLinData();
    public void fetchKouLinData(final Context context, final FetchDataListener dataListener);
}
