/*
 * Shows an authorization web page whose URL comes from the launching bundle. The page loads
 * through AlibcHelper or through the plain WebView. The WebViewClient intercepts redirects to
 * known callback prefixes and reads success, code and message parameters from the query string. On
 * success or cancel, the activity posts a sticky EventBus event and finishes. The closing flag is
 * set before finish, so late page callbacks return early, and onResume clears it again. initView
 * reads the extras, builds the clients and only then loads, because the Alibc path needs the
 * client fields.
 */
package com.lordatix.plat_user_lib.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demo.enkit.UserAgentHelper;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.log.AppLogger;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import constants.BundleKeys;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class TbAuthActivity extends com.lordatix.basekit.mvp.BaseMvpActivity<BasePresenter3> {
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.auth_web)
    WebView authWeb;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private WebSettings webSettings;
    /**
     * Set by any main-frame load error or error-like page title. While true, onProgressChanged
     * leaves the loading state on screen, and each new page start clears it.
     */
    private boolean hasLoadError;
    /**
     * True only when the bundle's "hiddenSuccessToast" value is exactly "1".
     */
    private boolean hideSuccessToast;

    /**
     * The default title. A different non-empty title from the bundle replaces it and also turns
     * off useAlibc.
     */
    private String title = "淘宝授权";

    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    private Bundle argsBundle = null;
    private String authUrl;

    /**
     * Chooses the loading path in loadAuthPage. It is turned off only by a custom title in
     * readIntentExtras.
     */
    private boolean useAlibc = true;

    /**
     * Pull-to-refresh calls this again, so it must be safe to repeat. The page starts over through
     * the same path each time.
     */
    private void loadAuthPage() {
        // Falls back to the plain WebView when useAlibc is off or when AlibcHelper has not been
        // initialized. Both plain loads also report the URL to the analytics helper.
        if (!useAlibc) {
            authWeb.loadUrl(authUrl);
            SensorsDataAutoTrackHelper.loadUrl2(authWeb, authUrl);
            return;
        }
        if (AlibcHelper.getInstance().isInitialized) {
            // Passes the clients built in setupWebView, which must already have run, or null
            // clients would be handed over.
            AlibcHelper.getInstance().loadPage(this, authUrl, authWeb, webViewClient, webChromeClient);
            return;
        }
        authWeb.loadUrl(authUrl);
        SensorsDataAutoTrackHelper.loadUrl2(authWeb, authUrl);
    }


    /**
     * Wraps the caller's bundle under BundleKeys.BUNDLE, the key readIntentExtras looks for.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TbAuthActivity.class);
        intent.putExtra(BundleKeys.BUNDLE, bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tb_auth;
    }

    @Override
    protected com.lordatix.basekit.mvp.BasePresenter3 createPresenter() {
        return new com.lordatix.basekit.mvp.BasePresenter3<>();
    }

    // Returns the value of a "name=value" query parameter, or "" if absent
    private String extractParam(String param, String name) {
        // "success=1" gives "1". "msg=" gives "", because split drops the trailing empty piece and
        // leaves only one element.
        if (param.startsWith(name + "=")) {
            String[] successArr = param.split("=");
            if (successArr.length > 1) {
                return successArr[1];
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * volatile, so a write from closeActivity is seen by WebView callbacks that check it.
     */
    private volatile boolean closing = false;

    public void closeActivity() {
        // Set before finish so that page callbacks arriving while the activity closes return early
        // and do not show loading, toasts or events.
        closing = true;
        finish();
    }

    /**
     * Steps back through the WebView history first, and cancels the authorization only when there
     * is no page to go back to.
     */
    private void handleBack() {
        if (authWeb.canGoBack()) {
            authWeb.goBack();
        } else {
            cancelAuth();
        }
    }


    @Override
    protected void initView() {
        // Must run first, because the title, authUrl, useAlibc and hideSuccessToast it sets are
        // used by the steps below.
        readIntentExtras(getIntent());
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        cancelAuth();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAuthPage();
            }
        });

        // Must come before loadAuthPage, which hands webViewClient and webChromeClient to the
        // Alibc loader.
        setupWebView();
        loadAuthPage();
        topBar.setTitle(title);
    }

    private void cancelAuth() {
        // The event is sticky, so a subscriber that registers after this post still receives it.
        // The activity then closes.
        EventBus.getDefault().postSticky(new EventBusBean(99996));
        closeActivity();
    }

    private void readIntentExtras(Intent intent) {
        if (null != intent && intent.hasExtra(BundleKeys.BUNDLE)) {
            argsBundle = intent.getBundleExtra(BundleKeys.BUNDLE);
        }

        // If the address key is missing, authUrl stays null and the title and Alibc choice keep
        // their defaults.
        if (null != argsBundle && argsBundle.get("bundle_key_address") != null) {
            authUrl = argsBundle.getString("bundle_key_address");
            String param = argsBundle.getString(BundleKeys.TITLE);
            // A title equal to the default keeps the Alibc path. Any other non-empty title
            // switches to the plain WebView.
            if (!TextUtils.isEmpty(param) && !param.equals(title)) {
                title = param;
                useAlibc = false;
            }
        }
        if (argsBundle != null) {
            hideSuccessToast = TextUtils.equals(argsBundle.getString("hiddenSuccessToast"), "1");
        }
    }

    private void setupWebView() {
        webSettings = authWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        Log.e("xxxxx", "user-agent==: " + UserAgentHelper.getInstance(this).getUserAgent());
        // The helper's agent is appended to the WebView's default agent after a ";", not used in
        // its place.
        webSettings.setUserAgentString(webSettings.getUserAgentString().concat(";" + UserAgentHelper.getInstance(this).getUserAgent()));
        webViewClient = new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String s) {
                super.onLoadResource(view, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (closing) {
                    return;
                }
                // Allows network images again once the page has loaded. They are blocked in
                // onPageStarted.
                webSettings.setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (closing) {
                    return;
                }

                // Ends any pull-to-refresh spinner as soon as the next page begins, and clears the
                // error flag for the new load.
                refreshLayout.finishRefresh();
                hasLoadError = false;
                showLoading("");
                // Holds back network images until onPageFinished, so the page's text loads first.
                webSettings.setBlockNetworkImage(true);
            }

            // This older overload has no request to inspect, so every error it reports is treated
            // as a page error.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                hasLoadError = true;
                onError(null);
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                // Errors for images, scripts or frames inside the page are ignored. Only a
                // main-frame failure shows the error state.
                if (!req.isForMainFrame()) {
                    return;
                }
                hasLoadError = true;
                onError(null);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppLogger.error("XXXXXX", url);
                // Dial links go to the dialer. If no app can handle them, the throwable is
                // swallowed and the WebView still does not load the link.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Throwable ignored) {
                    }
                    return true;
                } else if (url.startsWith("https://api.example/go_app_api/v1/pdd-oauth-app-callback")) {
                    // The query starts after the first "?". If there is no "?", indexOf gives -1
                    // and the whole URL is split instead, so no parameter matches and the failure
                    // branch runs.
                    String redirectParams = url.substring(url.indexOf("?") + 1);
                    if (!TextUtils.isEmpty(redirectParams)) {
                        String[] params = redirectParams.split("&");
                        String authResult = "";
                        String errorMsg = "";
                        for (String param : params) {
                            if (param.startsWith("success=")) {
                                authResult = extractParam(param, "success");
                            } else if (param.startsWith("msg=")) {
                                errorMsg = extractParam(param, "msg");
                            }
                        }
                        // Only success=1 counts as success. For "?success=1&msg=x", the WebView is
                        // destroyed, the activity closes and a sticky event with code 99998 is
                        // posted.
                        if ("1".equals(authResult)) {
                            authWeb.destroy();
                            closeActivity();
                            EventBus.getDefault().postSticky(new EventBusBean(99998));
                        } else {
                            try {
                                // On failure, the message is URL-decoded as UTF-8 before it is
                                // shown. An absent msg shows an empty toast.
                                ToastUtils.show(URLDecoder.decode(errorMsg, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Always returns true, so the callback page itself is never loaded into the
                    // WebView.
                    return true;
                } else if (url.startsWith("https://auth-one.example/cps-tb-info") || url.startsWith("https://auth-two.example/cps-tb-info")) {
                    String redirectParams = url.substring(url.indexOf("?") + 1);
                    if (!TextUtils.isEmpty(redirectParams)) {
                        String[] params = redirectParams.split("&");
                        String authResult = "";
                        String subCode = "";
                        String subMsg = "";
                        String msg = "";
                        for (String param : params) {
                            // Prefix tests run in order, so "sub_code" is checked before "msg". A
                            // "sub_msg" parameter does not start with "msg", so it still reaches
                            // its own branch.
                            if (param.startsWith("code=")) {
                                //code=1已授权
                                authResult = extractParam(param, "code");
                            } else if (param.startsWith("sub_code")) {
                                subCode = extractParam(param, "sub_code");
                            } else if (param.startsWith("msg")) {
                                msg = extractParam(param, "msg");
                            } else if (param.startsWith("sub_msg")) {
                                subMsg = extractParam(param, "sub_msg");
                            }
                        }
                        // Both code and sub_code must equal "1". For example, code=1&sub_code=0 is
                        // treated as a failure.
                        if ("1".equals(authResult) && "1".equals(subCode)) {
                            if (!hideSuccessToast) {
                                ToastUtils.show("授权成功!");
                            }
                            closeActivity();
                            EventBus.getDefault().postSticky(new EventBusBean(99999));
                        } else {
                            try {
                                // The failure text is chosen in order: msg first, then sub_msg,
                                // then a fixed failure message.
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.show(URLDecoder.decode(msg, "UTF-8"));
                                } else if (!TextUtils.isEmpty(subMsg)) {
                                    ToastUtils.show(URLDecoder.decode(subMsg, "UTF-8"));
                                } else {
                                    ToastUtils.show("授权失败");
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
                // Other web links stay inside this WebView, so their later redirects still pass
                // through this method.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    return true;
                }
                // Any other scheme is handed to the system as a browsable VIEW intent. Clearing
                // the component and selector leaves the choice of handler to intent resolution.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    startActivity(intent);
                } catch (Throwable ignored) {
                }
                return true;
            }


        };

        authWeb.setWebViewClient(webViewClient);

        webChromeClient = new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is cancelled right away, so the page does not wait for a dialog that
                // is never shown.
                result.cancel();
                if (closing) {
                    return true;
                }

                // An alert from the page shows its text, closes the activity and posts the same
                // 99999 event as the code=1 success branch.
                ToastUtils.show("" + message);
                authWeb.destroy();
                closeActivity();
                EventBus.getDefault().postSticky(new EventBusBean(99999));
                return true;
            }


            @Override
            public void onProgressChanged(WebView view,
                                          int newProgress) {
                // Hides the loading indicator on every progress step unless an error has been
                // flagged. An error state therefore stays visible.
                if (!hasLoadError) {
                    hideLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Any title containing "404", "500" or "Error" is treated as a failed load, even
                // when the HTTP request succeeded.
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    hasLoadError = true;
                    onError(null);
                }
            }
        };
        authWeb.setWebChromeClient(webChromeClient);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never finishes the activity directly.
        // handleBack decides between going back a page and cancelling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            handleBack();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears the flag so that the page callbacks act again after the activity returns to the
        // foreground.
        closing = false;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before the view was bound. The WebView is destroyed
        // before super.onDestroy runs.
        if (authWeb != null) {
            authWeb.destroy();
        }
        super.onDestroy();
    }

}
