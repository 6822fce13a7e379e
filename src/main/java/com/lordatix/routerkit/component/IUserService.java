/*
 * Service contract for the user module: it supplies three fragments, checks authorization through
 * an AuthCallback, starts it from an Activity, logs out with a Context and saves a goods bean.
 */
package com.lordatix.routerkit.component;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lordatix.basekit.callback.AuthCallback;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;

public interface IUserService {
    public Fragment getMineFragment();

    public Fragment getFeedbackFragment();

    public Fragment getPidSetFragment();

    void checkTbAuth(AuthCallback listener);

    void doTbAuth(Activity activity);

    void logout(Context context);

    void saveFootGoods(RecommendGoodsBaseBean recommendGoodsBaseBean);
}
