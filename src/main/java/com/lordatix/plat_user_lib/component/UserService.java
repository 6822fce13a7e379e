/*
 * Implements IUserService for the router. It hands out the user module's fragments, logs the user
 * out, checks the Taobao authorization state and records browsed goods. doTbAuth runs the
 * AlibcHelper authorize step first and only then calls checkTbAuth, whose onAuthUrl callback opens
 * TbAuthActivity with the URL. checkTbAuth fetches the auth config on an IO thread, delivers the
 * result on the main thread, and reports it through exactly one of several AuthCallback branches.
 * saveFootGoods writes browsing history to a LitePal table.
 */
package com.lordatix.plat_user_lib.component;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lordatix.basekit.callback.AuthCallback;
import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.PidEntity;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.common.database.table.Goods_Foot;
import com.lordatix.basekit.entity.TokenEntity;
import com.lordatix.basekit.mvp.BaseApplication;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.DateUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.lib_alibc.AlibcCallback;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.netkit.converter.ApiErrorHandler;
import com.lordatix.netkit.converter.ApiObserver;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.index.IndexMineFragment;
import com.lordatix.plat_user_lib.page.personal.UserFeedbackFragment;
import com.lordatix.plat_user_lib.page.personal.fragment.PidSetFragment;
import com.lordatix.routerkit.component.IUserService;

import org.litepal.LitePal;

import api.AuthApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless, so the single instance that UserComponent registers can serve every caller.
 */
public class UserService implements IUserService {
    @Override
    public void doTbAuth(Activity activity) {

        // Authorize failures reach onError or onOtherError, which do nothing, so the user gets no
        // feedback in that case.
        AlibcHelper.getInstance().authorize(activity, new AlibcCallback() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onOtherError(int code, String msg) {

            }

            @Override
            public void onSuccess() {

                // Of the AuthCallback branches, only onError and onAuthUrl react here. A valid,
                // expired or missing token leaves the user where they are.
                checkTbAuth(new AuthCallback() {
                    @Override
                    public void onValid() {

                    }

                    @Override
                    public void onValidDayShow(int day) {

                    }

                    @Override
                    public void onValidOneDayShow(int hour) {

                    }

                    @Override
                    public void onInvalid() {

                    }

                    @Override
                    public void onNoAuth() {

                    }

                    @Override
                    public void onError() {
                        ToastUtils.show("获取授权链接失败");
                    }

                    @Override
                    public void onAuthUrl(String url) {
                        // Stops on a null or empty URL before anything is launched, so
                        // TbAuthActivity never starts without an address.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.show("获取授权链接失败");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // TbAuthActivity.readIntentExtras reads this key. The bundle carries no
                        // title, so the activity keeps its default title and its Alibc loading
                        // path.
                        bundle.putString("bundle_key_address", url);
                        activity.startActivity(TbAuthActivity.newIntent(activity, bundle));
                    }
                });


            }
        });

    }

    @Override
    public Fragment getMineFragment() {
        return IndexMineFragment.newInstance();
    }

    @Override
    public Fragment getFeedbackFragment() {
        return UserFeedbackFragment.newInstance();
    }

    @Override
    public void logout(Context context) {
        // The application context is passed, not the caller's context, so an Activity handed in
        // here is not what UserManager receives.
        UserManager.getInstance().logout(context.getApplicationContext());

    }

    @Override
    public void checkTbAuth(AuthCallback checkTbAuthCallback) {
        // A null callback skips the request entirely, so no network call is made and nothing is
        // stored.
        if (checkTbAuthCallback != null) {
            Map<String, String> map = new HashMap<>();
            map.put("conf_type", "3");

            AuthApi.INSTANCE.getAuthConfig(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResult<AuthLocationEntity>>() {
                        @Override
                        protected void onSuccess(BaseResult<AuthLocationEntity> baseResult) {
                            AuthLocationEntity pidEntityBaseResult = baseResult.getData();
                            // The first entry whose loc equals "18" wins, and its pid is saved. If
                            // there is no such entry, nothing is saved and any earlier pid is left
                            // as it was.
                            if (pidEntityBaseResult.getPid_data() != null) {
                                for (PidEntity pidEntity : pidEntityBaseResult.getPid_data()) {
                                    if (TextUtils.equals("18", pidEntity.getLoc())) {
                                        Log.e("XXXXXX", "pid==" + pidEntity.getPid());
                                        UserManager.getInstance().savePid(pidEntity.getPid());
                                        break;
                                    }
                                }
                            }


                            // baseResult.getData() is called again here and is dereferenced
                            // without a null check, just as on the line above.
                            TokenEntity tokenEntity = baseResult.getData().getToken();
                            // A token with an empty token_time counts as no authorization at all
                            // and goes to onNoAuth, even if the token has an id.
                            if (tokenEntity != null && !TextUtils.isEmpty(tokenEntity.getToken_time())) {
                                String authId = tokenEntity.getId();
                                Log.e("XXXXXX", "authId==" + authId);
                                // The auth id is stored before the expiry check, so an expired
                                // token's id is still written.
                                SpHelper.putString(BaseApplication.Companion.getContext(),
                                        "appName", "tbAuthId", authId);
                                try {

                                    // token_time is compared in epoch seconds, so the current
                                    // milliseconds are divided by 1000 to match. For example,
                                    // 1700000000123 ms becomes 1700000000 s.
                                    long currentTime = System.currentTimeMillis() / 1000;
                                    long failTime = Long.parseLong(tokenEntity.getToken_time());
                                    // A token that expires in exactly this second still counts as
                                    // valid, because the test is >=.
                                    if (failTime >= currentTime) {
                                        // onValid always fires before exactly one of the day or
                                        // hour callbacks.
                                        checkTbAuthCallback.onValid();
                                        //超过一天显示返回的天数，如果不足一天显示小时
                                        int day;
                                        int hour = (int) DateUtils.hoursBetween(currentTime,
                                                failTime);
                                        // If hoursBetween reports 30, the remaining time is
                                        // reported in days. At 24 or fewer, the hour count itself
                                        // goes to onValidOneDayShow.
                                        if (hour > 24) {
                                            day = (int) DateUtils.daysBetween(currentTime, failTime);
                                            checkTbAuthCallback.onValidDayShow(day);
                                        } else {
                                            checkTbAuthCallback.onValidOneDayShow(hour);
                                        }
                                        //未过期
                                    } else {
                                        //已过期
                                        checkTbAuthCallback.onInvalid();
                                    }
                                } catch (Exception e) {
                                    // A token_time that is not a number lands here, and no
                                    // callback fires at all.
                                    e.printStackTrace();
                                }
                            } else {
                                //无授权
                                checkTbAuthCallback.onNoAuth();
                            }
                        }
                    }, new ApiErrorHandler() {
                        @Override
                        protected void onError(int code, String msg) {
                            checkTbAuthCallback.onError();
                        }

                        @Override
                        protected void onApiError(int code, String msg) {

                            checkTbAuthCallback.onError();
                        }

                        // A token error calls nothing on the callback, so the caller gets no
                        // answer for this case.
                        @Override
                        protected void onTokenError() {
                        }
                    });
        }
    }

    @Override
    public Fragment getPidSetFragment() {

        return new PidSetFragment();
    }

    @Override
    public void saveFootGoods(RecommendGoodsBaseBean baseBean) {
        // the browsing history (Goods_Foot): one row a goods, its last visit newest
        if (baseBean == null || TextUtils.isEmpty(baseBean.getId())) {
            return;
        }
        // Deleting and then inserting, rather than updating, means a repeat visit replaces the
        // whole row. Price, coupon and sales fields then come from the current bean.
        LitePal.deleteAll(Goods_Foot.class, "dtk_goods_id = ?", baseBean.getId());
        Goods_Foot foot = new Goods_Foot();
        foot.setDtk_goods_id(baseBean.getId());
        foot.setTb_goods_id(baseBean.getGoodsid());
        foot.setSuper_pic(baseBean.getSuper_pic());
        foot.setMain_pic(baseBean.getMain_pic());
        foot.setD_title(baseBean.getD_title());
        foot.setTitle(baseBean.getTitle());
        foot.setPrice(baseBean.getPrice());
        foot.setCoupon_amount(baseBean.getCoupon_amount());
        foot.setSales(baseBean.getSales());
        foot.setCommission_rate(baseBean.getCommission_rate());
        foot.setCoupon_start_time(baseBean.getCoupon_start_time());
        foot.setCoupon_end_time(baseBean.getCoupon_end_time());
        // Stored as milliseconds, unlike the second-based times used in checkTbAuth.
        foot.setBrowsing_time(String.valueOf(System.currentTimeMillis()));
        foot.save();
    }
}
