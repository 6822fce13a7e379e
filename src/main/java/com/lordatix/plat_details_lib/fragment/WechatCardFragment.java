/*
 * Lets the user edit a shareable link card (title, description, image) for a product and share it
 * to WeChat, Moments, QQ or Qzone, blocking the share until the account's authorization state and
 * PID allow it. initView unpacks the arguments from one of the two factory methods into fields and
 * edit boxes. Text watchers copy each edit box into its preview text, and the share check reads
 * the boxes back into title and desc just before the share handler uses them. In good-plan mode
 * the fragment registers on EventBus and loads template contents through the presenter; on a
 * template-change event it rewrites the privilege's tpwd and reloads. onDestroyView unregisters
 * it, and onResume refreshes the auth banners.
 */
package com.lordatix.plat_details_lib.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ActionCallback;
import callback.ItemCallback;

import com.lordatix.basekit.entity.EventModifyTempletePoster;
import com.lordatix.basekit.entity.GoodsContentsMetrialBean;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.lib_alibc.AlibcCallback;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.presenter.WechatCardPresenter;
import com.lordatix.uikit.editext.CleanableEditText;
import com.lordatix.view.ShareView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.BundleKeys;
import contract.WechatCardContract;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import share.ShareFlag;
import share.ShareItem;
import share.ShareType;

public class WechatCardFragment extends BaseMvpFragment<WechatCardPresenter>
        implements WechatCardContract.IView {
    /**
     * Argument keys used by the two factory methods and by restoreArguments; KEY_ENTITY is only
     * put by newInstanceWithPlan, so the plain variant restores a null goodsEntity.
     */
    public static String KEY_TITLE = "title", KEY_DESC = "desc", KEY_LINK = "link", KEY_IMG = "img", KEY_FINISH = "finish",
            KEY_ENTITY = "entity", KEY_GOOD_PLAN = "goodplan";
    @BindView(R2.id.tv_desc)
    AppCompatTextView tvDesc;
    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * Current card values; title and desc are overwritten from the edit boxes each time a share
     * passes the check, while link and imgUrl stay as passed in.
     */
    private String title, desc, link, imgUrl;
    private GoodsDetailsEntity goodsEntity;
    @BindView(R2.id.ed_title)
    CleanableEditText edTitle;
    @BindView(R2.id.tv_auth_text)
    AppCompatTextView tv_auth_text;
    @BindView(R2.id.tv_to_auth)
    AppCompatTextView tv_to_auth;
    @BindView(R2.id.img_goods)
    SimpleDraweeView imgGoods;
    @BindView(R2.id.shareView)
    ShareView shareView;
    @BindView(R2.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R2.id.layout_top_tips)
    RecommonTopTipView layoutAuthTips;
    @BindView(R2.id.ed_desc)
    CleanableEditText edDesc;
    @BindView(R2.id.tv_reset_desc)
    AppCompatTextView tvResetDesc;
    @BindView(R2.id.tv_reset_title)
    AppCompatTextView tvResetTitle;
    @BindView(R2.id.layout_top_tips4)
    RecommonTopTipView layoutAuthTips4;
    private PrivilegeBean privilege;
    /**
     * The tpwd taken from the privilege the first time arguments are restored, so each later
     * template change substitutes the inner code of that first value rather than of an already
     * rewritten one.
     */
    private String rawTpwd;
    /**
     * finishAfterAuth makes doAuth close the host activity after navigating; goodPlan turns the
     * title reset button into a template editor link and enables the EventBus and presenter flow.
     */
    private boolean finishAfterAuth, goodPlan = false;
    /**
     * Values captured at argument time, used by the reset buttons to undo edits.
     */
    private String originalTitle, originalDesc;

    /**
     * Picks the banners from login, site mode, auth state and PID. A logged-out user changes
     * nothing, so the banners keep their earlier state. Site mode, or valid auth with a PID, hides
     * both. Valid auth without a PID shows the PID prompt plus the join banner. Expired,
     * expiring-soon or any other state shows only the first banner with matching text and leaves
     * layoutAuthTips4 as it was.
     */
    private void refreshAuthTips() {
        if (UserManager.getInstance().isLogin()) {
            if (ApiClientHolder.getInstance().isSiteMode()) {
                //授权了
                layoutAuthTips.hide();
                layoutAuthTips4.hide();
            } else {
                if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                        //授权了
                        layoutAuthTips.hide();
                        layoutAuthTips4.hide();
                    } else {
                        layoutAuthTips.show();
                        tv_auth_text.setText("您尚未设置PID，推广将不能获得佣金");
                        tv_to_auth.setText("立即设置");
                        layoutAuthTips4.show();
                        layoutAuthTips4.showJoinHighCommission();
                        layoutAuthTips4.setToAuthText("快速加入");
                    }
                } else {
                    if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {
                        layoutAuthTips.show();
                        tv_auth_text.setText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新");
                        tv_to_auth.setText("立即更新");
                    } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON) {
                        layoutAuthTips.show();
                        tv_auth_text.setText("您的淘宝授权将在24小时内到期，请及时更新");
                        tv_to_auth.setText("立即更新");
                    } else {
                        layoutAuthTips.show();
                        tv_auth_text.setText("您尚未进行淘宝授权，推广将不能获得佣金");
                        tv_to_auth.setText("立即设置");
                    }

                }

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_card_wechat_fg;
    }

    @Override
    protected WechatCardPresenter createPresenter() {
        return new WechatCardPresenter();
    }

    /**
     * Good-plan variant: carries the goods entity and privilege, forces finish-after-auth off and
     * goodPlan on, which later turns on template loading and the EventBus subscription.
     */
    public static WechatCardFragment newInstanceWithPlan(GoodsDetailsEntity goodsEntity, PrivilegeBean privilege, String title, String desc, String link, String imgUrl) {
        Bundle b = new Bundle();
        b.putString(KEY_TITLE, title);
        b.putString(KEY_DESC, desc);
        b.putString(KEY_LINK, link);
        b.putString(KEY_IMG, imgUrl);
        b.putBoolean(KEY_FINISH, false);
        b.putBoolean(KEY_GOOD_PLAN, true);
        b.putParcelable(KEY_ENTITY, goodsEntity);
        b.putParcelable(BundleKeys.KEY_PRIVILEGE, privilege);
        WechatCardFragment fg = new WechatCardFragment();
        fg.setArguments(b);
        return fg;
    }

    /**
     * Plain card variant with no goods entity or privilege, so rawTpwd stays null and
     * modifyTemEvent ignores every event.
     */
    public static WechatCardFragment newInstance(String title, String desc, String link, String imgUrl, boolean finish) {
        Bundle b = new Bundle();
        b.putString(KEY_TITLE, title);
        b.putString(KEY_DESC, desc);
        b.putString(KEY_LINK, link);
        b.putString(KEY_IMG, imgUrl);
        b.putBoolean(KEY_FINISH, finish);
        b.putBoolean(KEY_GOOD_PLAN, false);
        WechatCardFragment fg = new WechatCardFragment();
        fg.setArguments(b);
        return fg;
    }

    @Override
    public void onResult(boolean success) {

    }

    /**
     * A null bundle leaves every field null or false; the edit boxes then end up empty, and the
     * share check stops with a toast.
     */
    private void restoreArguments(Bundle b) {
        if (b != null) {
            title = b.getString(KEY_TITLE);
            desc = b.getString(KEY_DESC);
            // The link and imgUrl are used as given.
            link = b.getString(KEY_LINK);
            imgUrl = b.getString(KEY_IMG);
            goodsEntity = b.getParcelable(KEY_ENTITY);
            privilege = b.getParcelable(BundleKeys.KEY_PRIVILEGE);
            // Set only while still null, so restoring again after the tpwd has been rewritten
            // keeps the first value.
            if (rawTpwd == null && privilege != null) rawTpwd = privilege.getTpwd();
            goodPlan = b.getBoolean(KEY_GOOD_PLAN, false);
            originalTitle = title;
            originalDesc = desc;
            finishAfterAuth = b.getBoolean(KEY_FINISH, false);
        }
    }

    @Override
    protected void initView(View v) {
        // Must run before the views are filled, since every setText below reads the restored
        // fields.
        restoreArguments(getArguments());
        tvDesc.setText(desc);
        tvTitle.setText(title);
        ImageLoader.loadImage(imgUrl, imgGoods);
        edDesc.setText(desc);
        edTitle.setText(title);
        // Good-plan mode: the title reset opens the template editor and the description reset is
        // hidden. The registration guard avoids EventBus rejecting a second register when the view
        // is rebuilt.
        if (goodPlan) {
            tvResetTitle.setText("修改模板");
            tvResetDesc.setVisibility(View.GONE);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (goodsEntity != null) {
                // The fetched contents arrive in onGoodsContents, which replaces the argument
                // title and description in the edit boxes.
                getPresenter().loadGoodsContents(getContext(), goodsEntity.getGoods_info().getId());
            }
        }
        // Keeps the preview title in step with the edit box on every change, including setText
        // calls from resetTitle and onGoodsContents.
        edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTitle.setText(edTitle.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same mirroring for the description preview.
        edDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvDesc.setText(edDesc.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edDesc.setOnTouchListener((v1, event) -> {
            //解决点击一下Edittext集获取焦点，然后两指上下滑动Edittext时，Edittext不上下滑动，而是外层的ScrollView跟着上下滑动
            if (edDesc.canScrollVertically(
                    1) || edDesc.canScrollVertically(
                    -1)) {
                //当Edittext能够上下滚动时，我们告知父层ScrollView不要干扰Edittext的滚动事件（即Edittext的滚动优先触发）
                v1.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //把滚动事件恢复，让ScrollView继续处理触摸事件
                    v1.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the touch unconsumed, so the edit box still handles it for
            // cursor placement and scrolling.
            return false;
        });
        // Four share targets, shown four per line once setLineCount(4) runs below.
        List<ShareItem> dList = new ArrayList<>();
        dList.add(new ShareItem("微信", R.mipmap.icon_detail_pic_wechat, ShareFlag.FLAG_WE_CHAT));
        dList.add(new ShareItem("朋友圈", R.mipmap.icon_detail_pic_pyq, ShareFlag.FLAG_CIRCLE));
        dList.add(new ShareItem("QQ", R.mipmap.icon_detail_pic_qq, ShareFlag.FLAG_QQ));
        dList.add(new ShareItem("QQ空间", R.mipmap.icon_detail_pic_qzone, ShareFlag.FLAG_QZONE));
        shareView.setNewData(dList);
        shareView.setLineCount(4);
        shareView.setDesc("推广到");
        shareView.setShareType(ShareType.TYPE_LINK);
        // Runs before any share, and returning false blocks it. Outside site mode, only VALID or
        // EXPIRING_SOON auth with a non-empty PID passes; for example, EXPIRED shows the update
        // toast and stops. Next, the current edit text is committed, and an empty title,
        // description or link each stop the share with its own toast.
        shareView.setShareCheck(new ActionCallback<Boolean>() {
            @Override
            public Boolean invoke() {
                if (!ApiClientHolder.getInstance().isSiteMode()) {
                    if (UserManager.getInstance().getAuthState() != BundleKeys.AuthState.VALID &&
                            UserManager.getInstance().getAuthState() != BundleKeys.AuthState.EXPIRING_SOON) {
                        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {
                            ToastUtils.show("您的淘宝授权已过期，请及时更新");
                        } else {
                            ToastUtils.show("您需要进行淘宝授权才能获得佣金");
                        }
                        return false;
                    } else {
                        if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                            ToastUtils.show("您尚未绑定PID，无法转链获得佣金");
                            return false;
                        }
                    }
                }
                // Committed here so the click handler below sends the edited text, not the
                // argument values.
                title = edTitle.getText().toString();
                desc = edDesc.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show("卡片标题不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.show("卡片描述不能为空");
                    return false;
                }
                if (TextUtils.isEmpty(link)) {
                    ToastUtils.show("分享链接不能为空");
                    return false;
                }
                return true;
            }
        });
        // The tapped item is not read here; shareLink receives the link, the title and desc
        // committed by the share check, and the image URL.
        shareView.setOnShareItemClick(new ItemCallback<ShareItem, Unit>() {
            @Override
            public Unit invoke(ShareItem item) {
                shareView.shareLink(getActivity(), link, title, desc, imgUrl, null);
                return null;
            }
        });
        // Method references give the two click targets of the second banner; both carry the
        // analytics tracking annotation.
        layoutAuthTips4.setAuthAndPidOnClick(this::onAuthAndPidClick);
        layoutAuthTips4.setJoinHighCommissionOnClick(this::onJoinHighCommissionClick);
    }

    /**
     * Restores the description captured at argument time; in good-plan mode this button is hidden.
     */
    @OnClick(R2.id.tv_reset_desc)
    void resetDesc() {
        edDesc.setText(originalDesc);
    }

    @SensorsDataInstrumented
    private void onJoinHighCommissionClick(View v) {
        NavigationUtils.openHighIntro();
        // Closes the host activity right after opening the intro page.
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAuthAndPidClick(View v) {
        // Logged-in users start the auth guide; anyone else is sent to login first.
        if (UserManager.getInstance().isLogin()) {
            AuthGuide.start();
        } else {
            NavigationUtils.toLogin(getActivity(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * In good-plan mode, opens the template editor for the goods id with a bottom slide animation,
     * and only when a goods entity exists; a posted EventModifyTempletePoster is then handled by
     * modifyTemEvent. Otherwise it restores the original title, and the watcher copies it to the
     * preview.
     */
    @OnClick(R2.id.tv_reset_title)
    void resetTitle() {
        if (goodPlan) {
            if (goodsEntity != null) {
                NavigationUtils.toModifyTemplate(goodsEntity.getGoods_info().getId(), "", 3);
                getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }
        } else {
            edTitle.setText(originalTitle);
        }
    }


    /**
     * Delivered on the main thread, so the presenter call and the later view updates run on the UI
     * thread. It acts only in good-plan mode with a goods entity. A symbol shorter than two
     * characters or a null privilege skips the tpwd rewrite, but contents are still reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyTemEvent(EventModifyTempletePoster poster) {
        if (goodPlan && goodsEntity != null) {
            if (poster != null && poster.getSymbol() != null && poster.getSymbol().length() >= 2) {
                if (this.privilege != null) {
                    // Strips the first and last character of the original tpwd. For example,
                    // "(abc)" of length 5 gives substring(1, 4) = "abc". That inner code then
                    // replaces the "淘口令" placeholder in the new template symbol.
                    String raw = rawTpwd != null ? rawTpwd : privilege.getTpwd();
                    String old = raw.substring(1, raw.length() - 1);
                    String tpwd = poster.getSymbol();
                    tpwd = tpwd.replace("淘口令", old);
                    // Stored on the privilege so that onGoodsContents, triggered by the reload
                    // below, puts the new tpwd into the description.
                    privilege.setTpwd(tpwd);
                }
            }
            //发起刷新口令
            getPresenter().loadGoodsContents(getContext(), this.goodsEntity.getGoods_info().getId());
        }
    }

    /**
     * Sets the title from the contents. When a privilege exists, the description gets the tpwd
     * substituted by FormatUtils.replaceTpwd, falling back to the raw template description if that
     * returns empty. Both setText calls fire the watchers and update the previews.
     */
    @Override
    public void onGoodsContents(GoodsContentsMetrialBean bean) {
        edTitle.setText(bean.getDiy_wx_card_title());
        if (privilege != null) {
            String tips = FormatUtils.replaceTpwd(privilege.getTpwd(),
                    bean.getDiy_wx_card_desc());
            if (TextUtils.isEmpty(tips)) {
                edDesc.setText(bean.getDiy_wx_card_desc());
            } else {
                edDesc.setText(tips);
            }
        } else {
            edDesc.setText(bean.getDiy_wx_card_desc());
        }

    }

    /**
     * With VALID auth, only a missing PID leads anywhere (the bind page); any other state goes to
     * authorization. After either navigation, finishAfterAuth, which is true only via newInstance
     * with finish set, closes the host activity.
     */
    @OnClick(R2.id.tv_to_auth)
    void doAuth() {
        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
            //授权期内检测是否绑定pid
            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                NavigationUtils.toBind(getActivity());
                if (finishAfterAuth) {
                    getActivity().finish();
                }
            }
        } else {
            NavigationUtils.toAuthorize(getActivity());
            if (finishAfterAuth) {
                getActivity().finish();
            }
        }
    }

    /**
     * Runs the AlibcHelper account authorization first. On success it opens the given address in a
     * web view titled for Taobao auth, or shows a toast if the address is empty, and closes the
     * host activity either way. Authorization errors do nothing.
     */
    @Override
    public void onAuthAddress(String address) {
        AlibcHelper.getInstance().authorize(getActivity(), new AlibcCallback() {
            @Override
            public void onSuccess() {//账号授权成功后回调
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show("获取授权链接失败");
                } else {
                    Bundle b = new Bundle();
                    b.putString("bundle_key_address", address);
                    b.putString(BundleKeys.TITLE, "淘宝授权");
                    b.putString("hiddenSuccessToast", "1");
                    NavigationUtils.toWebView(getActivity(), b);
                }
                getActivity().finish();
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onOtherError(int errorCode, String errorMessage) {
            }
        });

    }

    /**
     * Matches the registration in initView, so events stop reaching a fragment whose views are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on every resume, so returning from the auth, bind or login pages updates the banners.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAuthTips();
    }
}
