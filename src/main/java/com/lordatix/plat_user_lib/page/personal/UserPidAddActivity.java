/*
 * Lets the user enter a PID and a remark and submit them through the presenter. Both fields are
 * checked on every edit: each check recolours a status line under its field, and together they
 * decide whether the commit button is enabled. submitPid checks both again before calling addPid.
 * A tip bar offers to paste the clipboard when it holds a PID; otherwise a tap on the empty field
 * prefills "mm_". Launch extras may carry a nickname for the hint and an isTlj flag passed on to
 * addPid, and on success a message is shown and the page closes.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.JumpBean;
import com.lordatix.basekit.log.LogUtils;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.PidValidator;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import jump.JumpUtil;
import com.lordatix.plat_user_lib.page.personal.contract.PidAddContract;
import com.lordatix.plat_user_lib.page.personal.presenter.UserPidAddPresenter;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.topbar.QMUITopBar;

/**
 * 添加PID页面
 */
@Route(path = "/user/pid/add")
public class UserPidAddActivity extends BaseMvpActivity<UserPidAddPresenter> implements
    PidAddContract.PidAddView {

  @BindView(R2.id.top_bar)
  QMUITopBar topBar;
  @BindView(R2.id.user_personal_pid_add_edt_pid)
  AppCompatEditText user_personal_pid_add_edt_pid;
  @BindView(R2.id.user_personal_pid_add_v_pid_status)
  View user_personal_pid_add_v_pid_status;
  @BindView(R2.id.user_personal_pid_add_edt_pid_remark)
  AppCompatEditText user_personal_pid_add_edt_pid_remark;
  @BindView(R2.id.user_personal_pid_add_v_pid_remark_status)
  View user_personal_pid_add_v_pid_remark_status;
  @BindView(R2.id.user_personal_pid_add_btn_pid_commit)
  LinearLayout user_personal_pid_add_btn_pid_commit;
  @BindView(R2.id.user_personal_pid_add_loading)
  LoadingView user_personal_pid_add_loading;
  @BindView(R2.id.user_personal_pid_add_tv_commit)
  AppCompatTextView user_personal_pid_add_tv_commit;

  @BindView(R2.id.img_close_tips)
  AppCompatImageView img_close_tips;

  @BindView(R2.id.layout_tips1)
  LinearLayout layout_tips1;

  /**
   * Launch extras read by parseIntent. tbNickname feeds the PID hint and isTljSource is passed to
   * addPid; each keeps its default when absent.
   */
  private int intentType = 0;
  private Bundle extraBundle;
  private String tbNickname;

  private boolean isTljSource;

  /**
   * Runs after every change to the PID text, including setText from the clipboard paste or the
   * "mm_" prefill, so those paths also refresh the button.
   */
  private class PidTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      checkPidValid();
      updateCommitButton();
    }
  }

  private class RemarkTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      checkRemarkValid();
      updateCommitButton();
    }
  }

  private class PidBackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      finish();
    }
  }

  private class CommitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      submitPid();
    }
  }

  private class CloseTipsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      layout_tips1.setVisibility(View.GONE);
    }
  }

  /**
   * Commit starts disabled because both fields start empty and an empty remark is invalid.
   * parseIntent must already have run so that tbNickname is set for the hint.
   */
  private void initInputs() {
    user_personal_pid_add_loading.setVisibility(View.GONE);
    user_personal_pid_add_btn_pid_commit.setEnabled(false);
    user_personal_pid_add_btn_pid_commit.setClickable(false);
    bindListeners();
    if (!TextUtils.isEmpty(tbNickname)) {
      user_personal_pid_add_edt_pid.setHint("PID必须是授权帐号 " + tbNickname + " 下的PID");
    }
    user_personal_pid_add_edt_pid.requestFocus();
  }

  private void bindListeners() {
    user_personal_pid_add_edt_pid.addTextChangedListener(new PidTextWatcher());
    user_personal_pid_add_edt_pid_remark.addTextChangedListener(new RemarkTextWatcher());
    user_personal_pid_add_btn_pid_commit.setOnClickListener(new CommitClickListener());
    // Each tap on the PID field reads the clipboard again, so the tip follows its current content.
    user_personal_pid_add_edt_pid.setOnClickListener(view -> {
      updateTipsVisibility();
    });
    // Pastes the clipboard into the PID field, moves the cursor to the end and hides the tip. The
    // text watcher then validates the pasted text.
    layout_tips1.setOnClickListener(view -> {
      String clipboardContent = ClipboardUtils.getText(getApplicationContext());
      user_personal_pid_add_edt_pid.setText(clipboardContent);
      user_personal_pid_add_edt_pid.setSelection(user_personal_pid_add_edt_pid.getText().toString().length());
      layout_tips1.setVisibility(View.GONE);
    });
    img_close_tips.setOnClickListener(new CloseTipsClickListener());
  }

  /**
   * Validation runs again here before the request. The text is sent exactly as typed, without
   * trimming.
   */
  final void submitPid() {
    if (!checkPidValid()) {
      LogUtils.show("PID格式错误");
      return;
    }
    if (!checkRemarkValid()) {
      LogUtils.show("PID备注格式错误");
      return;
    }
    String pidText = user_personal_pid_add_edt_pid.getText().toString();
    String remarkText = user_personal_pid_add_edt_pid_remark.getText().toString();
    getPresenter().addPid(getApplicationContext(), pidText, remarkText, isTljSource);
  }

  // 剪贴板中是PID时提示粘贴，否则预填 "mm_" 前缀
  private void updateTipsVisibility() {
    String text = ClipboardUtils.getText(getApplicationContext());
    if(PidValidator.isPid(text)){
      // The tip shows only while the field is empty or holds just the "mm_" prefill.
      if (TextUtils.isEmpty(user_personal_pid_add_edt_pid.getText()) || TextUtils.equals("mm_", user_personal_pid_add_edt_pid.getText())) {
        layout_tips1.setVisibility(View.VISIBLE);
      } else {
        layout_tips1.setVisibility(View.GONE);
      }
    } else {
      layout_tips1.setVisibility(View.GONE);
      // The prefill happens only on an empty field. The cursor goes after the three characters so
      // that typing continues the prefix.
      if (TextUtils.isEmpty(user_personal_pid_add_edt_pid.getText())) {
        user_personal_pid_add_edt_pid.setText("mm_");
        user_personal_pid_add_edt_pid.setSelection(user_personal_pid_add_edt_pid.getText().toString().length());
      }
    }
  }

  /**
   * Valid means 1 to 15 characters. An empty remark is invalid but keeps the neutral l_2 colour, a
   * 16-character remark is invalid and turns the line l_9, and a 15-character remark is valid.
   */
  private boolean checkRemarkValid() {
    String remark = user_personal_pid_add_edt_pid_remark.getText().toString();
    boolean isValid = true;
    if (remark.length() < 1 || remark.length() > 15) {
      isValid = false;
    }
    if (TextUtils.isEmpty(remark)) {
      user_personal_pid_add_v_pid_remark_status.setBackgroundColor(
          getApplicationContext().getResources().getColor(R.color.l_2));
    } else {
      user_personal_pid_add_v_pid_remark_status.setBackgroundColor(
          isValid ? getApplicationContext().getResources().getColor(R.color.l_2)
              : getApplicationContext().getResources().getColor(R.color.l_9));
    }
    return isValid;
  }

  /**
   * An empty field always gets the neutral colour, whatever isPid returns. Otherwise the colour
   * follows isPid.
   */
  private boolean checkPidValid() {
    String pidText = user_personal_pid_add_edt_pid.getText().toString();
    boolean isValid = PidValidator.isPid(pidText);
    if (TextUtils.isEmpty(pidText)) {
      user_personal_pid_add_v_pid_status.setBackgroundColor(
          getApplicationContext().getResources().getColor(R.color.l_2));
    } else {
      user_personal_pid_add_v_pid_status.setBackgroundColor(
          isValid ? getApplicationContext().getResources().getColor(R.color.l_2)
              : getApplicationContext().getResources().getColor(R.color.l_9));
    }
    return isValid;
  }

  final void updateCommitButton() {
    // When the PID check fails, && skips the remark check, so the remark line is not recoloured on
    // that call.
    boolean isValid = checkPidValid() && checkRemarkValid();
    user_personal_pid_add_btn_pid_commit.setEnabled(isValid);
    user_personal_pid_add_btn_pid_commit.setClickable(isValid);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.user_activity_pid_add;
  }

  @Override
  protected UserPidAddPresenter createPresenter() {
    return new UserPidAddPresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState,
      @Nullable PersistableBundle persistentState) {
    super.onCreate(savedInstanceState, persistentState);
  }

  @Override
  public void hideLoading() {
    user_personal_pid_add_loading.setVisibility(View.GONE);
  }

  @Override
  public void showToast(String msg) {
    LogUtils.show(msg);
  }

  @Override
  public void showLoading(String msg) {
    // Stops further taps on commit while a request runs. onError re-enables the button through
    // updateCommitButton, and success closes the page.
    user_personal_pid_add_loading.setVisibility(View.VISIBLE);
    user_personal_pid_add_btn_pid_commit.setClickable(false);
  }

  @Override
  public void onError(Throwable throwable) {
    hideLoading();
    updateCommitButton();
  }

  @Override
  public void onSubmitSuccess(BaseResult<String> result) {
    // A null result or an empty message falls back to a fixed success text. Either way the page
    // finishes.
    if (result == null || TextUtils.isEmpty(result.getMsg())) {
      showToast("添加成功");
    } else {
      showToast("" + result.getMsg());
    }
    finish();
  }

  @Override
  public void onLoadingDismissed() {
    super.onLoadingDismissed();
    // Hides the inline spinner whenever the base class reports that its loading was dismissed.
    hideLoading();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void initView() {
    // parseIntent runs before initInputs so that the nickname hint can be set.
    parseIntent(getIntent());
    topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
        .setOnClickListener(new PidBackClickListener());
    topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_pid_add));
    initInputs();
  }

  /**
   * 启动当前页面入口
   */
  public static Intent createIntent(Context context, int type, Bundle extras) {
    Intent intent = new Intent(context, UserPidAddActivity.class);
    // These keys must match the ones that parseIntent reads.
    intent.putExtra("intent_key_type", type);
    intent.putExtra("intent_key_bundle", extras);
    return intent;
  }

  private void parseIntent(Intent intent) {
    if (intent != null && intent.hasExtra("intent_key_type")) {
      intentType = intent.getIntExtra("intent_key_type", 0);
    }
    if (intent != null && intent.hasExtra("intent_key_bundle")) {
      extraBundle = intent.getBundleExtra("intent_key_bundle");
    }
    // Bundle.get is checked first, so a missing key leaves the defaults: tbNickname null and
    // isTljSource false.
    if (extraBundle != null && extraBundle.get("bundle_key_tb_nickname") != null) {
      tbNickname = extraBundle.getString("bundle_key_tb_nickname");
    }
    if (extraBundle != null && extraBundle.get("isTlj") != null) {
      isTljSource = extraBundle.getBoolean("isTlj", false);
    }
  }

  @OnClick(R2.id.tv_to_auth)
  void toGuide() {
    JumpBean jumpBean = new JumpBean();
    jumpBean.setJump_type(1);
    jumpBean.setJump_value("userNewIntro");
    JumpUtil.jump(this, jumpBean);
  }

}
