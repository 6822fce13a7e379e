/*
 * Shows the user agreement and privacy policy prompt with a fixed title and body, in which the two
 * bracketed document names are clickable links. The negative and positive listeners must be set
 * before the view is created, because onCreateView attaches them only once. initPrivacyText then
 * builds the spanned body. onViewCreated swallows the back key so the prompt cannot be closed that
 * way, and it applies the outside-touch flag. Tapping a link opens a page through NavigationUtils
 * with a title and an address, and clicks and lifecycle events go to the analytics tracking
 * helper.
 */
package com.lordatix.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

/**
 * 用户隐私协议弹窗
 */
public class DialogUserPermissionFragment extends DialogFragment {

    /**
     * 确认回调
     */
    private View.OnClickListener positiveListener;
    /**
     * 取消回调
     */
    private View.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Read once in onViewCreated, so changing it afterwards does not affect a dialog that is
     * already showing.
     */
    private boolean cancelableOnTouchOutside = true;

    private AppCompatTextView contentView;
    private AppCompatTextView titleView;
    private AppCompatTextView negativeView;
    private AppCompatTextView positiveView;

    public static final String PREF_FILE = "agree_user_permission_sp";
    public static final String PREF_KEY_NAME = "agree_user_permission_sp_name";

    private void resetViews() {

    }


    public void setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
    }

    public boolean isCancelableOnTouchOutside() {
        return this.cancelableOnTouchOutside;
    }

    /**
     * Needs an attached activity, since it reaches the application and its colors through
     * getActivity(). It is only called from onCreateView, where that holds.
     */
    private void initPrivacyText() {
        this.titleView.setText("用户协议及隐私政策");
        String content = "我们非常重视您的隐私安全。\n\n我们制订了《用户协议》和《隐私政策》，在此特向您说明如下：\n\n" +
                "1、为向你提供软件基本功能，我们会收集、使用必要的信息；\n\n" +
                "2、基于您的明示授权，我们可能会获取您的通知、相册、读写/存储、设备信息、网络等信息或授权，您有权拒绝或取消授权；\n\n" +
                "3、我们会采取业界先进的安全措施，尽全力保护您的信息安全；\n\n" +
                "4、未经您的同意，我们不会从第三方处获取、共享或向其提供您的信息。\n";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // 《用户协议》在正文中的位置
        int password1Start = 20;
        int password1End = 26;
        LinkSpan mailSpan1 = new LinkSpan(getActivity().getApplication(), getActivity().getApplication().getResources().getColor(R.color.t_1));
        mailSpan1.setClickListener(new LinkClickListener() {
            @Override
            public void onClick() {
                // Passes the link's display title and address in a Bundle to
                // NavigationUtils.navigateTo, which is given the hosting activity.
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", "《用户协议》");
                bundle.putString("x5_jump_url", "http://www.appsite.example/info/?footer=1&id=41&wap=1");
                NavigationUtils.navigateTo(DialogUserPermissionFragment.this.getActivity(), 1, bundle);
            }
        });
        // 《隐私政策》在正文中的位置
        int password2Start = 27;
        int password2End = 33;
        LinkSpan mailSpan2 = new LinkSpan(getActivity().getApplication(), getActivity().getApplication().getResources().getColor(R.color.t_1));
        mailSpan2.setClickListener(new LinkClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", "《隐私政策》");
                bundle.putString("x5_jump_url", "http://www.appsite.example/info/?footer=1&id=210&wap=1");
                NavigationUtils.navigateTo(DialogUserPermissionFragment.this.getActivity(), 1, bundle);
            }
        });
        spannableString.setSpan(mailSpan1, password1Start, password1End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(mailSpan2, password2Start, password2End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for taps to reach the ClickableSpans; without it the
        // links are drawn but do nothing.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableString);
    }

    /**
     * A clickable text span that paints its text in the color given to the constructor, without an
     * underline, and forwards taps to a LinkClickListener.
     */
    class LinkSpan extends ClickableSpan {
        private int color;
        private Context context;
        private LinkClickListener clickListener;

        public LinkSpan(Context context, int color) {
            this.context = context;
            this.color = color;
        }

        public void setClickListener(LinkClickListener listener) {
            clickListener = listener;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            // The listener is invoked directly, so setClickListener has to be called before the
            // span can be tapped.
            if (widget instanceof TextView) {
                clickListener.onClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link color and underline, and the next lines override
            // both, so the constructor's color is used and no underline is drawn.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);   //去掉字体下面的下划线
            ds.clearShadowLayer();
        }
    }

    public interface LinkClickListener {
        public void onClick();
    }

    public DialogUserPermissionFragment() {
        super();
    }

    /**
     * The arguments Bundle stays empty; listeners and the outside-touch flag are held in instance
     * fields.
     */
    public static DialogUserPermissionFragment newInstance() {
        DialogUserPermissionFragment dialog = new DialogUserPermissionFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_layout_user_permission, container);
        this.titleView = v.findViewById(R.id.tv_title);
        this.contentView = v.findViewById(R.id.tv_content);
        this.negativeView = v.findViewById(R.id.tv_neg);
        this.positiveView = v.findViewById(R.id.tv_pos);
        // Listeners are attached only here, so setters called after this point do not reach the
        // buttons. A button without a listener does nothing in this class, which includes not
        // dismissing the dialog.
        if(null != this.negativeListener){
            this.negativeView.setOnClickListener(this.negativeListener);
        }
        if (null != this.positiveListener){
            this.positiveView.setOnClickListener(this.positiveListener);
        }
        // Runs after titleView and contentView are bound, since it writes to both of them.
        this.initPrivacyText();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (null != dismissListener) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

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
    public void onStart() {
        super.onStart();
        // Same window setup as the base dialog: the width fills the parent, the height wraps the
        // content, the dialog is centered, and the background is dimmed by 0.7.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //监听返回键事件，返回true时表示消耗了事件，事件不会继续传递
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else
                    return false; //默认返回 false
            }
        });
        // Defaults to true, so a tap outside dismisses the prompt. Calling
        // setCancelableOnTouchOutside(false) before the view is created keeps it open until a
        // button listener acts.
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
