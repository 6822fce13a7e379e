/*
 * Screen for removing one of a user's linked authorizations, reached through its route path or
 * through newIntent. The caller puts an authId and an int type in the intent, and initView reads
 * both. Type 1, 2 or 3 then picks the title, the source tag sent when asking for a verification
 * code, and the presenter delete call that submit makes. The AccountPresenter reports back through
 * the UnbindAuthView methods below to update the get-code button, show or hide loading and close
 * the screen after unbinding succeeds.
 */
package com.lordatix.plat_user_lib.page;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.account.presenter.AccountPresenter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.editext.CleanableEditText;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.AccountContract.UnbindAuthView;

@Route(path = "/user/delete/auth")
public class UnbindTbAuthActivity extends BaseMvpActivity<AccountPresenter> implements UnbindAuthView {

  public static Intent newIntent(Context context) {
    return new Intent(context, UnbindTbAuthActivity.class);
  }

  @BindView(R2.id.top_bar)
  QMUITopBar topBar;

  @BindView(R2.id.ed_code)
  CleanableEditText edCode;

  @BindView(R2.id.tv_get_code)
  AppCompatTextView tvGetCode;

  @BindView(R2.id.tv_submit)
  AppCompatTextView tvSubmit;

  @BindView(R2.id.tv_phone_tip)
  AppCompatTextView tvPhoneTip;

  /**
   * Id of the authorization to delete, read from the intent's "authId" extra and passed to the
   * presenter unchanged; it is null when the extra is absent.
   */
  private String authId;

  /**
   * Types 1, 2 and 3 each map to their own title, code source and delete call. The default 0, or
   * any other value, keeps the generic title and sends an empty source. In that case submit only
   * hides the keyboard.
   */
  private int type = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.user_activity_unbind_tb_auth;
  }

  @Override
  protected AccountPresenter createPresenter() {
    return new AccountPresenter();
  }

  @Override
  protected void initView() {
    topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
            .setOnClickListener(this::onBackClicked);
    authId = getIntent().getStringExtra("authId");
    type = getIntent().getIntExtra("type", 0);
    String title = "清除授权";
    if (type == 1) {
      title = "删除淘宝授权";
    } else if (type == 2) {
      title = "删除京东授权";
    } else if (type == 3) {
      title = "删除拼多多授权";
    }
    topBar.setTitle(title);
    // The phone tip is filled only when a user is logged in and their info is loaded; otherwise
    // the layout's own text stays.
    if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo() != null) {
      String phoneText = FormatUtils.formatPhone(UserManager.getInstance().getUserInfo().getPhone());
      String tip = getString(R.string.user_unbind_tb_tel_tip, phoneText);
      SpannableString spannableString = new SpannableString(tip);
      // Finds where the formatted number sits inside the full tip, so that only that range gets
      // the darker colour.
      int begin = tip.indexOf(phoneText);
      spannableString.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_333333))
              , begin, begin + phoneText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      tvPhoneTip.setText(spannableString);
    }
  }

  @OnClick(R2.id.tv_get_code)
  void getCode() {
    String from = "";
    if (type == 1) {
      from = "tb";
    } else if (type == 2) {
      from = "jd";
    } else if (type == 3) {
      from = "pdd";
    }
    getPresenter().getVerifyCode(this, from);
  }

  @OnClick(R2.id.tv_submit)
  void submit(View v) {
    String code = edCode.getEditableText().toString();
    if (!TextUtils.isEmpty(code)) {
      com.lordatix.basekit.utinity.KeyboardUtil.hideKeyboard(v, 0);
      if (type == 1) {
        getPresenter().deleteTbAuth(code, authId);
      } else if (type == 2) {
        getPresenter().deleteJdAuth(code, authId);
      } else if (type == 3) {
        getPresenter().deletePddAuth(code, authId);
      }
    } else {
      showToast("请填写验证码");
    }
  }

  @Override
  public void setCountdown(int countdownTime) {
    tvGetCode.setText(String.format(getResources().getString(R.string.user_verify_code_re_get_format), countdownTime + ""));
  }

  /**
   * Disabling greys the button but keeps whatever countdown text it shows. Enabling restores the
   * normal colour and replaces the countdown with the re-get label.
   */
  private void setGetCodeEnabled(boolean enable) {
    if (enable) {
      tvGetCode.setTextColor(getResources().getColor(R.color.t_1));
      tvGetCode.setText(getResources().getString(R.string.user_verify_code_re_get));
      tvGetCode.setClickable(true);
      tvGetCode.setEnabled(true);
    } else {
      tvGetCode.setClickable(false);
      tvGetCode.setEnabled(false);
      tvGetCode.setTextColor(getResources().getColor(R.color.t_1_40));
    }
  }

  @Override
  public void enableGetCode() {
    setGetCodeEnabled(true);
  }

  @Override
  public void disableGetCode() {
    setGetCodeEnabled(false);
  }

  @Override
  public void onCodeResponse(String msg) {
  }

  @SensorsDataInstrumented
  private void onBackClicked(View v) {
    finish();
    // The click is still reported after finish(), because finish only schedules the close and this
    // method carries on.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onUnbindSuccess() {
    finish();
  }

  @Override
  public void showLoading(String s) {
    LoadingHelper.show(this, "");
  }

  @Override
  public void hideLoading() {
    LoadingHelper.dismiss();
  }

}
