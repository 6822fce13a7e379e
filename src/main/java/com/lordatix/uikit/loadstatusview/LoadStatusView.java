/*
 * Overlays load states (loading, failed with retry, empty, no network) on top of whatever content
 * this FrameLayout holds. Each state view is inflated lazily from its own layout and cached, and
 * its getter reapplies the current icon, text and retry listener on every call. Every show method
 * first removes all four cached views and then adds one, so at most one state is shown; success
 * removes them all to reveal the content. The LoadStatusCallback methods and the short aliases
 * such as loading and error only forward to these show methods.
 */
package com.lordatix.uikit.loadstatusview;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoadStatusView extends FrameLayout implements LoadStatusCallback {
    private View.OnClickListener retryClickListener;
    private View.OnClickListener showArticleClickListener;
    protected Context context;


    private int retryIconRes;
    private String retryText;

    private int loadingIconRes;
    private String loadingText;

    private int emptyIconRes;
    private String emptyText;

    private View loadingView, retryView, emptyView, noNetView;
    private CharSequence defaultRetryText;

    /**
     * Text priority: a non-empty cause wins, then retryText from setRetryStyle, then the layout's
     * own text saved on first inflation. For example, showFailedView("Timeout") shows Timeout even
     * when retryText is set, while showDefaultFailedView falls back to retryText or the default.
     */
    public View buildRetryView(String cause) {
        if (retryView == null) {
            retryView = LayoutInflater.from(context).inflate(R.layout.global_retry_view, null);
            // Saved once, before any setText, so the layout's original text stays available as the
            // last fallback.
            defaultRetryText = ((TextView) retryView.findViewById(R.id.loading_retry)).getText();
            // Setting a null listener still makes the view clickable, so taps on the status view
            // are consumed instead of reaching content beneath it.
            retryView.setOnClickListener(null);
        }
        View llLoading = retryView.findViewById(R.id.global_retry_loading);
        llLoading.setVisibility(VISIBLE);
        llLoading.setOnClickListener(retryClickListener);

        ImageView imageView = (ImageView) retryView.findViewById(R.id.try_icon);
        // Zero means no custom icon; the view keeps the drawable it already shows.
        if (retryIconRes != 0) {
            imageView.setImageDrawable(getResources().getDrawable(retryIconRes));
        }

        TextView tvRetry = (TextView) retryView.findViewById(R.id.loading_retry);
        if (!TextUtils.isEmpty(cause)) {
            tvRetry.setText(cause);
        } else if (!TextUtils.isEmpty(retryText)) {
            tvRetry.setText(retryText);
        } else {
            tvRetry.setText(defaultRetryText);
        }
        Button btnReload = (Button) retryView.findViewById(R.id.btn_net_error_reload);
        btnReload.setVisibility(VISIBLE);
        btnReload.setOnClickListener(retryClickListener);
        return retryView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void empty() {
        showEmptyView();
    }

    public LoadStatusView(Context context) {
        super(context);
        this.setContext(context);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setContext(context);
    }

    public LoadStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setContext(context);
    }

    public void openNetworkSettings(Context activity) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Needed because the given context may not be an Activity, and starting an activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.global_empty_view, null);
            emptyView.setOnClickListener(null);
        }
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_image);
        imageView.setVisibility(VISIBLE);
        // Icon code -1 hides the image, 0 keeps the layout's drawable, and any other value is
        // loaded as a drawable resource.
        if (emptyIconRes != 0 && emptyIconRes != -1) {
            imageView.setImageDrawable(getResources().getDrawable(emptyIconRes));
        }
        if (emptyIconRes == -1){
            imageView.setVisibility(GONE);
        }
        TextView text = (TextView) emptyView.findViewById(R.id.empty_text);
        text.setOnClickListener(retryClickListener);
        if (!TextUtils.isEmpty(emptyText)) {
            text.setText(emptyText);
        } else {
            // Built-in fallback text used when setEmptyStyle gave none.
            text.setText("数据为空");
        }
        return emptyView;
    }

    public View getFailedView() {
        return buildRetryView(null);
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.global_loading_view, null);
        }
        return loadingView;
    }

    public View getNoNetView() {
        if (noNetView == null) {
            noNetView = LayoutInflater.from(context).inflate(R.layout.global_no_net_view, null);
            noNetView.setOnClickListener(null);
        }
        View reload = noNetView.findViewById(R.id.btn_net_error_reload);
        reload.setVisibility(VISIBLE);
        // Reapplied on each call so a listener set after inflation still takes effect the next
        // time this view is shown.
        reload.setOnClickListener(retryClickListener);

        View settings = noNetView.findViewById(R.id.tv_net_error_go_net_setting);
        reload.setVisibility(VISIBLE);
        settings.setOnClickListener(this::onNoNetSettingsClicked);
        return noNetView;
    }
    @SensorsDataInstrumented
    private void onNoNetSettingsClicked(View view) {
        openNetworkSettings(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showFailed() {
        showDefaultFailedView();
    }

    /**
     * Calls each getter, so the first call inflates all four layouts; removeView ignores views
     * that are not children. Removing before adding matters because a cached view can have only
     * one parent, and addView would throw otherwise.
     */
    public void removeStatusViews(){
        removeView(getLoadingView());
        // This rebuilds the failed view with a null cause, resetting its text. showFailedView
        // applies its cause only after this call, so the cause survives.
        removeView(getFailedView());
        removeView(getEmptyView());
        removeView(getNoNetView());
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNoNet() {
        showNoNetView();
    }

    public void setEmptyStyle(int drawableId, String text){
        // Stored only; the empty view picks these up the next time getEmptyView runs, which every
        // show and remove call does.
        this.emptyIconRes = drawableId;
        this.emptyText = text;
    }

    public void setRetryStyle(int iconId, String retryText) {
        this.retryIconRes = iconId;
        this.retryText = retryText;
    }

    public void setLoadingStyle(int drawableId, String text) {
        this.loadingIconRes = drawableId;
        this.loadingText = text;
    }

    public void showEmptyView() {
        removeStatusViews();
        // The view was inflated without a root, so it has no layout params of its own and addView
        // gives it FrameLayout's default match-parent params.
        addView(getEmptyView());
    }

    public void showDefaultFailedView() {
        showFailedView(null);
    }

    public void showFailedView(String cause) {
        removeStatusViews();
        addView(buildRetryView(cause));
    }

    public void showLoadingView() {
        removeStatusViews();
        addView(getLoadingView());
    }

    public void showNoNetView() {
        removeStatusViews();
        addView(getNoNetView());
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }

    public void setShowArticleClickListener(View.OnClickListener listener){
        showArticleClickListener = listener;
    }

    @Override
    public void success() {
        removeStatusViews();
    }

    /** Hides the loading view (and any other status view), showing the content below. */
    public void dismissLoading() {
        success();
    }

    /** Shows the failed view with its retry text. */
    public void showError() {
        showDefaultFailedView();
    }

    public void loading() {
        showLoadingView();
    }

    public void dismiss() {
        success();
    }

    public void error() {
        showDefaultFailedView();
    }

    /** The empty view's icon (0: the default) and text. */
    public void setEmptyInfo(int drawableId, String text) {
        setEmptyStyle(drawableId, text);
    }

    /** A tap on the failed view's retry; set through setRetryClickListener as any click listener. */
    public interface RetryClickListener extends View.OnClickListener {
        void onRetryClick();

        @Override
        default void onClick(View v) {
            onRetryClick();
        }
    }
}
