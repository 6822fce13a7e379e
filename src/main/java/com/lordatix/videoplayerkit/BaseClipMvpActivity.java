/*
 * A base activity that ties an MVP presenter, ButterKnife binding, RxJava subscriptions and
 * optional EventBus registration to the activity lifecycle, and checks the clipboard for new text
 * on each resume. onResume rebuilds a shared WindowEntry tagged "SearchGoodDialog" and posts a
 * delayed message to ActivityMessageHandler. That handler compares the clipboard with the last
 * recorded text and passes new text to copyAndConvert, which records it and calls convertClipText.
 * convertClipText sends the text to ClipboardService, branches on the is_tb, is_jd and is_pdd
 * flags of the reply, and maps each result code to an int that picks a goods dialog or an error
 * dialog. All of these dialogs except the buy-goods tip are shown through the same
 * searchDialogConfig entry, so onResume must have built it first.
 */
package com.lordatix.videoplayerkit;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordatix.basekit.Constants;
import com.lordatix.basekit.callback.AuthCallback;
import com.lordatix.basekit.dialog.ClipBoardTextDialogFragment;
import com.lordatix.basekit.dialog.NormalTipDialogFragment4;
import com.lordatix.basekit.entity.ClipGoodsErrorEntity;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.ParseClipboardEntity;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.ClipboardRecordUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.window_manager.WindowEntry;
import com.lordatix.basekit.window_manager.WindowManager;
import com.lordatix.basekit.window_manager.WindowType;
import com.lordatix.kotlinbase.dialog.jdpddfastsearch.ClipBoradErrorDialog;
import com.lordatix.kotlinbase.dialog.jdpddfastsearch.JdPddFastSearchDialog;
import com.lordatix.kotlinbase.manager.TbAuthManager;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.netkit.converter.ConverterCallback;
import com.lordatix.netkit.converter.ResponseConsumer;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.dialog.ClipBoardGoodsDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import constants.BundleKeys;

import org.greenrobot.eventbus.EventBus;

import window.WindowLayer;

import api.ClipboardService;

/**
 * Subclasses supply the layout, the presenter and initView, and can override the boolean hooks.
 * The MvpView callbacks below give presenters loading, toast, login and lifecycle-bound disposal.
 */
public abstract class BaseClipMvpActivity<T extends BasePresenter3> extends FragmentActivity implements MvpView {

    /**
     * Set by setContentView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Created and attached in onCreate, then detached and set to null in onDestroy. It can be null
     * if createPresenter returns null.
     */
    protected T presenter;
    protected Context context;
    protected Resources resources;
    /**
     * Created lazily by addDisposable. disposeRequests clears it.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Null until the first onResume and replaced on every resume. Each show method below swaps its
     * content, so calling one before onResume would dereference null.
     */
    private WindowEntry searchDialogConfig;

    /**
     * Runs the delayed clipboard check. It holds the activity only through a WeakReference, so a
     * message still queued after the activity is gone finds null and does nothing.
     */
    private final ActivityMessageHandler mHandler = new ActivityMessageHandler(this);

    @Override
    public void showLoading(String title) {
        LoadingHelper.show(BaseClipMvpActivity.this, title);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are skipped. The application context keeps the toast from holding
        // a reference to this activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Any Rx chain passed through this converter is disposed automatically when the lifecycle
        // reaches ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void openLoginPage() {
        // Shows a fixed message literal, then opens login with KEY_LOGIN_EXPIRED set to true so
        // the login page can tell this case apart.
        ToastUtils.show("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constants.KEY_LOGIN_EXPIRED, true);
        NavigationUtils.toLogin(this, bundle);
    }

    /**
     * By default errors are ignored; subclasses override this to react.
     */
    @Override
    public void onError(Throwable e) {
        // noop default
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismiss();
    }

    public void addDisposable(Disposable disposable) {
        // Lazy creation lets subclasses add subscriptions before any request is made.
        // disposeRequests uses clear rather than dispose, so the container stays usable after it.
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(disposable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Configuration.setToDefaults resets values such as fontScale to 1.0. Applying it before
        // setContentView means layouts inflate with default configuration values rather than the
        // device's settings.
        resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        
        // The presenter is created and attached before super.onCreate, so createPresenter runs
        // before fragments are restored. It must not rely on views, which are bound later in
        // setContentView.
        presenter = createPresenter();
        context = this;
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
        // This goes through the overridden setContentView, so status bar styling and ButterKnife
        // binding happen here.
        setContentView(getLayoutId());
        if (initEventBus()) {
            // Checking isRegistered first avoids registering the same instance twice with
            // EventBus.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }
        // Called last, after binding, so subclasses can use bound views inside initView.
        initView();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the field is nulled, so the presenter stops calling back
        // into a dying activity.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clears pending requests, including a clipboard parse still in flight, and dismisses any
        // loading dialog left open.
        disposeRequests();
        hideLoading();
        // Unregistration uses the same hook as onCreate, so initEventBus must return the same
        // value both times.
        if (initEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        {
            // Finds the entry queued by the previous resume. A dialog already showing is marked
            // not retained and dismissed; one still waiting in the queue is removed by tag.
            WindowEntry dismissWindow = WindowManager.getInstance().findWindow("SearchGoodDialog");
            if (dismissWindow != null) {
                if (dismissWindow.getDialog() != null && dismissWindow.getDialog().isShowing()) {
                    //当前已经show出来的弹框 需要dismiss
                    dismissWindow.setRetained(false);
                    dismissWindow.getDialog().dismiss();
                } else {
                    //还没show会被顶掉
                    WindowManager.getInstance().dismissWindow("SearchGoodDialog");
                }
            }
            // A fresh cancelable entry under the same tag, so the lookups above and the later
            // dismissWindow calls all find it. Its content is filled in only when a result dialog
            // is chosen.
            searchDialogConfig = new WindowEntry.Builder()
                    .setLayer(WindowLayer.DEFAULT)
                    .setType(WindowType.DIALOG)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setTag("SearchGoodDialog")
                    .build();
            WindowManager.getInstance().addWindow(searchDialogConfig);
        }

        Log.e("HHHHH","onResume: ");

        // The check is posted through the handler with a delay, not run inline. Subclasses can
        // turn it off by returning false from shouldCheckClipboard.
        if (shouldCheckClipboard()) {
            postClipboardCheck(this);
        }
        // Authorization is checked only for a logged-in user, on every resume.
        if (UserManager.getInstance().isLogin()) {
            checkTaobaoAuth();
            TbAuthManager.INSTANCE.getAPPAuthInfo();
        }
    }


    public void checkTaobaoAuth() {

        // The user service is looked up through the router by the interface's simple class name;
        // if none is registered, nothing happens. Any exception from checkTbAuth is printed and
        // swallowed.
        Object userService = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
        if (userService != null) {
            try {
                ((IUserService) userService).checkTbAuth(new AuthCallback() {
                    @Override
                    public void onAuthUrl(String url) {

                    }

                    @Override
                    public void onError() {

                    }

                    // Only four callbacks write UserManager's auth state: onInvalid sets EXPIRED,
                    // onNoAuth sets NO_AUTH, onValid sets VALID and onValidOneDayShow sets
                    // EXPIRING_SOON. The others leave it unchanged.
                    @Override
                    public void onInvalid() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRED);
                    }

                    @Override
                    public void onNoAuth() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH);
                    }

                    @Override
                    public void onValid() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
                    }

                    @Override
                    public void onValidDayShow(int days) {

                    }

                    @Override
                    public void onValidOneDayShow(int days) {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRING_SOON);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * clear disposes every held subscription but, unlike dispose, leaves the container able to
     * accept new ones.
     */
    public void disposeRequests() {
        if (this.compositeDisposable != null) {
            if (!this.compositeDisposable.isDisposed()) {
                this.compositeDisposable.clear();
            }
        }
    }

    /**
     * When true, onCreate registers this activity with the default EventBus and onDestroy
     * unregisters it.
     */
    protected boolean initEventBus() {
        return false;
    }

    /**
     * Gates the delayed clipboard check in onResume.
     */
    protected boolean shouldCheckClipboard() {
        return true;
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    /**
     * Read on each setContentView call to decide whether to apply the transparent status bar.
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set before binding, because ButterKnife.bind looks up views in the
        // inflated hierarchy.
        super.setContentView(layoutResID);
        if (isStatusBarEnabled()) {
            StatusBarUtils.applyTransparentStatusBar(this);
        }
        unbinder = ButterKnife.bind(this);
    }

    public Context getContext() {
        return context;
    }

    public T getPresenter() {
        return presenter;
    }

    /*******************************   剪切板逻辑  *********************/
    // 解析淘宝口令接口
    protected void convertClipText(final String clipText) {
        // Null or empty text ends here without a request, so no dialog appears.
        if (TextUtils.isEmpty(clipText)){
            return;
        }
        // The text is sent under the "content" key; onApiError reads it back from this map for the
        // no-match dialog.
        Map<String, String> params = new HashMap<>();
        params.put("content", clipText);
        // The request runs on the io scheduler and delivers on the main thread so dialogs can be
        // shown. It is held in the composite so onDestroy cancels it.
        addDisposable(ClipboardService.INSTANCE
                .parseClipboard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<ParseClipboardEntity>() {
                    @Override
                    protected void onSuccess(ParseClipboardEntity data) {
                        data.getData();
                        String msg = "";
                        // Only a top-level code of "1" is handled; any other code shows nothing.
                        // Inside, the is_tb, is_jd and is_pdd flags are checked in that order, and
                        // text matching none of them gets the plain text dialog.
                        if (TextUtils.equals(data.getCode(), "1")) {
                            if (data.is_tb()) {
                                //淘宝的解析结果
                                ParseClipboardEntity.TaoBaoDataBean tb = data.getData().getTb();
                                // The switch turns the tb code into codeInt. -1 marks success; any
                                // other value goes into the error entity with msg. An unknown
                                // code, for example "99", gets codeInt 5 and a message literal
                                // with "99" inserted.
                                String code = tb.getCode();
                                int codeInt = 5;
                                switch (code) {
                                    case "1":
                                        codeInt = -1;
                                        break;
                                    case "11":
                                        msg = "\u60a8\u5c1a\u672a\u914d\u7f6e\u8f6c\u94fePID\u6216PID\u65e0\u6548";
                                        codeInt = 3;
                                        break;
                                    case "12":
                                        msg = "\u60a8\u7684\u6dd8\u5b9d\u6388\u6743\u5df2\u8fc7\u671f";
                                        codeInt = 2;
                                        break;
                                    case "20":
                                        msg = "\u767b\u5f55\u540e\u8f6c\u94fe\u5206\u4eab\u540e\u624d\u4f1a\u6709\u4f63\u91d1";
                                        codeInt = 0;
                                        break;
                                    case "31":
                                        msg = "\u8f6c\u94fe\u5931\u8d25\uff0c\u6839\u636e\u8054\u76df\u8981\u6c42\uff0c\u4e0d\u652f\u6301\u6570\u5b57ID\u8f6c\u94fe";
                                        codeInt = 5;
                                        break;
                                    case "32":
                                        msg = "\u8f6c\u94fe\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u7b26\u5408\u4ee5\u4e0b\u8981\u6c42\uff1a\n" +
                                                "1\u3001\u8bf7\u5148\u5728\u624b\u6dd8\u5546\u54c1\u53f3\u4e0a\u89d2\u5206\u4eab\u5904\u590d\u5236\u94fe\u63a5\uff1b\n" +
                                                "2\u3001\u624b\u6dd8\u8d26\u53f7\u9700\u4e0e\u5f53\u524d\u6388\u6743\u7684\u8054\u76df\u8d26\u53f7\u4e00\u81f4\u3002";
                                        codeInt = 5;
                                        break;
                                    case "101":
                                        msg = "\u8f6c\u94fe\u5931\u8d25\uff0c\u4e0d\u652f\u6301\u8be5\u7c7b\u578b\u8f6c\u94fe";
                                        codeInt = 5;
                                        break;
                                    case "13":
                                        msg = "\u6388\u6743\u6dd8\u5b9d\u8054\u76df\u8d26\u53f7\u540e\uff0c\u5206\u4eab\u624d\u4f1a\u6709\u4f63\u91d1";
                                        codeInt = 1;
                                        break;
                                    default:
                                        msg = "\u8f6c\u94fe\u5931\u8d25\uff0c\u9519\u8bef\u7f16\u53f7\uff1a" + code + "\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5";
                                        codeInt = 5;
                                        break;
                                }
                                // A success code with no first goods is downgraded. For example,
                                // code "1" with firstGoods null becomes codeInt 5 with the
                                // server's message string and goes to the error dialog. This also
                                // guarantees that showTaobaoGoodsDialog always gets a non-null
                                // firstGoods.
                                if (tb.firstGoods() == null && codeInt == -1){
                                    msg = tb.getMsgString();
                                    codeInt = 5;
                                }
                                // This test runs before the codeInt test. A code equal to
                                // BundleKeys.CODE_TB_NOT_JOINED shows the platform tip whatever
                                // codeInt the switch chose.
                                if (TextUtils.equals(BundleKeys.CODE_TB_NOT_JOINED, code)) {
                                    showPlatformTipDialog(BaseClipMvpActivity.this, "tb");

                                } else if (codeInt == -1){

                                    showTaobaoGoodsDialog(clipText, tb, BaseClipMvpActivity.this);
                                    // Reads the boolean "buy_goods_tips" from preferences,
                                    // defaulting to false. The tip below opens while it is false.
                                    boolean buyGoodsTips = (boolean) SpHelper.get(BaseClipMvpActivity.this, "appName", "buy_goods_tips", false);
                                    //当还没弹出过 指引弹框时才做
                                    if (!buyGoodsTips) {
                                        // This tip is shown directly on the fragment manager, not
                                        // through the WindowManager queue, so it can appear on top
                                        // of the goods dialog.
                                        NavigationUtils.newBuyGoodsTipDialog().show(getSupportFragmentManager(), "openBuyGoodsTip");
                                    }
                                } else {

                                    // The last constructor argument depends on where the error
                                    // came from: 1 here, 4 in the jd branch, 5 in the pdd branch,
                                    // -1 on token error and -2 for API code 0.
                                    ClipGoodsErrorEntity entity = new ClipGoodsErrorEntity("",codeInt,msg,clipText,1);

                                    showClipErrorDialog(entity);
                                }
                            } else
                                if (data.is_jd()) {
                                    //京东的解析结果
                                    ParseClipboardEntity.JdDataBean jd = data.getData().getJd();
                                    String code = jd.getCode();
                                    int codeInt = 5;
                                    // For jd, code "111" keeps the server message and codes
                                    // "10011" and "10012" use message literals, all with codeInt
                                    // 1. "10023" gets codeInt 3, and any other code gets codeInt
                                    // 5.
                                    switch (code) {
                                        case "1":
                                            codeInt = -1;
                                            break;
                                        case "111":
                                            msg = jd.getMsg();
                                            codeInt = 1;
                                            break;
                                        case "10011":
                                            msg = "\u6388\u6743\u4eac\u4e1c\u8054\u76df\u8d26\u53f7\u540e\uff0c\u5206\u4eab\u624d\u4f1a\u6709\u4f63\u91d1";
                                            codeInt = 1;
                                            break;
                                        case "10012":
                                            msg = "\u4eac\u4e1c\u8054\u76dfId\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5";
                                            codeInt = 1;
                                            break;
                                        case "10023":
                                            msg = "\u60a8\u5c1a\u672a\u914d\u7f6e\u8f6c\u94fePID\u6216PID\u65e0\u6548";
                                            codeInt = 3;
                                            break;
                                        default:
                                            msg = "\u8f6c\u94fe\u5931\u8d25\uff0c\u9519\u8bef\u7f16\u53f7\uff1a" + code + "\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5";
                                            codeInt = 5;
                                            break;
                                    }
                                    // The same downgrade as the tb branch: success with a null or
                                    // empty goods list becomes codeInt 5 with the server's message
                                    // string.
                                    if ((jd.getData() == null||jd.getData().size()==0) && codeInt == -1){
                                        msg = jd.getMsgString();
                                        codeInt = 5;
                                    }
                                    if (codeInt == -1){
                                        // The bean is parcelled under "jd_bean" and the text under
                                        // "clipText" as arguments for JdPddFastSearchDialog.
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("jd_bean",jd);
                                        bundle.putString("clipText",clipText);
                                        JdPddFastSearchDialog dialog = new JdPddFastSearchDialog();
                                        dialog.setArguments(bundle);
                                        // The entry is added again because handleMessage and
                                        // onApiError can remove it by tag after onResume queued
                                        // it. Content is set before show so the queue displays
                                        // this dialog.
                                        WindowManager.getInstance().addWindow(searchDialogConfig);
                                        searchDialogConfig.setContent(dialog);
                                        if (!WindowManager.getInstance().isEmpty()) {
                                            WindowManager.getInstance().show(BaseClipMvpActivity.this,BaseClipMvpActivity.this.getSupportFragmentManager() );
                                        }
                                    }else {
                                        ClipGoodsErrorEntity entity = new ClipGoodsErrorEntity("",codeInt,msg,clipText,4);

                                        showClipErrorDialog(entity);
                                    }
                                } else if (data.is_pdd()) {
                                    //拼多多的解析结果
                                    ParseClipboardEntity.PddDataBean pdd = data.getData().getPdd();
                                    String code = pdd.getCode();
                                    int codeInt = 5;
                                    // For pdd, codes "111" and "112" both use the server message,
                                    // with codeInt 1 and 3. Any other code except "1" gets codeInt
                                    // 5.
                                    switch (code) {
                                        case "1":
                                            codeInt = -1;
                                            break;
                                        case "111":
                                            msg = pdd.getMsg();
                                            codeInt = 1;
                                            break;
                                        case "112":
                                            msg = pdd.getMsg();
                                            codeInt = 3;
                                            break;
                                        default:
                                            msg = "\u8f6c\u94fe\u5931\u8d25\uff0c\u9519\u8bef\u7f16\u53f7\uff1a" + code + "\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5";
                                            codeInt = 5;
                                            break;
                                    }
                                    // A success code with a null or empty pdd goods list becomes
                                    // codeInt 5 with the server's message string.
                                    if ((pdd.getData() == null||pdd.getData().size()==0) && codeInt == -1){
                                        msg = pdd.getMsgString();
                                        codeInt = 5;
                                    }
                                    if (codeInt == -1){
                                        Bundle bundle = new Bundle();
                                        // The same dialog as the jd branch, but the bean goes
                                        // under "pdd_bean", so the dialog can tell which bean it
                                        // received.
                                        bundle.putParcelable("pdd_bean",pdd);
                                        bundle.putString("clipText",clipText);
                                        JdPddFastSearchDialog dialog = new JdPddFastSearchDialog();
                                        dialog.setArguments(bundle);
                                        WindowManager.getInstance().addWindow(searchDialogConfig);
                                        searchDialogConfig.setContent(dialog);
                                        if (!WindowManager.getInstance().isEmpty()) {
                                            WindowManager.getInstance().show(BaseClipMvpActivity.this,BaseClipMvpActivity.this.getSupportFragmentManager() );
                                        }
                                    }else {
                                        ClipGoodsErrorEntity entity = new ClipGoodsErrorEntity("",codeInt,msg,clipText,5);

                                        showClipErrorDialog(entity);
                                    }
                                } else
                                    //不是指定平台的商品链接
                                    showClipTextDialog(clipText, BaseClipMvpActivity.this);
                        }
                    }
                }, new ConverterCallback() {

                    @Override
                    protected void onError(int code, String msg) {
                    }
                    @Override
                    protected void onTokenError() {
                        // A token error shows the error dialog with codeInt 0, a fixed message
                        // literal and -1 as the last argument.
                        ClipGoodsErrorEntity entity = new ClipGoodsErrorEntity("",0,"\u767b\u5f55\u540e\u8f6c\u94fe\u5206\u4eab\u540e\u624d\u4f1a\u6709\u4f63\u91d1",clipText,-1);

                        showClipErrorDialog(entity);
                    }
                    @Override
                    protected void onApiError(int code, String msg) {
                        // API code 0 gives an error dialog with the server message and codeInt 5.
                        // Code 1010 gives the no-match dialog for the original text, and 1011 only
                        // shows a toast. Every other code removes the search entry and shows
                        // whatever is still queued.
                        switch (code) {
                            case 0:
                                ClipGoodsErrorEntity entity = new ClipGoodsErrorEntity("",5,msg,clipText,-2);

                                showClipErrorDialog(entity);
                                return;
                            case 1010:
                                showClipNoMatchDialog(params.get("content"), BaseClipMvpActivity.this);
                                return;
                            case 1011:
                                ToastUtils.show(msg);
                                return;
                        }
                        WindowManager.getInstance().dismissWindow("SearchGoodDialog");
                        if (!WindowManager.getInstance().isEmpty()) {
                            //有的弹框
                            WindowManager.getInstance().show(BaseClipMvpActivity.this, BaseClipMvpActivity.this.getSupportFragmentManager());
                        }
                    }
                }));
    }

    /**
     * Wraps the entity under the "bean" key for ClipBoradErrorDialog, then shows it through the
     * shared entry the same way as the other result dialogs.
     */
    private void showClipErrorDialog(ClipGoodsErrorEntity entity){
        ClipBoradErrorDialog dialog = new ClipBoradErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean",entity);
        dialog.setArguments(bundle);

        WindowManager.getInstance().addWindow(searchDialogConfig);
        searchDialogConfig.setContent(dialog);
        if (!WindowManager.getInstance().isEmpty()) {
            WindowManager.getInstance().show(this, getSupportFragmentManager());
        }
    }

    protected void copyAndConvert(String text, FragmentActivity activity) {
        // Writing the text back to the clipboard and recording it as the last text makes the next
        // check skip it. For example, the user copies X and resumes, and X is converted; on the
        // next resume the clipboard still holds X, which equals the last text, so no request is
        // sent.
        ClipboardUtils.copyText(activity.getApplicationContext(), text);
        ClipboardRecordUtil.saveLastText(activity.getApplicationContext(), text);
        convertClipText(text);
    }

    private void postClipboardCheck(FragmentActivity activity) {
        // Sends an empty message after 250 ms. Both arguments are unused because the handler gets
        // the activity from its own reference.
        mHandler.sendMessageDelayed(Message.obtain(), 250);
    }

    protected void showClipTextDialog(String text, FragmentActivity activity) {
        // Null, empty and whitespace-only text show nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        } else if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        ClipBoardTextDialogFragment clipBoardTextDialogFragment = ClipBoardTextDialogFragment.newInstance(text);
        // The search button opens search with the same text, then dismisses the dialog.
        clipBoardTextDialogFragment.setSearchClickListener(view -> onCopyTextClick(activity, text, clipBoardTextDialogFragment, view));

        WindowManager.getInstance().addWindow(searchDialogConfig);
        searchDialogConfig.setContent(clipBoardTextDialogFragment);
        if (!WindowManager.getInstance().isEmpty()) {
            //有的弹框
            WindowManager.getInstance().show(BaseClipMvpActivity.this, BaseClipMvpActivity.this.getSupportFragmentManager());
        }
    }

    protected void showTaobaoGoodsDialog(String clipText, ParseClipboardEntity.TaoBaoDataBean cliprBoardDataEntity, FragmentActivity activity) {
        if (TextUtils.isEmpty(clipText)) {
            return;
        }
        // Called only with codeInt -1, which the check in convertClipText keeps to a non-null
        // firstGoods. The goods info is read once here and shared by the listeners below.
        ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean goodsBean = cliprBoardDataEntity.firstGoods().getGoods_info();
        // The fragment gets the parsed entity, the current user id from ApiClientHolder and the
        // original text. Seven listeners route its buttons to the private handlers below.
        ClipBoardGoodsDialogFragment dialogFragment = ClipBoardGoodsDialogFragment.newInstance(
                cliprBoardDataEntity,
                ApiClientHolder.getInstance().getUserId(), clipText);

        dialogFragment.setBuyClickListener(view -> onGoodsBuyClick(dialogFragment, goodsBean, cliprBoardDataEntity, view));
        dialogFragment.setOnDetailActionClickListener(view -> onGoodsCouponClick(dialogFragment, goodsBean, cliprBoardDataEntity, view));
        dialogFragment.setOnRetryClickListener(view -> onConvertTextClick(dialogFragment, clipText, view));
        dialogFragment.setOnLoginClickListener(view -> onLoginClick(dialogFragment, view));
        dialogFragment.setShortUrlClickListener(view -> openTaobaoShortUrl(cliprBoardDataEntity, view));
        dialogFragment.setOnStatusClickListener(view -> onCodeActionClick(cliprBoardDataEntity, view));
        dialogFragment.setOnDetailClickListener(view -> onGoodsDetailClick(goodsBean, cliprBoardDataEntity, dialogFragment, view));
        WindowManager.getInstance().addWindow(searchDialogConfig);
        searchDialogConfig.setContent(dialogFragment);
        if (!WindowManager.getInstance().isEmpty()) {
            //有的弹框
            WindowManager.getInstance().show(BaseClipMvpActivity.this, BaseClipMvpActivity.this.getSupportFragmentManager());
        }

    }

    @SensorsDataInstrumented
    private void onGoodsDetailClick(ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean goodsBean, ParseClipboardEntity.TaoBaoDataBean cliprBoardDataEntity, ClipBoardGoodsDialogFragment dialogFragment, View view) {
        // Navigation and dismissal happen only when the first goods has material_type "1".
        // Otherwise the click is tracked and the dialog stays open. is_dtk_goods picks between the
        // two detail screens.
        String materialUrl = goodsBean.getGid();
        if (TextUtils.equals("1", cliprBoardDataEntity.firstGoods().getMaterial_type())) {
            if (goodsBean.is_dtk_goods()) {
                NavigationUtils.openDtkGoodsDetail(materialUrl, cliprBoardDataEntity.firstGoods().getMaterial_id(), "", "wnsb");
            } else {
                NavigationUtils.openGoodsDetail(this, false, new GoodsDetailsEntity(new RecommendGoodsBaseBean(
                        materialUrl, cliprBoardDataEntity.firstGoods().getMaterial_id(),
                        goodsBean.getTitle(), goodsBean.getMain_pic(), goodsBean.getPrice(), goodsBean.getRate(), goodsBean.getCoupon_end_time())));
            }
            //做完转链 dialog消失
            dialogFragment.dismiss();
        }
        // Each handler marked @SensorsDataInstrumented ends by reporting the click to the
        // analytics helper, even when no branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openTaobaoShortUrl(ParseClipboardEntity.TaoBaoDataBean cliprBoardDataEntity, View view) {
        // An empty or missing short URL does nothing apart from tracking the click.
        if (!TextUtils.isEmpty(cliprBoardDataEntity.firstGoods().getShort_url())) {
            AlibcHelper.getInstance().openUrl(this, cliprBoardDataEntity.firstGoods().getShort_url());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onCodeActionClick(ParseClipboardEntity.TaoBaoDataBean cliprBoardDataEntity, View view) {
        // Compares the tb bean's code against BundleKeys constants. Two constants lead to the auth
        // page, one to binding and one to a web page; any other code only tracks the click.
        String errorCode = cliprBoardDataEntity.getCode();
        if (TextUtils.equals(BundleKeys.CODE_NOT_AUTHORIZED, errorCode)) {
            //未授权点开
            NavigationUtils.openAuthPage(this);
        } else if (TextUtils.equals(BundleKeys.CODE_AUTH_EXPIRED, errorCode)) {
            //授权失效按钮
            NavigationUtils.openAuthPage(this);
        } else if (TextUtils.equals(BundleKeys.CODE_LOGIN_REQUIRED, errorCode)) {
            //未登录点开
            NavigationUtils.toBind(this);
        } else if (TextUtils.equals(BundleKeys.CODE_AUTH_NOT_SET, errorCode)) {
            //未授权
            NavigationUtils.navigateTo(this, NavigationUtils.TYPE_WEB, null);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLoginClick(ClipBoardGoodsDialogFragment dialogFragment, View view) {
        // Navigation starts before the dialog is dismissed.
        NavigationUtils.toAuthorize(this);
        //登录 后去授权
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConvertTextClick(ClipBoardGoodsDialogFragment dialogFragment, String clipText, View view) {
        // The dialog is dismissed first, then the same text is parsed again, so the new result is
        // shown through the shared entry.
        dialogFragment.dismiss();
        convertClipText(clipText);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onGoodsCouponClick(ClipBoardGoodsDialogFragment dialogFragment, ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean goodsBean, ParseClipboardEntity.TaoBaoDataBean cliprBoardDataEntity, View view) {

        dialogFragment.dismiss();
        // Opens the goods page with true as the fifth argument; onGoodsBuyClick makes the same
        // call with false.
        NavigationUtils.openGoodsPage(this, goodsBean.getGid(), cliprBoardDataEntity.firstGoods().getMaterial_id(), "", true, "wnsb");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onGoodsBuyClick(ClipBoardGoodsDialogFragment dialogFragment, ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean.TaoBaoGoodsInfoBean title, ParseClipboardEntity.TaoBaoDataBean cliprBoardDataEntity, View view) {
        dialogFragment.dismiss();
        // The parameter named title is the goods info bean; only its gid is used.
        NavigationUtils.openGoodsPage(this, title.getGid(), cliprBoardDataEntity.firstGoods().getMaterial_id(), "", false, "wnsb");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void showClipNoMatchDialog(String text, FragmentActivity activity) {
        if (TextUtils.isEmpty(text)) {
            return;
        } else if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        ClipBoardTextDialogFragment dialogFragment = ClipBoardTextDialogFragment.newInstance(text);


        // Unlike showClipTextDialog, this version changes the hide flags and replaces the title
        // and button with fixed message literals. Its button only dismisses.
        dialogFragment.setHideFlags(false, true);
        dialogFragment.setTitleAndContent("\u526a\u5207\u677f\u6587\u6848\u672a\u5339\u914d\u5230\u5546\u54c1", "\u77e5\u9053\u4e86");
        dialogFragment.setSearchClickListener(view -> {
            onTextDialogDismissClick(dialogFragment, view);
        });
        WindowManager.getInstance().addWindow(searchDialogConfig);
        searchDialogConfig.setContent(dialogFragment);
        if (!WindowManager.getInstance().isEmpty()) {
            //有的弹框
            WindowManager.getInstance().show(BaseClipMvpActivity.this, BaseClipMvpActivity.this.getSupportFragmentManager());
        }
    }

    @SensorsDataInstrumented
    private static void onCopyTextClick(FragmentActivity activity, String text, ClipBoardTextDialogFragment clipBoardTextDialogFragment, View view) {
        // Static, so the listener reaches the activity only through the parameter passed in.
        NavigationUtils.openSearch(activity, text);
        clipBoardTextDialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onTextDialogDismissClick(ClipBoardTextDialogFragment dialogFragment, View view) {
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void showPlatformTipDialog(FragmentActivity activity, String platformType) {

        // platformType picks one of three message literals: "pdd", "jd", or any other value. This
        // class calls it only with "tb", which falls to the last one.
        NormalTipDialogFragment4 dialogFragment = NormalTipDialogFragment4.newInstance("\u8bc6\u522b\u5230\u5546\u54c1",
                "pdd".equals(platformType) ? "\u8be5\u5546\u54c1\u6ca1\u6709\u53c2\u52a0\u62fc\u591a\u591a\u63a8\u5e7f\uff0c\u65e0\u6cd5\u8f6c\u94fe" :
                        "jd".equals(platformType) ? "\u8be5\u5546\u54c1\u6ca1\u6709\u53c2\u52a0\u4eac\u4e1c\u63a8\u5e7f\uff0c\u65e0\u6cd5\u8f6c\u94fe" :
                                "\u8be5\u5546\u54c1\u6ca1\u6709\u53c2\u52a0\u6dd8\u5b9d\u5ba2\u63a8\u5e7f\uff0c\u65e0\u6cd5\u8f6c\u94fe");
        dialogFragment.setConfirmButton("\u6211\u77e5\u9053\u4e86", v -> {
            onTipDialogDismissClick(dialogFragment, v);
        });
        WindowManager.getInstance().addWindow(searchDialogConfig);
        searchDialogConfig.setContent(dialogFragment);
        if (!WindowManager.getInstance().isEmpty()) {
            WindowManager.getInstance().show(BaseClipMvpActivity.this, BaseClipMvpActivity.this.getSupportFragmentManager());
        }


    }


    @SensorsDataInstrumented
    private static void onTipDialogDismissClick(NormalTipDialogFragment4 dialogFragment, View view) {
        // Dismisses the tip and tracks the click; nothing else happens.
        dialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called at the end of onCreate, after the layout is bound.
     */
    protected abstract void initView();

    /**
     * Passed to setContentView in onCreate, after super.onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * May return null; the presenter calls in onCreate and onDestroy are then skipped.
     */
    protected abstract T createPresenter();

    private static class ActivityMessageHandler extends Handler {
        private final WeakReference<BaseClipMvpActivity> activityRef;

        public ActivityMessageHandler(BaseClipMvpActivity outer) {
            activityRef = new WeakReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null means the activity has been collected, and the message is dropped.
            BaseClipMvpActivity activity = activityRef.get();
            if (activity != null) {
                String clipText = ClipboardUtils.getText(activity.getApplicationContext());
                String lastCopiedText = ClipboardRecordUtil.getLastText(activity.getApplicationContext());
                // An empty clipboard, or the same text as last time, sends no request and removes
                // the queued search entry so nothing from it is shown.
                if (TextUtils.isEmpty(clipText) || TextUtils.equals(clipText, lastCopiedText)) {
                    WindowManager.getInstance().dismissWindow("SearchGoodDialog");
                    return;
                }
                // Text starting with "mm_" is left alone: no request and no dismissal, so the
                // entry stays queued.
                if (clipText.startsWith("mm_")) {
                    return;
                } else {
                    // Only new, non-empty text that does not start with "mm_" reaches this call,
                    // which records it and starts the parse.
                    activity.copyAndConvert(clipText, activity);
                }
            }
        }
    }
}
