/*
 * Runs a web-page slider check inside a dialog and reports the page's result to a native callback.
 * newInstance puts the URL into the arguments and keeps the SliderResultCallback in a field.
 * onCreateView reads the URL, looks up the close image and the WebView, then calls setupViews,
 * which configures the WebView, registers a JS bridge named "bridge" and loads the page. When the
 * page reports sliderDidSuccess through BridgeJumpUtil, a non-empty result goes to onSuccess and
 * an empty one goes to onFailure. As a ManagedDialog it is shown only for a live activity, and the
 * dismiss listener set in onViewCreated notifies the window manager's listener after the
 * fragment's own dismiss handling.
 */
package com.lordatix.basekit.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.lordatix.basekit.R;
import com.lordatix.basekit.jsbridge.BridgeJumpUtil;
import com.lordatix.plat_web_lib.jsbridge.Callback;
import com.lordatix.plat_web_lib.jsbridge.JSBridge;
import com.lordatix.plat_web_lib.jsbridge.JSBridgeWebChromeClient;
import com.lordatix.plat_web_lib.jsbridge.impl.BridgeImpl;
import com.lordatix.plat_web_lib.jsbridge.impl.JsObserverListener;
import com.lordatix.basekit.statuebar.ScreenUtils;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.window_manager.ManagedDialog;
import com.lordatix.basekit.window_manager.WindowDismissListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONObject;

public class LoginSliderDialog extends AnzoUiBaseDialogFragment implements ManagedDialog {

    private View.OnClickListener closeClickListener, confirmClickListener;
    /**
     * Set by the window manager through setOnWindowDismissListener and called from the dialog
     * dismiss listener installed in onViewCreated.
     */
    private WindowDismissListener windowDismissListener;
    private DialogInterface.OnDismissListener dismissListener5;
    /**
     * Kept in a field rather than in the arguments, so a fragment the system recreates from saved
     * state has none, and sliderDidSuccess then returns early.
     */
    private SliderResultCallback sliderCallback;
    private String url,firstText,secondText;
    private boolean showCloseButton = true,showMask;
    private AppCompatImageView closeImage;
    private WebView webView;
    private WebSettings webSettings;
    private void setupViews() {
        // The default close handler is set first and replaced when a caller listener exists, in
        // which case closing the dialog becomes the caller's job.
        closeImage.setOnClickListener(this::onCloseClick);
        if (closeClickListener != null) {
            closeImage.setOnClickListener(closeClickListener);
        }
        webSettings = webView.getSettings();
        // The slider page and the bridge both rely on script, and DOM storage lets the page keep
        // web storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        // Together with overview mode below, this makes the page lay out at its own viewport width
        // and then scale to fit the WebView.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode (true);
        final JSBridge jsBridge = new JSBridge();
        // Page calls to the "bridge" handler are passed to BridgeJumpUtil, which calls back into
        // the OnPageOperate methods below. Only sliderDidSuccess does anything here.
        jsBridge.register("bridge", BridgeImpl.class, new JsObserverListener() {
            @Override
            public void intentCommon(WebView view, JSONObject data, Callback callback) {
                BridgeJumpUtil.intentCommon(getActivity(), view, data, callback, new BridgeJumpUtil.OnPageOperate() {
                    @Override
                    public void downloadPicsBase64(List<String> pictureList) {

                    }

                    @Override
                    public void downloadPicsUrl(List<String> pictureList) {

                    }

                    @Override
                    public void sliderDidSuccess(String paramStr) {
                        // With no callback the result is dropped silently.
                        if (sliderCallback == null) {
                            return;
                        }
                        // A null or empty result counts as failure and is reported with a fixed
                        // network-error message rather than the page's data.
                        if (!TextUtils.isEmpty(paramStr)) {
                            sliderCallback.onSuccess(paramStr);
                        } else {
                            sliderCallback.onFailure("网络异常");
                        }
                    }

                    @Override
                    public void downloadPicsUrlAndPullUpWechat(List<String> pictureList, String content) {

                    }
                });
            }
        });
		// The chrome client receives the jsBridge so that messages from the page reach the handler
		// registered above. Progress and file-choosing hooks are no-ops.
		webView.setWebChromeClient(new JSBridgeWebChromeClient(jsBridge){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView webView, int i) {

			}
			// These overloads carry no @Override. The one-argument form passes "" as the accept
			// type and the three-argument form drops capture, so every path ends in the empty
			// two-argument method.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}



			/**
			 * For Android  > = 5.0
			 */
			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public boolean onShowFileChooser(WebView webView,
											 ValueCallback<Uri[]> filePathCallback,
											 FileChooserParams fileChooserParams) {
				// Returning true tells WebView that the request has been taken, so it shows no
				// chooser of its own.
				return true;
			}

		});
        // A null or empty URL leaves the WebView blank, and reloadWebView then does nothing as
        // well.
        if (!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
            // Reports the same load to the analytics SDK, which tracks WebView URLs separately.
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    private void readArguments(Bundle bundle) {
        // Without arguments, url keeps whatever value it already had, normally null.
        if (bundle == null) {
            return;
        }
        url = bundle.getString("url");
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static LoginSliderDialog newInstance(String url, SliderResultCallback sliderResultCallback) {
        LoginSliderDialog fragment = new LoginSliderDialog();
        fragment.sliderCallback = sliderResultCallback;
        Bundle args = new Bundle();
        // The URL goes into the arguments, which survive recreation, unlike the callback stored on
        // the line above.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setOnWindowDismissListener(WindowDismissListener listener) {
        this.windowDismissListener = listener;
    }

    @Override
    public void show(Activity activity, FragmentManager fragmentManager) {
        // Showing is skipped silently for a null, finishing or destroyed activity. In that case no
        // dialog exists, and no dismiss or window listener will ever fire.
        if ( activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The tag matches getClassName, so the fragment can be found in the manager under the
            // same name.
            showDialog(fragmentManager,  "LoginSliderDialog");
        }
    }

    /**
     * Closing through dismiss() notifies the window listener once, through the dialog's dismiss
     * listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public String getClassName() {
        return "LoginSliderDialog";
    }
    /**
     * webView is assigned only in onCreateView, so this must not be called before the view has
     * been created.
     */
    public void reloadWebView() {
        if (!TextUtils.isEmpty(url)){
            webView.reload();
        }
    }
    public void setCloseClickListener(View.OnClickListener clickListener) {
        this.closeClickListener = clickListener;
    }
    public void setDismissListener3(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener5 = dismissListener;
    }
    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }
    public void setTexts(String text, String text1) {
        firstText = text;
        secondText = text1;

    }
    public void setDisplayOptions(boolean showCloseButton, boolean showMask) {
        this.showCloseButton = showCloseButton;
        this.showMask = showMask;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        readArguments(args);
        // Inflation and the lookups below must come before setupViews, which uses closeImage and
        // webView, and after readArguments, which supplies the url that setupViews loads.
        View view = inflater.inflate(R.layout.dialog_login_slider, container);
        closeImage  = view.findViewById(R.id.img_close);
        webView = view.findViewById(R.id.x5_web);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener5 != null) {
            dismissListener5.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7F;
        // The width is the screen width minus twice the pixel value DensityUtil.dp2px returns for
        // 12, giving a margin on each side. For example, if that value is 36 on a 1080-pixel-wide
        // screen, the width is 1080 - 72 = 1008.
        int width = ScreenUtils.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 12) * 2;
        layoutParams.width = width;
        // The size is written straight into the attributes instead of through setLayout, so the
        // computed width is applied by setAttributes below.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 点击外部不可关闭
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog's dismiss listener is replaced here. The wrapper calls the fragment's
        // onDismiss itself, so the fragment's teardown and dismissListener5 still run, and it
        // notifies the window listener only after that.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LoginSliderDialog.this.onDismiss(dialog);
                if (windowDismissListener != null) {
                    windowDismissListener.onDismiss();
                }
            }
        });
    }



}
