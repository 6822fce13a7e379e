/*
 * Shows whether the current user has authorized Taobao and routes to the related flows. Each
 * onResume asks the presenter for auth info. The presenter answers through the View2 callbacks:
 * showTbAuthInfo fills the authorized panel, showNoAuthState switches to the unauthorized panel,
 * and onError puts the load view into its error state, whose retry button repeats the same
 * request. Intent extras are parsed into fields first, and the closeAfterAuth flag makes a
 * successful load forward onward and finish the page. A separate HighC cover layout takes its
 * first visibility from HighCStatusManager and is then toggled by EventBus messages.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordatix.basekit.Constants;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.QuitHighCTipsDialog;
import com.lordatix.basekit.entity.UserTbAuthBean;
import com.lordatix.basekit.log.LogUtils;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.utinity.IntentNavigator;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.manager.HighCStatusManager;
import com.lordatix.netkit.manager.HighCSwitchManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.UnbindTbAuthActivity;
import com.lordatix.plat_user_lib.page.personal.contract.TbAuthContract;
import com.lordatix.plat_user_lib.page.personal.presenter.UAP;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this page under an ARouter path, so other modules can open it by path instead of by
 * class.
 */
@Route(path = "/user/taobao/auth")
public class UserTbAuthActivity extends BaseMvpActivity<UAP> implements TbAuthContract.View2 {

  @BindView(R.id.top_bar)
  QMUITopBar topBar;

  @BindView(R.id.load_status_view)
  LoadStatusView loadStatusView;

  @BindView(R.id.user_tb_auth_no_ctl_base)
  ConstraintLayout user_tb_auth_no_ctl_base;

  @BindView(R.id.user_tb_auth_no_tv_next_step)
  AppCompatTextView user_tb_auth_no_tv_next_step;

  @BindView(R.id.user_tb_auth_have_ctl_base)
  ConstraintLayout user_tb_auth_have_ctl_base;

  @BindView(R.id.user_tb_auth_have_tb_avatar)
  SimpleDraweeView user_tb_auth_have_tb_avatar;

  @BindView(R.id.user_tb_auth_tb_nickname)
  AppCompatTextView user_tb_auth_tb_nickname;

  @BindView(R.id.user_tb_auth_date_time)
  AppCompatTextView user_tb_auth_date_time;

  @BindView(R.id.user_tb_auth_have_tv_next_step)
  AppCompatTextView user_tb_auth_have_tv_next_step;

  @BindView(R.id.layout_high_c_cover)
  LinearLayout layout_high_c_cover;

  @BindView(R.id.user_layout_high_top_tip)
  RelativeLayout user_layout_high_top_tip;

  @BindView(R.id.not_pid_auth_layout)
  LinearLayout notPidAuthLayout;

  /**
   * Stays 0 when the Intent carries no EXTRA_PARAM.
   */
  private int intParam = 0;
  public static final String EXTRA_PARAM = "intent_param";
  public static final String EXTRA_PARAM1 = "intent_param1";

  /**
   * Stays null when the Intent carries no EXTRA_PARAM1.
   */
  private Bundle bundleParam;

  /**
   * 授权信息加载完成后是否跳转并关闭当前页面
   */
  private boolean closeAfterAuth = false;

  /**
   * @param context     上下文
   * @param paramString 参数
   * @param bundle      参数
   * @return Intent
   */
  public static Intent newIntent(Context context, int paramString, Bundle bundle) {
    // newIntent never sets Constants.EXTRA_CLOSE_AFTER_AUTH, so closeAfterAuth stays false unless
    // the caller adds that extra to the returned Intent.
    Intent intent = new Intent(context, UserTbAuthActivity.class);
    intent.putExtra(EXTRA_PARAM, paramString);
    intent.putExtra(EXTRA_PARAM1, bundle);
    return intent;
  }


  @Override
  protected int getLayoutId() {
    return R.layout.user_activity_tb_auth;
  }

  private void parseIntent(Intent intent) {

    // Each extra is read only when present, so a missing extra leaves that field at its default,
    // and a null Intent leaves all three fields untouched.
    if (intent != null && intent.hasExtra(EXTRA_PARAM)) {
      this.intParam = intent.getIntExtra(EXTRA_PARAM, 0);
    }

    if (intent != null && intent.hasExtra(EXTRA_PARAM1)) {
      this.bundleParam = intent.getBundleExtra(EXTRA_PARAM1);
    }

    if (intent != null && intent.hasExtra(Constants.EXTRA_CLOSE_AFTER_AUTH)) {
      this.closeAfterAuth = intent.getBooleanExtra(Constants.EXTRA_CLOSE_AFTER_AUTH, false);
    }
  }


  @Override
  protected void initView() {
    // Parsing happens here so that closeAfterAuth is set before the first onResume request can
    // reach showTbAuthInfo.
    parseIntent(getIntent());
    topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
        .setOnClickListener(view -> {
          finish();
        });

    topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_tb_auth));
    initListeners();
    // Sets only the starting visibility; later changes arrive through onEventReceiveMsg.
    layout_high_c_cover.setVisibility( HighCStatusManager.getInstance().isHighCOpen() ?View.VISIBLE:View.GONE );
  }


  private void initListeners() {
    // Retry issues the same request as onResume, so one failed load can be repeated without
    // leaving the page.
    loadStatusView.setRetryClickListener(view -> getPresenter().requestTbAuthInfo(getApplicationContext()));

    user_tb_auth_have_tv_next_step.setOnClickListener(view -> {
      IntentNavigator.toAuthorizedNextStep(this, null);
    });

    user_tb_auth_no_tv_next_step.setOnClickListener(view -> {
      IntentNavigator.toUnauthorizedNextStep(this, null);
    });

  }

  /**
   * 关闭高佣提示
   */
  @OnClick(R.id.img_close_high)
  void closeTips(){
    user_layout_high_top_tip.setVisibility(View.GONE);
  }

  /**
   * 了解 高佣
   */
  @OnClick(R.id.tv_high_c_intro)
  void toIntro(){
    startActivity(UserHighCIntroActivity.newIntent(UserTbAuthActivity.this));
  }

  /**
   * 退出高佣计划
   */
  @OnClick(R.id.tv_quit_high_c)
  void quit(){

    // The quit listener disables HighC and refreshes HighCStatusManager only inside the switch
    // callback, but it dismisses the dialog at once without waiting for that callback.
    QuitHighCTipsDialog dialog = QuitHighCTipsDialog.newInstance();
    dialog.setOnQuitClickListener((View.OnClickListener) view->{
      HighCSwitchManager.getInstance().setHighCEnabled(false, _null -> {
        HighCStatusManager.getInstance().refreshState();
      });
      dialog.dismiss();
    });
    dialog.setOnCloseClickListener(view -> {
      dialog.dismiss();
    });
    // The dialog is dismissed before the withdraw page starts.
    dialog.setOnWithdrawClickListener((View.OnClickListener) view -> {
      dialog.dismiss();
      startActivity(UserWithDrawActivity.newIntent(this));
    });
    dialog.show(getSupportFragmentManager(), "QuitHighCTipsDialog");

  }

  @Override
  protected boolean initEventBus() {
    // Returning true opts this page into EventBus delivery, which onEventReceiveMsg depends on.
    return true;
  }

  @Override
  public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState, @androidx.annotation.Nullable PersistableBundle persistentState) {
    super.onCreate(savedInstanceState, persistentState);
    // Repeats the Intent parse on this onCreate overload; a second parse is harmless because it
    // only copies extras that are present.
    parseIntent(getIntent());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching on every resume refreshes the panels after the user returns from the auth, unbind
    // or PID pages opened here.
    if (getPresenter() != null) {
      getPresenter().requestTbAuthInfo(getApplicationContext());
    }
  }

  @OnClick(R.id.user_clean_tb_auth)
  void cleanAuth() {
    startActivity(UnbindTbAuthActivity.newIntent(this));
  }




  /**
   * 去管理 PID
   */
  @OnClick(R.id.tb_auth_text)
  void toPidManager(){
    IntentNavigator.toPidManager(this);
  }

  @Override
  protected UAP createPresenter() {
    return new UAP();
  }


  @Override
  public void hideLoading() {
    loadStatusView.hide();
  }

  @Override
  public void showToast(String message) {
    // The message is only logged; nothing is shown on screen.
    LogUtils.print(message);
  }

  @Override
  public void showContent(String s) {
    loadStatusView.showContent();
  }

  @Override
  public void showTbAuthInfo(UserTbAuthBean.TokenBean tokenBean) {
    // The two panels are swapped so that only one is visible; showNoAuthState does the reverse.
    user_tb_auth_no_ctl_base.setVisibility(View.GONE);
    user_tb_auth_have_ctl_base.setVisibility(View.VISIBLE);

    // The avatar comes from the cached user info, not from tokenBean, so it can differ from the
    // nickname and expiry shown below.
    String avatarUrl = UserManager.getInstance().getUserInfo(getActivityContext()).getTbAvatar();

    // TextUtils.isEmpty treats both null and "" as no PID, and either shows the PID prompt.
    if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
      notPidAuthLayout.setVisibility(View.VISIBLE);
    } else {
      notPidAuthLayout.setVisibility(View.GONE);
    }

    // The options crop the avatar to a circle and fall back to the default head image if loading
    // fails; an empty URL loads that default image directly.
    RequestOptions options = new RequestOptions();
    options.circleCrop();
    options.error(R.mipmap.pic_mine_head);
    if (TextUtils.isEmpty(avatarUrl)) {
      Glide.with(this).applyDefaultRequestOptions(options).load(R.mipmap.pic_mine_head).into(user_tb_auth_have_tb_avatar);
    } else {
      Glide.with(this).applyDefaultRequestOptions(options).load(avatarUrl).into(user_tb_auth_have_tb_avatar);
    }

    String nickName = tokenBean.getTaobao_user_nick();
    // An empty nickname leaves the view's earlier text in place; the expiry date below follows the
    // same rule.
    if (!TextUtils.isEmpty(nickName)) {
      user_tb_auth_tb_nickname.setText(nickName);
    }


    String dateTime = tokenBean.getToken_time();
    if (!TextUtils.isEmpty(dateTime)) {
      user_tb_auth_date_time.setText("授权到期时间：" + dateTime);
    }

    // Because onResume triggers the load, a page opened with closeAfterAuth forwards and closes on
    // its first successful auth result, after the views are filled.
    if(closeAfterAuth){
      IntentNavigator.toNextAfterAuth(this, null);
      finish();
    }
  }

  @Override
  public void showNoAuthState() {
    user_tb_auth_no_ctl_base.setVisibility(View.VISIBLE);
    user_tb_auth_have_ctl_base.setVisibility(View.GONE);
  }

  @Override
  public void onError(Throwable throwable) {
    // The load view is hidden first and then switched to its error state, which exposes the retry
    // button.
    hideLoading();
    loadStatusView.error();
  }

  @Override
  public void openTbAuthPage(String address) {
    // TbAuthActivity must read the address back under the same "bundle_key_address" key.
    Bundle bundle = new Bundle();
    bundle.putString("bundle_key_address", address);
    startActivity(TbAuthActivity.newIntent(this, bundle));
  }

  /**
   * 高佣开启 推送
   *
   * @param eventBus 消息
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventReceiveMsg(EventBusBean eventBus) {
    // A null event is ignored. Of the event codes, only 80000 (show) and 80001 (hide) change the
    // cover; any other code falls through with no effect.
    if (null == eventBus) {
      return;
    }
    switch (eventBus.getCode()) {
      case 80000:
        layout_high_c_cover.setVisibility(View.VISIBLE);
        break;
      case 80001:
        layout_high_c_cover.setVisibility(View.GONE);
        break;
    }
  }

}
