/*
 * Implements the home service by forwarding each call to the KouLinDataManager singleton; it keeps
 * no state of its own, so every HomeService instance behaves the same.
 */
package com.lordatix.plat_home_lib.component;

import android.content.Context;

import com.lordatix.basekit.entity.FetchDataListener;
import com.lordatix.plat_home_lib.manager.KouLinDataManager;
import com.lordatix.routerkit.component.IHomeService;

import java.util.List;

/**
 * Description: home 业务服务
 */
public class HomeService implements IHomeService {

    @Override
    public void fetchKouLinData(Context context, FetchDataListener listener) {
        // The listener is passed through unchanged, so results reach the caller however the
        // manager reports them.
        KouLinDataManager.getInstance().fetchKouLinData(context, listener);
    }

    @Override
    public List<String> getKouLinData() {
        return KouLinDataManager.getInstance().getKouLinData();
    }
}
