/*
 * Hosts a WebView page inside a fragment. The URL comes from the "url" argument, cookies are
 * synced before each load, and pull-to-refresh or a code-30000 event reloads the current page. A
 * JS bridge lets the page ask for images (base64 or URL) to be saved to storage after a permission
 * check, optionally copying text and calling WeChatUtils.launch. HTML file inputs go through a
 * FileChooserHandler, which parks the page's callback in uploadMessage or uploadMessageArray until
 * onActivityResult answers it. After each finished page, signInAlmm may submit a login form with
 * intent-supplied credentials, then store the fetched account info through LitePal.
 */
package com.lordatix.plat_web_lib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.file.BitmapBase64Util;
import com.lordatix.basekit.file.FileSaveUtil;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.jsbridge.BridgeJumpUtil;
import com.lordatix.plat_web_lib.jsbridge.Callback;
import com.lordatix.plat_web_lib.jsbridge.JSBridge;
import com.lordatix.plat_web_lib.jsbridge.JSBridgeWebChromeClient;
import com.lordatix.plat_web_lib.jsbridge.impl.BridgeImpl;
import com.lordatix.plat_web_lib.jsbridge.impl.JsObserverListener;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.common.database.table.AlmmUserInfo;
import com.lordatix.kotlinbase.api.ApiBaseUrl;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.lordatix.basekit.util.PermissionInterceptor2;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.ImageCompressUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.WeChatUtils;
import com.lordatix.plat_web_lib.util.CustomWebView;
import com.lordatix.plat_web_lib.util.WebViewHelper;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.litepal.LitePal;

public class WebViewFragment extends Fragment {

    /**
     * This equals the literal 100 that openFileChooser passes to startActivityForResult, so its
     * results land in this case of onActivityResult.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 100;
    /**
     * Passed with IMAGE_WIDTH and IMAGE_HEIGHT to ImageCompressUtils.compress when handling a
     * camera result.
     */
    public static final int THUMB_SIZE = 400;
    public static final int IMAGE_HEIGHT = 900;
    public static final int IMAGE_WIDTH = 675;
    private static final int REQUEST_CODE_GET_CONTENT = 101;
    private static final int REQUEST_CODE_CAMERA = 102;
    private RelativeLayout rootLayout;
    private com.lordatix.uikit.topbar.QMUITopBar topBar;
    private ProgressBar progressBar;
    private LoadStatusView loadStatusView;
    private CustomWebView webView;

    /**
     * This is the pending single-file callback from chooseFile. It is nulled once answered, so
     * each callback receives at most one value.
     */
    private ValueCallback<Uri> uploadMessage;

    /**
     * This is the pending multi-file callback from onShowFileChooser. It is answered with URIs, or
     * with null on failure, and then cleared.
     */
    private ValueCallback<Uri[]> uploadMessageArray;

    private File cameraPhotoFile;
    private com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

    private WebSettings webSettings;
    private FileChooserHandler fileChooserHandler;

    private CompositeDisposable compositeDisposable;


    /**
     * Records the last URL routed through shouldOverrideUrlLoading, whatever its scheme.
     */
    private String lastUrl;
    SmartRefreshLayout refreshLayout;

    int pageCount = 0;

    /**
     * Reset at each page start. It is set when a load error arrives or the page title contains
     * 404, 500 or Error.
     */
    private boolean hasError = false;

    /**
     * Ensures the login form is submitted at most once per fragment instance, even though
     * onPageFinished can fire many times.
     */
    private boolean almmLoginSubmitted = false;


    /**
     * Storage permissions are requested first, and nothing is downloaded unless every one is
     * granted. Images are then fetched strictly in list order, one at a time, because concatMap
     * waits for each inner source. Loading runs on the io thread and saving happens on the main
     * thread. The first failure ends the stream in onError, so later images are skipped and a
     * failure toast is shown.
     */
    private void downloadPics(final List<String> urls, final boolean isBase64, final boolean pullUpWechat, final String copyText) {

        XXPermissions.with(this)
                .interceptor(new PermissionInterceptor2())
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        //下载图片，获取内部存储

                        if (allGranted) {
                            // fromArray needs an array, so the list is copied into one of matching
                            // size.
                            String[] array = urls.toArray(new String[urls.size()]);
                            LoadingHelper.show(getActivity(), "");

                            addDisposable(Observable.fromArray(array)
                                    .concatMap(this::loadImage)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()
                                    ).subscribeWith(new io.reactivex.observers.DisposableObserver<Bitmap>() {

                                @Override
                                public void onNext(@NonNull Bitmap bitmapDrawable) {
                                    LoadingHelper.show(getActivity(), "");


                                    // Images go to a per-user directory keyed by the current
                                    // user's id. The file name is "dtk" plus the current
                                    // millisecond plus "_img.jpg".
                                    String path = StorageManager.getInstance().getImageDir(UserManager.getInstance().getUserInfo(getActivity()).getUser_id());
                                    String name = "dtk" + System.currentTimeMillis() + "_img.jpg";
                                    FileSaveUtil.saveBitmap(getActivity(), bitmapDrawable, path, false, name);
                                }

                                @SuppressLint("NewApi")
                                @Override
                                public void onError(@NonNull Throwable e) {
                                    LoadingHelper.dismiss();
                                    ToastUtils.show("图片下载失败");
                                }

                                @SuppressLint("NewApi")
                                @Override
                                public void onComplete() {
                                    LoadingHelper.dismiss();
                                    // In the chat-app mode the text is copied only when non-empty,
                                    // and WeChatUtils.launch is called even when there is no text.
                                    if (pullUpWechat) {
                                        ToastUtils.show("图片已下载，文案已复制");
                                        if (!TextUtils.isEmpty(copyText)) {
                                            ClipboardUtils.copyText(getContext(), copyText);
                                        }
                                        WeChatUtils.launch(getActivity());
                                    }else{
                                        ToastUtils.show("下载成功");
                                    }
                                }
                            }));
                        }
                    }

                    // This adapter lets the concatMap method reference supply the captured
                    // isBase64 flag to loadBitmap.
                    private ObservableSource<Bitmap> loadImage(String s) throws Exception {
                        return loadBitmap(s, isBase64);
                    }

                });

    }

    /**
     * Base64 input is decoded in memory. URL input is loaded through Glide at original size, and
     * get() blocks until the bitmap is ready. That blocking is acceptable only because
     * downloadPics subscribes on the io scheduler. A null bitmap would make Observable.just throw,
     * which ends the stream in onError.
     */
    private ObservableSource<Bitmap> loadBitmap(String uri, boolean isBase64) throws ExecutionException, InterruptedException {
        if (isBase64) {
            Bitmap decoded = BitmapBase64Util.toBitmap(uri);
            return Observable.just(decoded);
        } else {
            Bitmap bitmap = Glide.with(this)
                    .asBitmap()
                    .load(ImageLoaderHelper.getImageUrl(uri))
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            return Observable.just(bitmap);
        }

    }

    /**
     * This is the URL from the fragment arguments. Refresh, login-change reloads and signInAlmm
     * all read it.
     */
    private String currentUrl;

    /**
     * With no arguments nothing is loaded and currentUrl stays null.
     */
    private void initUrlFromArguments(Bundle bundle) {
        if (bundle == null)
            return;
        currentUrl = bundle.getString("url");
        loadUrl(currentUrl);
    }


    /**
     * Reloads whatever page is showing; the argument URL is used only for the cookie sync.
     */
    private void onRefreshRequested(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        reloadUrl(currentUrl);

    }

    /**
     * Each load is also reported to the analytics helper, so tracking sees the URL.
     */
    private void loadUrlInWebView(String url) {
        WebView webView = this.webView;
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }


    /**
     * The URL is carried in the arguments so that initWebView can read it when the view is
     * created.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request code 0 is the single-file path: it opens a generic chooser for any type and returns
     * under REQUEST_CODE_GET_CONTENT. Any other code builds the intent from the WebView's
     * FileChooserParams. If no activity can handle that intent, the pending callback is answered
     * with null and cleared, so the page can open a chooser again.
     */
    @TargetApi(21)
    private void openFileChooser(int requestCode, WebChromeClient.FileChooserParams fileChooserParams) {
        Intent i;
        if (requestCode == 0) {
            i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_CODE_GET_CONTENT);
            return;
        }
        Intent intent;
        try {
            intent = fileChooserParams.createIntent();
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
    }


    /**
     * The photo is compressed to 675x900 with a 400 thumbnail size, and the media scanner is
     * notified of the compressed file. The multi-file callback gets the compressed file's URI. The
     * single-file callback gets the original photo path parsed as a URI. A missing file leaves
     * both callbacks unanswered.
     */
    @TargetApi(21)
    private void handleCameraResult() {
        if (cameraPhotoFile == null || !cameraPhotoFile.exists())
            return;
        String fileAbsolutePath = cameraPhotoFile.getAbsolutePath();
        File file = ImageCompressUtils.compress(getActivity(), fileAbsolutePath,
                IMAGE_WIDTH, IMAGE_HEIGHT, THUMB_SIZE);
        Uri uriPath = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriPath);

        getActivity().sendBroadcast(intent);
        Uri u = Uri.fromFile(file);
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(Uri.parse(fileAbsolutePath));
            uploadMessage = null;
        }
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(new Uri[]{u});
            uploadMessageArray = null;
        }
    }

    /**
     * The container is created lazily; onDestroy clears it, which disposes any in-flight download
     * or request.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);


    }


    /**
     * Cookies are synced for the URL before loading. The load itself is posted to the UI thread,
     * so this may be called from any thread. It needs the fragment to be attached, because
     * getActivity() is dereferenced.
     */
    public void loadUrl(String url) {
        Log.e("eeeeee==","刷新网页"+url);

        WebViewHelper.syncCookies(getActivity(), url);


        getActivity().runOnUiThread(() -> loadUrlInWebView(url));
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density 2.75
     * gives 27.5 + 0.5, which becomes 28.
     */
    int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Each case answers its own pending callback once and then clears it. A cancelled or empty
     * GET_CONTENT result passes null. For the file-chooser case, parseResult turns a non-OK result
     * into null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_GET_CONTENT:
                if (uploadMessage == null) {
                    return;
                }
                Uri uri = null;
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    uri = intent.getData();
                }

                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
                break;
            case REQUEST_CODE_CAMERA:
                handleCameraResult();
                break;
            case REQUEST_CODE_FILE_CHOOSER:
                if (uploadMessageArray == null) {
                    return;
                }
                Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                uploadMessageArray.onReceiveValue(uris);
                uploadMessageArray = null;
                break;

        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initWebView runs here, so the WebView and the first page load are set up every time the
        // view is created.
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        initWebView(view);
        // EventBus throws when an object registers twice, so registration is guarded. It is undone
        // in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Pending Rx work is disposed before the WebView is destroyed, so callbacks stop reaching
        // a dead fragment.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean msg) {
        // Code 30000 drops all cookies and reloads the current page, so the page picks up the new
        // login state.
        if(msg!=null&&msg.getCode()== 30000){
            WebViewHelper.clearCookies(getActivity());
            Log.e("eeeeeee","登录变化"+currentUrl);
            reloadUrl(currentUrl);

        }
    }

    /**
     * This and the next three lifecycle overrides only forward to FragmentTrackHelper for page
     * tracking.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * The webView field is assigned first, because the clients and loadUrl use it. The page load
     * is left to the end, so the bridge, the clients and the file handler are in place before the
     * first request.
     */
    protected void initWebView(View rootView) {
        CustomWebView customWebView = (CustomWebView) rootView.findViewById(R.id.webView);
        webView = customWebView;
        webView.setFragment(this);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refeshLayout);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        WebSettings webSetting = customWebView.getSettings();

        // The user agent is built from the WebView's default string by WebViewHelper.
        webSetting.setUserAgentString(WebViewHelper.getUserAgent(getActivity(), webSetting.getUserAgentString()));
        this.webSettings = webSetting;

        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load hit the network, so refreshes always fetch fresh content.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Calls the page makes under the name "bridge" reach intentCommon, which hands them to
        // BridgeJumpUtil. The download callbacks map onto downloadPics flags: base64, plain URL,
        // and URL plus copied text and chat-app launch.
        JSBridge bridge = new JSBridge();
        bridge.register("bridge", BridgeImpl.class, new JsObserverListener() {
            @Override
            public void intentCommon(WebView view, JSONObject data, final Callback callback) {
                BridgeJumpUtil.intentCommon(getActivity(), view, data, callback, new
                        BridgeJumpUtil.OnPageOperate() {

                            @Override
                            public void downloadPicsBase64(List<String> list) {
                                downloadPics(list, true, false, "");
                            }

                            @Override
                            public void downloadPicsUrl(List<String> list) {
                                downloadPics(list, false, false, "");
                            }

                            @Override
                            public void downloadPicsUrlAndPullUpWechat(List<String> list, String copyText) {
                                downloadPics(list, false, true, copyText);
                            }

                            @Override
                            public void sliderDidSuccess(String token) {

                            }
                        });

            }


        });

        customWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Network images are blocked when a page starts and unblocked here, so text lays
                // out before images load. signInAlmm runs after every finished page and decides
                // for itself whether to act.
                super.onPageFinished(view, url);
                webSettings.setBlockNetworkImage(false);
                refreshLayout.finishRefresh();
                signInAlmm(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hasError = false;

                webSettings.setBlockNetworkImage(true);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                hasError = true;

                refreshLayout.finishRefresh();
            }

            // Cookies are synced and the URL is recorded before routing. tel: opens the dialer.
            // Any other non-http(s) scheme, such as mailto:, is handed to the system with
            // ACTION_VIEW, and a missing handler is ignored. http and https URLs are loaded in
            // this WebView by hand. Every branch returns true, because each one has already
            // handled the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewHelper.syncCookies(getActivity(), url);
                Log.e("loadUrl==should",url);

                lastUrl = url;
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Throwable e) {
                        // No Phone application.
                    }
                    return true;
                } else if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Throwable e) {
                    }
                    return true;
                }
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hasError = true;
                refreshLayout.finishRefresh();
            }
        });
        customWebView.setWebChromeClient(new JSBridgeWebChromeClient(bridge) {

            // These selectFile variants carry no @Override; each one funnels into chooseFile and
            // ignores the accept and capture hints.
            public void selectFile(ValueCallback<Uri> uploadFile) {
                selectFileOfType(uploadFile, "");
            }

            public void selectFileOfType(ValueCallback<Uri> uploadFile, String acceptType) {
                if (fileChooserHandler != null) {
                    fileChooserHandler.chooseFile(uploadFile, acceptType);
                }
            }

            public void selectFileWithCapture(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                selectFileOfType(uploadFile, acceptType);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                boolean loadFailed = hasError;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // This is a plain substring test, so a title such as "Error loading" marks the
                // page as failed.
                if(title.contains("404")||title.contains("500")||title.contains("Error")){
                    hasError = true;
                }
            }

            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (fileChooserHandler != null)
                    fileChooserHandler.chooseFiles(filePathCallback, fileChooserParams);
                return true;
            }
        });


        setFileChooserHandler(new FileChooserHandler() {

            @Override
            public void chooseFiles(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A previous multi-file request still pending is answered with null before it is
                // replaced, so it is not left open.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                }
                uploadMessageArray = filePathCallback;
                openFileChooser(1, fileChooserParams);
            }

            @Override
            public void chooseFile(ValueCallback<Uri> uploadFile, String acceptType) {
                // The single-file path overwrites uploadMessage without answering any earlier
                // callback.
                uploadMessage = uploadFile;
                openFileChooser(0, null);
            }
        });


        initUrlFromArguments(getArguments());
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * Returns true only when the WebView consumed the back press by going back in its history;
     * otherwise the host should handle it.
     */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 联盟账号登录（AlmmAccountSettingDialog 带来 almm_name、almm_password）：登录页载入后填入账号密码提交；
     * 到了登录后的页面（登录页的 redirectURL），带登录的 cookie 取联盟用户信息，存下账号（同一 memberid 替换）后关闭
     */
    private void signInAlmm(WebView view, String url) {
        // Credentials are read from the host activity's intent, not from the fragment arguments.
        // Without a name or a redirectURL parameter on currentUrl, nothing happens.
        String name = getActivity().getIntent().getStringExtra("almm_name");
        String password = getActivity().getIntent().getStringExtra("almm_password");
        String redirect = currentUrl == null ? null : Uri.parse(currentUrl).getQueryParameter("redirectURL");
        if (name == null || redirect == null) {
            return;
        }
        // Any finished page whose URL does not start with the redirect value R is treated as the
        // login page. A page starting with R means login succeeded and the account fetch begins.
        if (!url.startsWith(redirect)) {
            if (almmLoginSubmitted) {
                return;
            }
            almmLoginSubmitted = true;
            // Building the values as a Gson JsonObject inserts them into the script as an escaped
            // JSON literal. The script fills the two form fields and submits the first form.
            JsonObject account = new JsonObject();
            account.addProperty("name", name);
            account.addProperty("password", password);
            view.evaluateJavascript("(function(a){document.getElementById('fm-login-id').value=a.name;"
                    + "document.getElementById('fm-login-password').value=a.password;document.forms[0].submit();})(" + account + ")", null);
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // The cookie header for the finished URL is read from CookieManager, so the request
        // carries the session the login produced.
        headers.put("Cookie", CookieManager.getInstance().getCookie(url));
        addDisposable(ApiController.INSTANCE.getService()
                .getAlimamaUserInfo(ApiBaseUrl.get("https://pub.alimama.com/") + "common/getUnionPubContextInfo.json", headers)
                .compose(RxSchedulers.Companion.io_main())
                .subscribe(json -> {
                    // "data" must be a JSON object that yields a non-zero memberid; anything else
                    // counts as a failed login.
                    AlmmUserInfo info = json.get("data") instanceof JsonObject ? new Gson().fromJson(json.get("data"), AlmmUserInfo.class) : null;
                    if (info == null || info.memberid == 0) {
                        ToastUtils.show("联盟账号登录失败");
                        return;
                    }
                    info.acctountName = name;
                    info.accountPwd = password;
                    info.cookie = headers.get("Cookie");
                    // Deleting rows with the same memberid before saving keeps one stored account
                    // per memberid.
                    LitePal.deleteAll(AlmmUserInfo.class, "memberid = ?", String.valueOf(info.memberid));
                    info.save();
                    // On success the whole host activity is closed.
                    getActivity().finish();
                }, e -> ToastUtils.show("联盟账号登录失败")));
    }

    /**
     * The WebView reloads its current page; the url argument is used only for the cookie sync and
     * the log.
     */
    public void reloadUrl(String url) {

        Log.e("eeeeee==reloadloadUrl","刷新网页"+url);

        WebViewHelper.syncCookies(getActivity(), url);
        webView.reload();

    }

    public void setFileChooserHandler(FileChooserHandler fileChooserHandler) {
        this.fileChooserHandler = fileChooserHandler;
    }

    /**
     * chooseFiles serves the multi-file onShowFileChooser path and chooseFile serves the
     * single-file selectFile paths. Each implementation must answer the callback it is given.
     */
    public interface FileChooserHandler {

        void chooseFiles(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void chooseFile(ValueCallback<Uri> uploadFile, String acceptType);
    }
}
