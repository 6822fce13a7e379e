/*
 * Shows a preview page in a WebView, reached through the "/album/preview" route. initView binds
 * the views, sets the status bar flags, the back button and the WebView settings, and installs
 * both web clients. Only after that does it call handleIntent, which loads the URL and sets the
 * title from the launching intent's extras. The two clients share the loadFailed flag: a page
 * start clears it, and an error callback or an error-like title sets it. Back key presses walk the
 * WebView history before the page closes.
 */
package com.lordatix.plat_album_lib.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.plat_album_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.BundleKeys;

@Route(path = "/album/preview")
public class AlbumPreviewActivity extends BaseMvpActivity<BasePresenter3> {

	AppCompatTextView tipText;
	private WebView webView;
	private WebSettings webSettings;
	private QMUITopBar topBar;
	private ProgressBar progressBar;
	private LoadStatusView loadStatusView;
	/**
	 * Set by both onReceivedError overloads and by error-like titles, and cleared in
	 * onPageStarted. onProgressChanged reads it to decide whether to hide loading.
	 */
	private boolean loadFailed = false;
	private RelativeLayout rootLayout;

	private void showTitle(String title) {
		topBar.setTitle(title);
	}

	private void loadUrl(String url) {
		webView.loadUrl(url);
		SensorsDataAutoTrackHelper.loadUrl2((webView), url);
	}

	/**
	 * Each extra is handled on its own. A missing URL leaves the page blank but can still show a
	 * title, and a null intent does nothing.
	 */
	private void handleIntent(Intent intent) {
		if(intent != null && intent.hasExtra(BundleKeys.URL)){
			String url = intent.getStringExtra(BundleKeys.URL);
			loadUrl(url);
		}
		if(intent != null && intent.hasExtra(BundleKeys.TITLE)){
			String title = intent.getStringExtra(BundleKeys.TITLE);
			showTitle(title);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.album_activity_preview;
	}

	@Override
	protected BasePresenter3 createPresenter() {
		return new BasePresenter3();
	}

	/**
	 * Empty, as are hideLoading and onError. The web callbacks below still call all three, so
	 * giving them bodies changes what the user sees during loads and failures.
	 */
	@Override
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void onError(Throwable error) {

	}

	@Override
	protected void initView() {
		rootLayout = findViewById(R.id.rl_root);
		topBar = findViewById(R.id.top_bar);
		tipText = findViewById(R.id.tv_remind);
		tipText.setText("当前为预览页面，仅作效果示例，生成后会展示您的信息。");
		progressBar = findViewById(R.id.progress_webview);
		loadStatusView = findViewById(R.id.load_status_view);
		webView = findViewById(R.id.x5_web);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		//取消设置透明状态栏，使 ContentView 内容不再覆盖状态栏
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						closePage();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		//允许访问文件
		webSettings.setAllowFileAccess(true);
		//支持缩放，默认为true
		webSettings.setSupportZoom(false);
		// A wide viewport with overview mode scales the page to the screen width, and
		// SINGLE_COLUMN asks the WebView to lay content out in one column.
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every branch returns true, so the WebView never navigates by itself. tel: links
				// open the dialer, http: and https: links load in this same WebView with tracking,
				// and any other scheme goes to an external ACTION_VIEW handler. If no app can
				// handle the intent, the failure to start it is swallowed.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					try {
						startActivity(intent);
					} catch (Throwable t) {
					}
					return true;
				} else if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
					SensorsDataAutoTrackHelper.loadUrl2((view), url);
					return true;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(intent);
					} catch (Throwable t) {
					}
					return true;
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webSettings.setBlockNetworkImage(false);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				loadFailed = false;
				AlbumPreviewActivity.this.showLoading("");
				// Network images are blocked from page start until onPageFinished unblocks them,
				// so image downloads wait until the page has finished loading.
				webSettings.setBlockNetworkImage(true);
			}

			// Both onReceivedError overloads are overridden because the int-code form is used on
			// older API levels and the request-based form on API 23 and later. Each one marks the
			// load as failed.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loadFailed = true;
				AlbumPreviewActivity.this.onError(null);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				loadFailed = true;
				AlbumPreviewActivity.this.onError(null);
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Called many times as progress advances. Once a failure is flagged, progress
				// updates stop hiding the loading state.
				if (!loadFailed) {
					AlbumPreviewActivity.this.hideLoading();
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Treats a title containing "404", "500" or "Error" as a failed page. For example,
				// a title of "500 Internal Server Error" sets loadFailed and calls onError.
				if (title.contains("404") ||
						title.contains("500") ||
						title.contains("Error")) {
					loadFailed = true;
					AlbumPreviewActivity.this.onError(null);
				}
			}
		});
		handleIntent(getIntent());
	}

	public void closePage() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Intercepts Back only when the WebView has history, so goBackOrClose always takes its
		// goBack branch here. Otherwise the key falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			goBackOrClose();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void goBackOrClose() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			closePage();
		}
	}

	public void setRootBackground(Drawable drawable) {
		rootLayout.setBackground(drawable);
		StatusBarUtils.applyTransparentStatusBar(this);
	}
}
