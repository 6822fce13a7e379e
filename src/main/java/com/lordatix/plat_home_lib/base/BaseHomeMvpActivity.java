/*
 * Provides an MVP base activity that also reads the clipboard and loads home data. onCreate resets
 * the resource configuration to defaults, then creates and attaches the presenter. It inflates the
 * layout through the overridden setContentView, which also applies the status bar and ButterKnife
 * binding, optionally registers with EventBus, and finally calls initView. Each onResume can
 * schedule a clipboard read 250 ms later through a weakly held handler; new text is recorded and
 * sent to HomeApi.parseContent, and logged-in users also trigger the auth check and the home
 * location request. Rx subscriptions collect in one CompositeDisposable that onDestroy clears,
 * along with pending handler messages, the presenter, the view bindings and the EventBus
 * registration.
 */
package com.lordatix.plat_home_lib.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordatix.basekit.Constants;
import com.lordatix.basekit.dialog.ClipBoardTextDialogFragment;
import com.lordatix.basekit.dialog.NormalTipDialogFragment4;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.ParseInfoEntity;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BasePresenter;
import com.lordatix.basekit.mvp.BaseView;
import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.basekit.utinity.ClipboardRecordUtil;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.api.NetApi;
import com.lordatix.netkit.config.UserConfigManager;
import com.lordatix.plat_home_lib.net.HomeApi;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.dialog.ClipBoardGoodsDialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp模式activity基类
 */

public abstract class BaseHomeMvpActivity<T extends BasePresenter> extends FragmentActivity implements BaseView {
    /**
     * Built by createPresenter in onCreate and attached before super.onCreate, so initView can use
     * it; onDestroy detaches and nulls it, and it stays null if a subclass returns null.
     */
    protected T presenter;

    /**
     * Created lazily by addDisposable and holds the clipboard parse and home data requests. Once
     * disposed, a CompositeDisposable disposes anything added afterwards at once, so requests
     * started after onDestroy are cancelled immediately.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Set by setContentView and unbound in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Assigned in onCreate only after createPresenter runs, so getContext returns null while the
     * presenter is being built.
     */
    protected Context context;
    protected Resources resources;


    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * for an activity is the main thread, so clipboard reads and dialogs run there.
     */
    private final ClipboardHandler handler = new ClipboardHandler(this);

    // 延迟读取剪切板
    private void scheduleClipboardCheck(FragmentActivity activity) {
        // Posts an empty message that ClipboardHandler handles 250 ms later. Each resume posts
        // another, and onDestroy removes any still pending.
        handler.sendMessageDelayed(Message.obtain(), 250);
    }

    /**
     * Static, and holds the activity only weakly, so a pending delayed message does not keep a
     * destroyed activity in memory.
     */
    private static class ClipboardHandler extends Handler {
        private final WeakReference<BaseHomeMvpActivity> activityRef;

        public ClipboardHandler(BaseHomeMvpActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected; the message is then dropped.
            BaseHomeMvpActivity activity = activityRef.get();
            if (activity != null) {
                String clipboard = ClipboardUtils.getText(activity.getApplicationContext());
                String lastClipboard = ClipboardRecordUtil.getLastText(activity.getApplicationContext());

                // 忽略与上次相同或以 mm_ 开头的内容
                if (!TextUtils.isEmpty(clipboard)
                        && !TextUtils.equals(clipboard, lastClipboard)
                        && !clipboard.startsWith("mm_")) {
                    activity.handleClipboardCode(clipboard, activity);
                }
            }
        }
    }


    public void clearDisposables() {
        // The field is never reset, so after this call the same disposed composite stays in use
        // for the rest of the activity's life.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public Context getContext() {
        return context;
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);

    }

    @Override
    public void showMsg(String errMsg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoginExpired() {
        AppLogger.log("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        // The login screen receives KEY_LOGIN_EXPIRED set to true.
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_LOGIN_EXPIRED, true);
        NavigationUtils.toLogin(BaseHomeMvpActivity.this, bundle);
    }

    protected abstract void initView();

    protected abstract T createPresenter();

    @Override
    public <T> com.uber.autodispose.AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this are disposed when the activity reaches ON_DESTROY.
        return com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    protected boolean isCustomLoadingEnabled() {
        return true;
    }

    /**
     * Loading and error callbacks do nothing here, so errors passed to onError are dropped unless
     * a subclass overrides them.
     */
    @Override
    public void showLoading(String v) {
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(Throwable msg) {

    }

    protected abstract int getLayoutId();

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time or
     * registration and unregistration get out of step.
     */
    protected boolean initEventBus() {
        return false;
    }

    public void checkTaobaoAuth(){
        // The service is looked up by the interface's simple name; if none is registered nothing
        // happens, and any exception from checkTbAuth is printed and swallowed.
        Object userService = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
        if (userService != null) {
            try {
                ((IUserService)userService).checkTbAuth(new TbAuthCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void requestHomeData() {
        // Asks for location data keyed by HOME_LOCATION on the io scheduler; LocationDataConsumer
        // receives the result on the main thread, and the subscription is tracked so onDestroy can
        // cancel it.
        Map<String, String> homeQueryMap = new HashMap<>();
        homeQueryMap.put("location", Constants.HOME_LOCATION);
        addDisposable(NetApi.INSTANCE.getLocationData(homeQueryMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LocationDataConsumer(this),
                        new LocationDataErrorConsumer(this)));
    }

    /**
     * 是否设置状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * onResume 时是否检查剪切板
     */
    protected boolean shouldRefreshOnResume() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setToDefaults resets values such as font scale, so device display settings do not change
        // this screen's resources. This runs before super.onCreate and layout inflation so that
        // every inflated view already sees the defaults.
        resources = super.getResources();
        Configuration cfg = new Configuration();
        cfg.setToDefaults();
        resources.updateConfiguration(cfg, resources.getDisplayMetrics());

        presenter = createPresenter();
        this.context = this;
        if (presenter != null) {
            presenter.attachView(this);
        }

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check.
        if (initEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Cancels a clipboard check still waiting out its 250 ms so it cannot run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        clearDisposables();

        if (initEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from another app re-reads the clipboard.
        if (shouldRefreshOnResume()) {
            scheduleClipboardCheck(this);
        }

        // The auth check and the home data request are made only for a logged-in user.
        if (UserManager.getInstance().isLogin()){
            checkTaobaoAuth();
           requestHomeData();
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        // Content must be set before the status bar is styled and before ButterKnife binds,
        // because binding looks up views in the inflated layout.
        super.setContentView(layoutResID);

        if (isStatusBarEnabled()) {
            StatusBarUtils.applyTransparentStatusBar(this);
        }

        unbinder = ButterKnife.bind(this);
    }


    // 记录剪切板内容并解析
    protected void handleClipboardCode(String clipboard, FragmentActivity activity) {
        // The text is recorded before the request, so the same text is not parsed again on later
        // resumes even if this parse fails.
        ClipboardRecordUtil.saveLastText(activity.getApplicationContext(), clipboard);
        parseClipboardText(clipboard);

    }

    protected void parseClipboardText(final String clipboard) {
        if (TextUtils.isEmpty(clipboard)) return;

        // The same map goes to the error consumer so it can see which content failed.
        final Map params = new HashMap<>();
        params.put("content", clipboard);
        addDisposable(HomeApi.INSTANCE.parseContent(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ParseContentConsumer(this, clipboard), new ParseContentErrorConsumer(this, params)));
    }

    // 商品无法转链弹窗
    protected void showGoodsNotFoundDialog(FragmentActivity activity) {
        // The only button just dismisses the dialog.
        NormalTipDialogFragment4 fragment = NormalTipDialogFragment4.newInstance("\u8bc6\u522b\u5230\u5546\u54c1", "\u8be5\u5546\u54c1\u6ca1\u6709\u53c2\u52a0\u6dd8\u5b9d\u5ba2\u63a8\u5e7f\uff0c\u65e0\u6cd5\u8f6c\u94fe");
        fragment.setConfirmButton("\u6211\u77e5\u9053\u4e86", view -> fragment.dismiss());
        fragment.showDialog(activity.getSupportFragmentManager(), "normalTipDialog");
    }

    // 商品详情弹窗
    protected void showClipboardGoodsDialog(String clipboard, ParseInfoEntity parseInfoEntity, FragmentActivity activity) {
        // Empty text shows no dialog. Each listener reads parseInfoEntity.getData() only when
        // clicked.
        if (TextUtils.isEmpty(clipboard)) return;

        ClipBoardGoodsDialogFragment fragment = ClipBoardGoodsDialogFragment.newInstance(parseInfoEntity, UserConfigManager.getInstance().getConfig(), clipboard);
        fragment.setOnDetailClickListener((v) -> {
            fragment.dismiss();
            NavigationUtils.openGoodsDetail(this, parseInfoEntity.getData().getGid(), "", "wnsb");
        });
        fragment.setOnDetailActionClickListener((v) -> {
            fragment.dismiss();
            NavigationUtils.openGoodsDetail(this, parseInfoEntity.getData().getGid(), "", true, "wnsb");
        });
        fragment.setOnRetryClickListener((v) -> {
            fragment.dismiss();
            // Retry dismisses the dialog and sends the same text for parsing again without
            // recording it again.
            parseClipboardText(clipboard);
        });
        fragment.setOnLoginClickListener((v) -> {
            NavigationUtils.toLogin(this, null);
            fragment.dismiss();
        });
        fragment.setOnStatusClickListener((v) -> {
            String status_code = parseInfoEntity.getData().getStatus_code();
            //对接其他状态
            if (TextUtils.equals(Constants.STATUS_NOT_AUTHORIZED, status_code)) {
                NavigationUtils.toAuthorize(this);
            } else if (TextUtils.equals(Constants.STATUS_AUTH_EXPIRED, status_code)) {
                NavigationUtils.toAuthorize(this);
            } else if (TextUtils.equals(Constants.STATUS_NOT_BOUND, status_code)) {
                NavigationUtils.toBind(this);
            } else if (TextUtils.equals(Constants.STATUS_NOT_LOGIN, status_code)) {
                NavigationUtils.toLogin(this, null);
            }
        });

        fragment.setOnShareClickListener((v) -> {
            // Builds the share entity from the parsed goods fields and dismisses the dialog after
            // navigating.
            NavigationUtils.toGoodsShare(this, false, new GoodsDetailsEntity(
                    new RecommendGoodsBaseBean(parseInfoEntity.getData().getGid(),
                            parseInfoEntity.getData().getItem_id(),
                            parseInfoEntity.getData().getD_title(),
                            parseInfoEntity.getData().getMain_pic(),
                            parseInfoEntity.getData().getPrice(),
                            parseInfoEntity.getData().getRate(),
                            parseInfoEntity.getData().getCoupon_end_time())));
            fragment.dismiss();
        });

        fragment.showDialog(activity.getSupportFragmentManager(), "ClipBoardGoodsDialogFragment");
    }

    protected void showClipboardTextDialog(String clipboard, FragmentActivity activity) {
        // Whitespace-only text such as "  " trims to empty, so no dialog appears.
        if (!TextUtils.isEmpty(clipboard) && !TextUtils.isEmpty(clipboard.trim())) {
            ClipBoardTextDialogFragment fragment = ClipBoardTextDialogFragment.newInstance(clipboard);
            fragment.setHideFlags(false, true);
            fragment.setTitleAndContent("\u526a\u5207\u677f\u6587\u6848\u672a\u5339\u914d\u5230\u5546\u54c1", "\u77e5\u9053\u4e86");
            fragment.setSearchClickListener(view -> fragment.dismiss());
            fragment.showDialog(activity.getSupportFragmentManager(), "clipBoardTextDialogFragment");
        }
    }

}
