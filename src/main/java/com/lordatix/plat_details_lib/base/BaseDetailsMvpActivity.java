/*
 * Base activity for detail screens. It ties an MVP presenter to the activity lifecycle, binds
 * views once the layout is set, and watches the clipboard for product text. onCreate creates and
 * attaches the presenter, sets the layout (which applies status bar styling and ButterKnife
 * binding) and then calls initView; onDestroy undoes each of these. Every onResume posts a delayed
 * message to a weak-reference handler that reads the clipboard; by default, new text is saved and
 * sent to a parse API whose answer picks one of three dialogs. Rx subscriptions gather in a lazily
 * created composite that is disposed on destroy.
 */
package com.lordatix.plat_details_lib.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import api.ClipboardApi;
import com.lordatix.basekit.callback.AuthCallback;
import com.lordatix.basekit.dialog.ClipBoardTextDialogFragment;
import com.lordatix.basekit.dialog.NormalTipDialogFragment4;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.ParseClipboardEntity;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.ToastUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.netkit.converter.ApiSuccessConsumer;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.dialog.ClipBoardGoodsDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import constants.BundleKeys;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 详情模块公共 mvp Activity 基类。
 * 整合：通用 mvp 生命周期、剪切板检测。
 */
public abstract class BaseDetailsMvpActivity<T extends BasePresenter3> extends FragmentActivity implements MvpView {
    /**
     * Created in onCreate and set to null in onDestroy after detaching. It stays null if
     * createPresenter returns null, so code that uses it must null-check.
     */
    protected T presenter;
    protected Context context;
    /**
     * Created on the first addDisposable call and disposed in onDestroy. The field is only
     * null-checked, so a Disposable added after disposal goes into the disposed composite, which
     * RxJava disposes at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private Unbinder unbinder;
    /**
     * The handler is static and holds the activity only weakly, so a pending delayed message does
     * not keep a finished activity reachable.
     */
    private final ActivityHandler handler = new ActivityHandler(this);
    /**
     * Holds the Resources whose configuration was reset in onCreate.
     */
    protected Resources resources;

    protected abstract void initView();

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    /**
     * Subclasses return false to skip the clipboard check that onResume schedules.
     */
    protected boolean isClipboardCheckEnabled() {
        return true;
    }

    /**
     * Handles any message the same way, as a request for one clipboard check. The message content
     * is ignored.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<BaseDetailsMvpActivity> activityRef;

        public ActivityHandler(BaseDetailsMvpActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already be collected when the delayed message arrives; the check is
            // then dropped.
            BaseDetailsMvpActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            String clipboard = ClipboardUtils.getText(activity.getApplicationContext());
            String last = ToastUtils.getLastClipboard(activity.getApplicationContext());
            // Text passes only if it is non-empty, differs from the last saved clipboard text and
            // does not start with "mm_". For example, if "abc" was saved earlier and the clipboard
            // still holds "abc", nothing happens on the next resume.
            if (!TextUtils.isEmpty(clipboard)
                    && !TextUtils.equals(clipboard, last)
                    && !clipboard.startsWith("mm_")) {
                activity.onClipboardTextFound(clipboard, activity);
            }
        }
    }

    protected boolean isPageTrackEnabled() {
        return true;
    }

    /**
     * Read in setContentView to decide whether the translucent status bar and dark font are
     * applied.
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken from super.getResources before the configuration reset, so the stored field and
        // the reset refer to the same Resources object.
        Resources res = super.getResources();
        resources = res;
        // 重置为默认配置，避免系统字体缩放影响布局
        Configuration configuration = new Configuration();
        // A fresh Configuration set to defaults replaces the current values, including font scale,
        // on this Resources object.
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        // The presenter is created and attached before the layout and initView, so subclasses can
        // use it inside initView.
        presenter = createPresenter();
        context = this;
        if (null != presenter) {
            presenter.attachView(this);
        }

        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView, so views are bound by ButterKnife before
        // initView runs.
        setContentView(getLayoutId());
        initView();
    }

    @Override
    protected void onDestroy() {
        if (null != presenter) {
            // The view is detached before the reference is cleared, so the presenter stops
            // reaching this activity after destroy.
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Subscriptions are disposed before EventBus unregistration and before super.onDestroy.
        clearDisposables();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    @Override
    public void onError(Throwable t) {
        // no-op;子类按需覆写
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (isStatusBarEnabled()) {
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarDarkFont(this);

        }
        // Binding follows super.setContentView because ButterKnife needs the inflated views; the
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    public Context getContext() {
        return context;
    }

    public T getPresenter() {
        return presenter;
    }


    @Override
    public void openPageWithFlag() {
        Bundle b = new Bundle();
        // The target page receives KEY_FLAG set to true.
        b.putBoolean(BundleKeys.KEY_FLAG, true);
        NavigationUtils.openWithBundle(this, b);
    }

    @Override
    public void showLoading(String msg) {
        LoadingHelper.show(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.hide();
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages show no toast. The application context is used, so the toast does
        // not depend on this activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with this stop when the activity reaches ON_DESTROY.
        return com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public void addDisposable(io.reactivex.disposables.Disposable d) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(d);
    }

    public void clearDisposables() {
        // Uses dispose rather than clear, so the composite cannot be reused after this call.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isClipboardCheckEnabled()) {
            scheduleClipboardCheck(this);
        }
    }

    private void scheduleClipboardCheck(FragmentActivity activity) {
        // The check runs 250 ms after resume. The empty message only triggers
        // ActivityHandler.handleMessage.
        handler.sendMessageDelayed(Message.obtain(), 250L);
    }

    /**
     * The default saves the text as the last clipboard value before searching, so the same text is
     * not reported again. Overrides that skip the save lose that guard.
     */
    protected void onClipboardTextFound(String clipboardText, FragmentActivity activity) {
        ToastUtils.saveLastClipboard(activity.getApplicationContext(), clipboardText);
        searchGoodsByText(clipboardText);
    }

    /**
     * Empty text shows nothing. data must be non-null and have a first goods entry, because goods
     * info is read from it at once.
     */
    protected void showClipBoardGoodsDialog(String text, ParseClipboardEntity.TaoBaoDataBean data, FragmentActivity activity) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // This goods info is captured once and shared by the detail, coupon and convert listeners.
        ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean goodsInfoBean = data.firstGoods().getGoods_info();
        ClipBoardGoodsDialogFragment dialogFragment = ClipBoardGoodsDialogFragment.newInstance(data, ApiClientHolder.getInstance().getConfig(), text);
        dialogFragment.setOnGoodsClickListener(v -> openGoodsDetail(goodsInfoBean, v));
        dialogFragment.setOnCouponClickListener(v -> openGoodsCoupon(dialogFragment, goodsInfoBean, v));
        dialogFragment.setOnSearchClickListener(v -> searchClipboardText(dialogFragment, text, v));
        dialogFragment.setOnMoreClickListener(v -> openClipboardSearch(dialogFragment, v));
        dialogFragment.setOnCodeActionClickListener(v -> handleClipboardCode(data, v));
        dialogFragment.setOnConvertClickListener(v -> convertGoodsLink(goodsInfoBean, data, dialogFragment, v));
        dialogFragment.showDialog(activity.getSupportFragmentManager(), "ClipBoardGoodsDialogFragment");
    }

    @SensorsDataInstrumented
    private void openGoodsDetail(ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean goodsInfoBean, View view){
        // Opens the detail page for the clipboard goods id. The dialog is not dismissed here,
        // unlike the coupon handler.
        NavigationUtils.toGoodsDetail(BaseDetailsMvpActivity.this, goodsInfoBean.getGid(), "", "wnsb");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void openGoodsCoupon(ClipBoardGoodsDialogFragment dialogFragment, ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean goodsInfoBean, View view){
        // The dialog is dismissed before navigating to the coupon page.
        dialogFragment.dismiss();
        NavigationUtils.toGoodsCoupon(BaseDetailsMvpActivity.this, goodsInfoBean.getGid(), "", true, "wnsb");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void searchClipboardText(ClipBoardGoodsDialogFragment dialogFragment, String text, View view){
        dialogFragment.dismiss();
        // Runs the same parse request again on the same text, which can open a new dialog.
        searchGoodsByText(text);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void openClipboardSearch(ClipBoardGoodsDialogFragment dialogFragment, View view){
        NavigationUtils.toClipboardSearch(BaseDetailsMvpActivity.this);
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void handleClipboardCode(ParseClipboardEntity.TaoBaoDataBean data, View view){
        // Both the need-auth and the auth-expired codes open the auth page. Codes matching none of
        // the four branches only record the click.
        String code = data.getCode();
        if (TextUtils.equals(BundleKeys.CODE_NEED_AUTH, code)) {
            NavigationUtils.toAuthPage(BaseDetailsMvpActivity.this);
        } else if (TextUtils.equals(BundleKeys.CODE_AUTH_EXPIRED, code)) {
            NavigationUtils.toAuthPage(BaseDetailsMvpActivity.this);
        } else if (TextUtils.equals(BundleKeys.CODE_NEED_BIND, code)) {
            NavigationUtils.toBindPage(BaseDetailsMvpActivity.this);
        } else if (TextUtils.equals(BundleKeys.CODE_NOT_LOGIN, code)) {
            NavigationUtils.toLogin(BaseDetailsMvpActivity.this, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void convertGoodsLink(ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean goodsInfoBean, ParseClipboardEntity.TaoBaoDataBean data, ClipBoardGoodsDialogFragment dialogFragment, View view){
        // The entity is built from the goods info plus the material id of the first goods, then
        // the dialog is dismissed.
        NavigationUtils.toConvertLink(BaseDetailsMvpActivity.this, false, new GoodsDetailsEntity(new RecommendGoodsBaseBean(goodsInfoBean.getGid(),
                data.firstGoods().getMaterial_id(), goodsInfoBean.getTitle(), goodsInfoBean.getMain_pic(),
                goodsInfoBean.getPrice(), goodsInfoBean.getRate(), goodsInfoBean.getCoupon_end_time())));
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shown when the parse API returns error code 1010, meaning the text matched no goods.
     */
    protected void showClipBoardTextDialog(String text, FragmentActivity activity) {
        ClipBoardTextDialogFragment dialogFragment = ClipBoardTextDialogFragment.newInstance(text);
        dialogFragment.setButtonsVisible(false, true);
        dialogFragment.setContent("剪切板文案未匹配到商品", "知道了");
        dialogFragment.setOnConfirmClickListener(view -> dismissTextDialog(dialogFragment, view));
        dialogFragment.showDialog(activity.getSupportFragmentManager(), "clipBoardTextDialogFragment");
    }

    @SensorsDataInstrumented
    private static void dismissTextDialog(ClipBoardTextDialogFragment dialogFragment, View view){
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void showNotConvertibleDialog(FragmentActivity activity, String type) {
        // The taobao message is the default. Only "pdd" and "jd" replace it, so "tb" or any
        // unknown type keeps the default.
        String platfrom = "该商品没有参加淘宝客推广，无法转链";
        if ("pdd".equals(type)) {
            platfrom = "该商品没有参加拼多多推广，无法转链";
        } else if ("jd".equals(type)) {
            platfrom = "该商品没有参加京东推广，无法转链";
        }
        NormalTipDialogFragment4 dialogFragment = NormalTipDialogFragment4.newInstance("识别到商品", platfrom);
        dialogFragment.setPositiveButton("我知道了", view -> dismissTipDialog(dialogFragment, view));
        dialogFragment.showDialog(activity.getSupportFragmentManager(), "normalTipDialog");
    }

    @SensorsDataInstrumented
    private static void dismissTipDialog(NormalTipDialogFragment4 dialogFragment, View view){
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void searchGoodsByText(String text) {
        // Null or empty text sends no request.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", text);
        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // subscription is tracked so onDestroy disposes it.
        addDisposable(ClipboardApi.INSTANCE.parseClipboard(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSuccessConsumer<ParseClipboardEntity>() {
                    @Override
                    protected void onSuccess(ParseClipboardEntity entity) {
                        // Only responses with non-null data and code "1" are handled; anything
                        // else is dropped silently.
                        if (entity.getData() != null
                                && TextUtils.equals(entity.getCode(), "1")) {
                            if (entity.is_tb()) {
                                ParseClipboardEntity.TaoBaoDataBean tb = entity.getData().getTb();
                                String code = entity.getData().getTb().getCode();
                                // A not-promoted code shows the not-convertible dialog; any other
                                // tb code shows the goods dialog with the original text.
                                if (TextUtils.equals(BundleKeys.CODE_NOT_PROMOTED, code)) {
                                    showNotConvertibleDialog(BaseDetailsMvpActivity.this, "tb");
                                } else {
                                    showClipBoardGoodsDialog(text, entity.getData().getTb(), BaseDetailsMvpActivity.this);
                                }
                            } else if (entity.is_jd()) {
                                // 京东结果暂不处理
                            }
                        }
                    }
                }, new com.lordatix.netkit.converter.ApiErrorConsumer() {
                    @Override
                    protected void onTokenError() {

                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        // Code 1000 opens login only when no user is logged in. Code 1010 shows
                        // the no-match dialog, 1011 toasts the server message, and other codes do
                        // nothing.
                        if (code == 1000) {
                            if (!UserManager.getInstance().isLogin()) {
                                NavigationUtils.toLogin(BaseDetailsMvpActivity.this, null);
                            }
                        } else if (code == 1010) {
                            // The map value is the same text passed to this method.
                            showClipBoardTextDialog((String) map.get("content"), BaseDetailsMvpActivity.this);
                        } else if (code == 1011) {
                            com.lordatix.basekit.toast.ToastUtils.show(msg);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {

                    }
                }));
    }

    /**
     * Looks up the user service by its simple class name and does nothing if none is registered.
     * Only onInvalid, onNoAuth, onValid and onValidOneDayShow update the stored taobao auth state;
     * the other callbacks leave it unchanged.
     */
    public void checkTbAuthStatus() {
        Object result = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
        if (null != result) {
            try {
                ((IUserService) result).checkTbAuth(new AuthCallback() {
                    @Override
                    public void onAuthUrl(String s) {

                    }

                    @Override
                    public void onInvalid() {
                        UserManager.getInstance().setTbAuthState(BundleKeys.AuthState.INVALID);

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onNoAuth() {
                        UserManager.getInstance().setTbAuthState(BundleKeys.AuthState.NO_AUTH);
                    }

                    @Override
                    public void onValid() {
                        UserManager.getInstance().setTbAuthState(BundleKeys.AuthState.VALID);

                    }

                    @Override
                    public void onValidDayShow(int i) {

                    }

                    @Override
                    public void onValidOneDayShow(int i) {
                        UserManager.getInstance().setTbAuthState(BundleKeys.AuthState.VALID_ONE_DAY);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown by checkTbAuth are printed and swallowed, so the stored auth
                // state stays as it was.
                e.printStackTrace();
            }
        }
    }

}
