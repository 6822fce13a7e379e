/*
 * Runs the phone-number login screen that requests an SMS verification code. Each edit of the
 * phone field re-validates it, and the next-step button is enabled only when the number has 11
 * characters after whitespace is removed. Tapping that button runs sendCode, which needs the
 * agreement box ticked (or the agreement dialog confirmed) and a slider ticket before it asks the
 * presenter to send the code. The ticket is held in slideToken between the slider callback and the
 * send, and is cleared after each send. The presenter then calls onSendCodeSuccess, which opens
 * the code-entry screen with the cleaned number; event code 30000 on the event bus finishes this
 * screen.
 */
package com.lordatix.plat_user_lib.page.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.LoginSliderDialog;
import com.lordatix.basekit.dialog.NormalHintVerticalDialog;
import com.lordatix.basekit.dialog.SliderResultCallback;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserCheckInviteCode;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.account.presenter.LoginByCodePresenter;
import com.lordatix.plat_user_lib.view.UserPermissionView;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.editext.PhoneEditText;
import com.lordatix.uikit.topbar.QMUITopBar;

import contract.LoginContract;
import constants.BundleKeys;
import callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/login/rigister")
public class UserLoginByCodeActivity extends BaseMvpActivity<LoginByCodePresenter>
		implements LoginContract.View {

	@BindView(R2.id.user_img_login_by_pass)
	ImageView imgLoginByPsw;
	@BindView(R2.id.top_bar)
	QMUITopBar topBar;
	@BindView(R2.id.user_login_by_code_btn_loading)
	LoadingView user_login_by_code_btn_loading;
	@BindView(R2.id.user_login_by_code_btn_next_step)
	LinearLayout user_login_by_code_btn_next_step;
	@BindView(R2.id.user_login_by_code_ed_tel_phone)
	PhoneEditText user_login_by_code_ed_tel_phone;
	@BindView(R2.id.user_login_by_code_v_phone_status)
	View user_login_by_code_v_phone_status;
	@BindView(R2.id.user_login_by_code_permission)
	UserPermissionView user_login_by_code_permission;
	@BindView(R2.id.cb_agreement)
	CheckBox cbAgreement;
	@BindView(R2.id.tv_agreement)
	AppCompatTextView tvAgreement;
	//手机号
	private String cleanPhone;
	//带入的手机号
	private String initialPhone;

	//intent 传来的bundle
	private Bundle intentBundle;
	//邀请码检查结果缓存
	private boolean inviteCodeEffective = false;
	//创建启动当前activity的intent
	public static Intent newIntent(Context context, Bundle bundle) {
		// The caller's bundle goes under intent_key_bundle, the same key parseIntent reads, so a
		// bundle_key_phone entry in it pre-fills the phone field.
		final Intent intent = new Intent(context, UserLoginByCodeActivity.class);
		intent.putExtra("intent_key_bundle", bundle);
		return intent;
	}
	/**
	 * Ticket from the slider check. Null or empty means a slider pass is still needed, and it is
	 * cleared after each send, so every code request needs a new pass.
	 */
	private String slideToken;
	/**
	 * Built on first need and then reused, so its callback, which re-enters sendCode on success,
	 * is created only once.
	 */
	private LoginSliderDialog sliderDialog;

	/**
	 * The checks run in a fixed order: phone format, then agreement, then slider ticket. Each
	 * failed check shows its own prompt and returns without sending.
	 */
	private void sendCode() {
		if (!checkPhoneValid()) {
			ToastUtils.show("请输入正确手机号");
			return;
		}
		if (!cbAgreement.isChecked()) {
			this.showAgreementDialog();
			return;
		}

		if (TextUtils.isEmpty(slideToken)) {
			if (sliderDialog == null) {
				sliderDialog = LoginSliderDialog.newInstance("https://slider.example/#/slider?scene_id=YOUR_SCENE_ID&prefix=YOUR_PREFIX",new SliderResultCallback(){


					@Override
					public void onFailure(String message) {
						showToast(message);
					}

					@Override
					public void onSuccess(String ticket) {
						// The ticket is stored before sendCode is called again, so the second pass
						// skips the slider branch and reaches the presenter call.
						slideToken = ticket;
						sendCode();
					}
				});
			}
			sliderDialog.show(getSupportFragmentManager(), "LoginSliderDialog");
			return;
		}

		// Kept in a field because onSendCodeSuccess later passes this cleaned number on to the
		// code-entry screen.
		cleanPhone = removeWhitespace(user_login_by_code_ed_tel_phone.getText().toString());

		getPresenter().sendVerifyCode(getApplicationContext(), cleanPhone, slideToken);

		//发送后置空
		slideToken = "";

	}

	/**
	 * 检查手机号是否合法，并更新状态条颜色
	 */
	private boolean checkPhoneValid() {
		String cleanReplace = removeWhitespace(user_login_by_code_ed_tel_phone.getText().toString());
		// Only the length is checked, after whitespace removal: for example "123 4567 8901"
		// becomes "12345678901", which has 11 characters and is valid.
		boolean isValid = cleanReplace.length() == 11;
		// An empty field gets the same l_2 colour as a valid number, so only a non-empty,
		// wrong-length entry shows l_9.
		if (TextUtils.isEmpty(cleanReplace)) {
			user_login_by_code_v_phone_status.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.l_2));
		} else {
			user_login_by_code_v_phone_status.setBackgroundColor(getApplicationContext().getResources().getColor(isValid ? R.color.l_2 : R.color.l_9));
		}
		return isValid;
	}

	/**
	 * 去掉字符串中的 空格、回车、换行符、制表符
	 */
	private String removeWhitespace(String str) {
		Pattern pattern;
		if (str != null) {
			// Replacing every match with "" removes all whitespace characters, for example
			// "123\t456\n" becomes "123456". A null input returns "" instead.
			pattern = Pattern.compile("\\s*|\t|\r|\n");
			return pattern.matcher(str).replaceAll("");
		}
		return "";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_activity_account_login_by_code;
	}

	@Override
	protected boolean initEventBus() {
		return true;
	}

	@Override
	protected void initView() {
		//获取 传递过来的 intent
		parseIntent(getIntent());

		//top bar
		topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Posts code 30000, which onEventReceiveMsg handles by finishing, so every
				// subscribed instance of this screen closes too.
				EventBus.getDefault().post(new EventBusBean(30000));
			}
		});

		topBar.setTitle("");

		setupViews();
	}

	@OnClick(R2.id.user_img_login_by_pass)
	public void loginByPsw() {
		// Reads the LOGIN_BUNDLE extra, not the intent_key_bundle that parseIntent uses, and
		// passes it on unchanged.
		Bundle toFillInfoBundle = getIntent().getBundleExtra(BundleKeys.LOGIN_BUNDLE);
		NavigationUtils.openLoginByPassword(this, toFillInfoBundle);
	}

	@Override
	protected LoginByCodePresenter createPresenter() {
		return new LoginByCodePresenter();
	}

	/**
	 * 解析传递过来的intent
	 */
	private void parseIntent(Intent intent) {
		if (intent != null) {
			if (intent.hasExtra("intent_key_bundle")) {
				intentBundle = intent.getBundleExtra("intent_key_bundle");
			}
		}
		if (intentBundle != null) {
			// initialPhone stays null when the bundle or its bundle_key_phone entry is missing.
			if (intentBundle.get("bundle_key_phone") != null) {
				initialPhone = intentBundle.getString("bundle_key_phone");
			}
		}
	}

	private void setupViews() {
		//setup loading
		user_login_by_code_btn_loading.setVisibility(View.GONE);

		//init next
		user_login_by_code_btn_next_step.setEnabled(false);
		// The button starts disabled and unclickable. Only updateNextStepState, run from the text
		// watcher, turns it on.
		user_login_by_code_btn_next_step.setClickable(false);

		// Must come before the phone text is set below, because this call adds the text watcher;
		// setting the initial number then fires updateNextStepState for the pre-filled value.
		setupAgreementText();

		//setup permission
		user_login_by_code_permission.setUserTvLoginUserPermission(this);

		//setup helper
		user_login_by_code_permission.bindHelpClick(this, "");

		//手动设置 候选文本
		user_login_by_code_ed_tel_phone.setText(initialPhone);

	}

	private void setupAgreementText() {
		String hint = getResources().getString(R.string.user_login_user_permission);

		SpannableStringBuilder ssbFriend = new SpannableStringBuilder(hint);
		String userString = "《用户协议》";
		// Span bounds come from the phrase's position in the string resource: if the phrase starts
		// at index 2, the span covers indexes 2 to 8, since the phrase is 6 characters long.
		int indexUser = hint.indexOf(userString);
		UserPermissionView.PermissionLinkSpan spanFriend = new UserPermissionView.PermissionLinkSpan(this, getResources().getColor(R.color.t_1));

		spanFriend.setClickListener(new UserPermissionView.SpanClickListener() {
			@Override
			public void onClick() {
				Bundle bundle = new Bundle();
				bundle.putString("x5_jump_title", "《用户协议》");
				bundle.putString("x5_jump_url", "http://www.site.example/info/?footer=1&id=41&wap=1");
				NavigationUtils.navigateTo(UserLoginByCodeActivity.this, 1, bundle);
			}
		});

		String privacyString = "《隐私政策》";
		int indexPrivacy = hint.indexOf(privacyString);
		UserPermissionView.PermissionLinkSpan spanPrivacy = new UserPermissionView.PermissionLinkSpan(this, getResources().getColor(R.color.t_1));
		spanPrivacy.setClickListener(new UserPermissionView.SpanClickListener() {
			@Override
			public void onClick() {
				Bundle bundle = new Bundle();
				bundle.putString("x5_jump_title", "《隐私政策》");
				bundle.putString("x5_jump_url", "http://www.site.example/info/?footer=1&id=210&wap=1");
				NavigationUtils.navigateTo(UserLoginByCodeActivity.this, 1, bundle);
			}
		});

		// A phrase missing from the resource text gets no span instead of a span at -1.
		if (indexUser != -1) {
			ssbFriend.setSpan(spanFriend, indexUser, indexUser + userString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		if (indexPrivacy != -1) {
			ssbFriend.setSpan(spanPrivacy, indexPrivacy, indexPrivacy + privacyString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// Without LinkMovementMethod, taps on the link spans would not reach their click
		// listeners.
		tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
		tvAgreement.setText(ssbFriend);
		user_login_by_code_ed_tel_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-validates on every edit, so the button state and status colour follow the
				// current text.
				updateNextStepState();
			}
		});
		user_login_by_code_btn_next_step.setOnClickListener(view -> {
			sendCode();
		});

	}

	/**
	 * 隐私协议
	 */
	private void showAgreementDialog() {
		// Shown by sendCode when the agreement box is unticked. Confirming ticks the box and
		// carries the send on from this dialog.
		NormalHintVerticalDialog dialog = NormalHintVerticalDialog.Factory.create("温馨提示", "登录即表示同意《用户协议》和《隐私条款》", "取消", "确认", true);
		ArrayList<String> titles = new ArrayList<>();
		titles.add("《用户协议》");
		titles.add("《隐私条款》");
		dialog.setDescription("", "#1962DB", 3,titles);

		ActionCallback  agreementCallback = new ActionCallback() {
			@Override
			public Object invoke() {
				Bundle bundle = new Bundle();
				bundle.putString("x5_jump_title", titles.get(0));
				bundle.putString("x5_jump_url", "http://www.site.example/info/?footer=1&id=41&wap=1");
				NavigationUtils.navigateTo(UserLoginByCodeActivity.this, 1, bundle);
				return null;
			}
		};
		ActionCallback  privateCallback = new ActionCallback() {
			@Override
			public Object invoke() {
				Bundle bundle = new Bundle();
				bundle.putString("x5_jump_title", titles.get(1));
				bundle.putString("x5_jump_url", "http://www.site.example/info/?footer=1&id=210&wap=1");
				NavigationUtils.navigateTo(UserLoginByCodeActivity.this, 1, bundle);
				return null;
			}
		};
		ArrayList<ActionCallback<?>> actionCallbacks = new ArrayList<>();
		actionCallbacks.add(agreementCallback);
		actionCallbacks.add(privateCallback);
		// The callbacks are added in the same order as titles, so the first callback opens the
		// first title and the second opens the second.
		dialog.setTextSpanCallbacks(actionCallbacks);
		dialog.setConfirmListener(new ActionCallback<Unit>() {
			@Override
			public Unit invoke() {
				cbAgreement.setChecked(true);

				cleanPhone = removeWhitespace(user_login_by_code_ed_tel_phone.getText().toString());
				// With no ticket, only the slider is shown and this dialog stays open. The
				// slider's success re-enters sendCode, which now passes the agreement check.
				if (TextUtils.isEmpty(slideToken)) {
					if (sliderDialog == null) {
						sliderDialog = LoginSliderDialog.newInstance("https://slider.example/#/slider?scene_id=YOUR_SCENE_ID&prefix=YOUR_PREFIX",new SliderResultCallback (){

							@Override
							public void onFailure(String message) {
								showToast(message);
							}

							@Override
							public void onSuccess(String ticket) {
								slideToken = ticket;
								sendCode();
							}
						});
					}
					sliderDialog.show(getSupportFragmentManager(), "LoginSliderDialog");
				} else {

					// With a ticket already held, sends at once, clears the ticket as sendCode
					// does, and closes the dialog.
					getPresenter().sendVerifyCode(getApplicationContext(), cleanPhone, slideToken);
					slideToken = "";
					dialog.dismiss();
				}

				return null;
			}
		});
		dialog.show(getSupportFragmentManager(), "NormalHintDialog");
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Posts the same 30000 code as the top-bar back button, so both ways of leaving close the
		// other subscribed screens.
		EventBus.getDefault().post(new EventBusBean(30000));
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	public void onSendCodeSuccess(String msg) {
		// Closes the slider if it is still showing once the code has been sent.
		if (sliderDialog != null) {
			sliderDialog.dismiss();
		}
		if (!TextUtils.isEmpty(msg)) {
			showToast(msg);
		}
		Bundle bundle = new Bundle();
		bundle.putString("bundle_key_phone", cleanPhone);
		// This local bundle hides the intentBundle field and is read from LOGIN_BUNDLE.
		Bundle intentBundle = getIntent().getBundleExtra(BundleKeys.LOGIN_BUNDLE);
		if (intentBundle != null) {
			// LOGIN_FLAG is copied only when the login bundle exists, and defaults to false when
			// the key is absent.
			boolean isToCoupon = intentBundle.getBoolean(BundleKeys.LOGIN_FLAG, false);
			bundle.putBoolean(BundleKeys.LOGIN_FLAG, isToCoupon);
		}
		// Passes mode 0 with a bundle that always holds the cleaned phone number.
		startActivity(UserVerifyMsgCodeActivity.createIntent(getApplicationContext().getApplicationContext(), 0, bundle));
	}

	@Override
	public void showLoading(String tip) {
		user_login_by_code_btn_loading.setVisibility(View.VISIBLE);
		// Only clickability changes while loading; the enabled state set by updateNextStepState
		// stays as it was.
		user_login_by_code_btn_next_step.setClickable(false);
	}

	@Override
	public void hideLoading() {
		user_login_by_code_btn_loading.setVisibility(View.GONE);
		user_login_by_code_btn_next_step.setClickable(true);
	}

	@Override
	public void onError(Throwable e) {
		hideLoading();
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.show(msg);
	}

	/**
	 * event bus 接收消息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventReceiveMsg(EventBusBean bus) {
		// Only code 30000 is handled, and a null event is ignored.
		if (bus != null && bus.getCode() == 30000) {
			this.finish();
		}
	}


	@Override
	public void onSliderState(boolean isDismiss, boolean isRefresh) {

		if (sliderDialog!=null){
			// A refresh reloads the slider's web view before any dismiss, and neither happens if
			// the slider was never created.
			if (isRefresh){
				sliderDialog.reloadWebView();
			}
			if (isDismiss){
				sliderDialog.dismiss();
			}
		}
	}
	private void updateNextStepState() {
		boolean isPhoneValid = checkPhoneValid();
		boolean enableNextStep = isPhoneValid;
		// Enabled and clickable are always set together, to the same value.
		user_login_by_code_btn_next_step.setEnabled(enableNextStep);
		user_login_by_code_btn_next_step.setClickable(enableNextStep);
	}

	@Override
	public void onVerifyStarted() {
	}

	@Override
	public void onVerifyFailed(String errorMsg) {
	}

	@Override
	public void onInviteCodeChecked(BaseResult<UserCheckInviteCode> baseResult) {
		if (baseResult.getData() != null) {
			String effectiveValue = baseResult.getData().getEffective();
			// Effective only when the value is exactly "1". Missing data or any other value gives
			// false.
			inviteCodeEffective = !TextUtils.isEmpty(effectiveValue) && TextUtils.equals(effectiveValue, "1");
		} else {
			inviteCodeEffective = false;
		}
		updateNextStepState();
		String msg = baseResult.getMsg();
		// A toast appears only for a non-effective result that carries a non-empty message.
		// baseResult itself must be non-null, since it is dereferenced without a check.
		if (!inviteCodeEffective && !TextUtils.isEmpty(msg)) {
			ToastUtils.show("" + msg);
		}
	}
}
