/*
 * Lets the signed-in user edit avatar, nickname and intro and submit them. loadUserInfo fills the
 * fields from the cached UserBean, shows the review status, attaches listeners and asks the
 * presenter for upload configuration. Each text edit re-runs updateNextStepState and sends the
 * text to the presenter's checkText; the answer comes back through onTextChecked. A picked picture
 * sets imagePath. On submit, if imagePath is set, the picture is uploaded first and the returned
 * key is joined to uploadDomain to form the avatar URL; otherwise avatarUrl from the profile is
 * sent. onUpdateSuccess then closes the screen.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.file.FileUtils;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.UriUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.lib_qiniu.UploadCallback;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.personal.presenter.UserInfoSettingPresenter;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.util.HashMap;
import java.util.Map;

import contract.UserInfoContract;

/**
 * Implements UserInfoContract.UserInfoView, so onError, onUpdateSuccess, onTextChecked,
 * showLoading and hideLoading are where results of the presenter calls made here arrive.
 */
public class UserUserInfoSettingActivity extends BaseMvpActivity<UserInfoSettingPresenter> implements UserInfoContract.UserInfoView {

    /**
     * ButterKnife fills each annotated field from the layout id in its annotation;
     * UserUserInfoSettingActivity_ViewBinding assigns them and clears them on unbind.
     */
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.user_personal_user_info_head)
    SimpleDraweeView user_personal_user_info_head;
    @BindView(R2.id.user_personal_users_tv_setting_head)
    AppCompatTextView user_personal_users_tv_setting_head;
    @BindView(R2.id.user_personal_users_setting_ed_nickname)
    AppCompatEditText user_personal_users_setting_ed_nickname;
    /**
     * Bar under the nickname; isNicknameValid paints it l_9 for text of the wrong length and l_2
     * otherwise.
     */
    @BindView(R2.id.user_personal_users_setting_v_nickname_status)
    View user_personal_users_setting_v_nickname_status;
    @BindView(R2.id.user_personal_users_setting_ed_intro)
    AppCompatEditText user_personal_users_setting_ed_intro;
    @BindView(R2.id.user_personal_users_setting_v_intro_status)
    View user_personal_users_setting_v_intro_status;
    @BindView(R2.id.user_personal_users_setting_btn_next_step)
    LinearLayout user_personal_users_setting_btn_next_step;
    @BindView(R2.id.user_personal_users_setting_btn_loading)
    LoadingView user_personal_users_setting_btn_loading;
    @BindView(R2.id.user_personal_users_tv_next_step)
    AppCompatTextView user_personal_users_tv_next_step;


    /**
     * Made visible when the remote check rejects the nickname; while it is visible,
     * updateNextStepState keeps submit disabled.
     */
    @BindView(R2.id.tv_error_name)
    AppCompatTextView tv_error_name;
    /**
     * Made visible when the remote check rejects the intro; updateNextStepState does not look at
     * it.
     */
    @BindView(R2.id.tv_error_intr)
    AppCompatTextView tv_error_intr;
    /**
     * Shows the review status text; it is hidden only when the review state is null.
     */
    @BindView(R2.id.tv_error_check)
    AppCompatTextView tv_error_check;

    /**
     * nickname and intro are copied at submit time so the upload callback sends the values as they
     * were when tapped. avatarUrl holds the profile avatar and is sent when no new picture was
     * picked. A non-empty imagePath means a picked picture must be uploaded. uploadDomain is set
     * by onTokenSuccess, imageKey is created per pick, and imageUrl is built from both.
     */
    private String nickname, intro, avatarUrl, imagePath, uploadDomain, imageKey, imageUrl;
    /**
     * Passed to uploadImage as the file suffix; nothing in this class changes it.
     */
    private String imageSuffix = ".jpg";  //默认图片格式为jpg

    /**
     * 验证个人简介
     */
    private boolean isIntroValid() {
        String intro = user_personal_users_setting_ed_intro.getText().toString();
        // Any length from 0 to 100 passes, so an empty intro is accepted. For example, 101
        // characters returns false and paints the bar l_9.
        boolean isV1 = intro.length() >= 0 && intro.length() <= 100;
        // Empty text always gets the neutral l_2 colour, so only non-empty text outside the range
        // is flagged.
        if (TextUtils.isEmpty(intro)) {
            user_personal_users_setting_v_intro_status.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.l_2));
        } else {
            user_personal_users_setting_v_intro_status.setBackgroundColor(getApplicationContext().getResources().getColor(isV1 ? R.color.l_2 : R.color.l_9));
        }
        return isV1;
    }

    /**
     * 验证用户昵称
     */
    private boolean isNicknameValid() {
        String nickname = user_personal_users_setting_ed_nickname.getText().toString();
        // Valid for 1 to 12 characters: "abc" gives true, 13 characters give false and an l_9 bar.
        // Empty text also returns false, but the branch below leaves its bar l_2, so the only sign
        // is the disabled button.
        boolean isV = nickname.length() >= 1 && nickname.length() <= 12;
        if (TextUtils.isEmpty(nickname)) {
            user_personal_users_setting_v_nickname_status.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.l_2));
        } else {
            user_personal_users_setting_v_nickname_status.setBackgroundColor(getApplicationContext().getResources().getColor(isV ? R.color.l_2 : R.color.l_9));
        }
        return isV;
    }

    /**
     * 更新下一步按钮的状态
     */
    private void updateNextStepState() {
        // Reads the review state from the cached profile on every call.
        String state = UserManager.getInstance().getUserInfo(getApplicationContext()).getUp_info().getState();

        // && short-circuits: if the nickname is invalid, isIntroValid is not called, so the intro
        // bar colour is not refreshed on that pass.
        boolean isValid = isNicknameValid() && isIntroValid();
        // While a change is under review (state "1"), submit stays disabled whatever the input.
        if ("1".equals(state)) {
            isValid = false;
        }
        // A nickname that failed the remote check keeps the button disabled until it passes.
        if (tv_error_name.getVisibility() == View.VISIBLE) {
            isValid = false;
        }
        // Both flags are set because showLoading and hideLoading change only clickability; the
        // enabled state is controlled here.
        user_personal_users_setting_btn_next_step.setEnabled(isValid);
        user_personal_users_setting_btn_next_step.setClickable(isValid);
    }

    public static Intent createIntent(Context context) {
        // A plain explicit intent with no extras.
        return new Intent(context, UserUserInfoSettingActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_user_info_setting;
    }

    @Override
    protected void initView() {
        // finish only schedules the close, so the tracking call after it still runs.
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_user_info));

        // Runs after the top bar is set up; it fills the fields, attaches listeners and starts the
        // configuration request.
        loadUserInfo();
    }

    @Override
    protected UserInfoSettingPresenter createPresenter() {
        return new UserInfoSettingPresenter();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        //获取用户信息
        UserBean userBean = UserManager.getInstance().getUserInfo(getApplicationContext());
        //加载头像
        String avatar = userBean.getAvatar();
        // avatarUrl is set only here, so for a profile without an avatar it stays null, and that
        // null is what submitInfo sends when no picture was picked.
        if (!TextUtils.isEmpty(avatar)) {
            avatarUrl = avatar;
            ImageLoader.loadUrlWithBorder(avatar, user_personal_user_info_head, getResources().getColor(R.color.l_1), 1.0F);
            user_personal_users_tv_setting_head.setVisibility(View.GONE);
        } else {
            ImageLoader.loadResWithBorder(R.mipmap.pic_mine_head, user_personal_user_info_head, getResources().getColor(R.color.l_1), 1.0F);
            // The hint set visible here is hidden again by addListeners, which runs later in this
            // method.
            user_personal_users_tv_setting_head.setVisibility(View.VISIBLE);
        }
        //加载昵称
        String nickname = userBean.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            user_personal_users_setting_ed_nickname.setText(nickname);
            // Puts the cursor at the end of the pre-filled text.
            user_personal_users_setting_ed_nickname.setSelection(nickname.length());
        }
        //加载签名
        String signature = userBean.getSignature();
        if (!TextUtils.isEmpty(signature)) {
            user_personal_users_setting_ed_intro.setText(signature);
            user_personal_users_setting_ed_intro.setSelection(signature.length());
        }
        //加载审核中的信息
        if ("1".equals(userBean.getUp_info().getState())) {
            String des = userBean.getUp_info().getAfter_data().getDes();
            if (des == null) {
                user_personal_users_setting_ed_intro.setText(userBean.getSignature());
            } else {
                user_personal_users_setting_ed_intro.setText(des);
            }
            String nickname1 = userBean.getUp_info().getAfter_data().getNickname();
            if (nickname1 == null) {
                user_personal_users_setting_ed_nickname.setText(userBean.getNickname());
            } else {
                user_personal_users_setting_ed_nickname.setText(nickname1);
            }
        }


        // Only a null state hides the status line. States other than "1", "2" and "3" keep the
        // layout's own text.
        if (userBean.getUp_info().getState() == null) {
            tv_error_check.setVisibility(View.GONE);
        }

        if ("1".equals(userBean.getUp_info().getState())) {
            tv_error_check.setText("修改信息正在审核中，审核通过后生效");
        }
        if ("2".equals(userBean.getUp_info().getState())) {
            // The audit time is appended in full-width parentheses.
            tv_error_check.setText("修改已通过审核并生效（" + userBean.getUp_info().getAudit_time() + "）");
        }
        if ("3".equals(userBean.getUp_info().getState())) {
            tv_error_check.setText("修改已被拒绝（" + userBean.getUp_info().getAudit_time() + "）");
        }

        // Submit starts disabled. Only updateNextStepState enables it later, and that runs on
        // edits, after a picture pick and on a passing nickname check.
        user_personal_users_setting_btn_loading.setVisibility(View.GONE);
        user_personal_users_setting_btn_next_step.setEnabled(false);
        user_personal_users_setting_btn_next_step.setClickable(false);
        //添加输入框监听
        addListeners();

        //开启七牛配置请求
        getPresenter().requestQiniuConfig(getApplicationContext());
    }

    /**
     * 添加输入框监听
     */
    private void addListeners() {
        // Hides the avatar hint in every case, including when loadUserInfo has just made it
        // visible for a missing avatar.
        user_personal_users_tv_setting_head.setVisibility(View.GONE);
        // Tapping the avatar opens the picker; its result returns to onActivityResult with request
        // code 21.
        user_personal_user_info_head.setOnClickListener(v -> openPictureSelector());
        user_personal_users_setting_ed_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change checks locally and then sends one remote check, so typing "abc"
                // sends three checkText requests.
                updateNextStepState();
                Map<String, String> params = new HashMap<>();
                params.put("type", "nickname");
                params.put("text", user_personal_users_setting_ed_nickname.getText().toString());
                getPresenter().checkText(getHostContext(), params);
            }
        });
        user_personal_users_setting_ed_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextStepState();
                Map<String, String> params = new HashMap<>();
                // The intro is sent as type "des"; onTextChecked treats every name other than
                // "nickname" as the intro.
                params.put("type", "des");
                params.put("text", user_personal_users_setting_ed_intro.getText().toString());
                getPresenter().checkText(getHostContext(), params);
            }
        });
        user_personal_users_setting_btn_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                submitInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 提交个人信息
     */
    private void submitInfo() {
        // Only the nickname is re-checked here; the intro and review state are covered only by the
        // button's enabled state.
        if (!isNicknameValid()) {
            ToastUtils.show("昵称格式错误");
            return;
        }
        // Copied into fields so the asynchronous upload callback uses the text as it was at the
        // tap.
        nickname = user_personal_users_setting_ed_nickname.getText().toString();
        intro = user_personal_users_setting_ed_intro.getText().toString();

        // A picked picture is uploaded first, and the profile update is sent only from onSuccess.
        if (!TextUtils.isEmpty(imagePath)) {
            getPresenter().uploadImage(getHostContext(), imagePath, imageKey, imageSuffix, new UploadCallback() {
                @Override
                public void onProgress(double percent) {
                    // The loading view appears on progress updates, not before the upload starts.
                    showLoading("");
                }

                @Override
                public void onStart(String url) {

                }

                @Override
                public void onCancelled(String requestId) {
                }

                @Override
                public void onFailed(String errCode, String errMsg) {
                    hideLoading();
                    ToastUtils.show("图片上传失败");
                }

                @Override
                public void onSuccess(String key) {
                    // Needs uploadDomain from onTokenSuccess. For example, domain "files" and key
                    // "img_1" give "files/img_1".
                    if (
                            !TextUtils.isEmpty(uploadDomain)) {
                        imageUrl = uploadDomain.concat("/").concat(key);
                        getPresenter().updateUserInfo(getApplicationContext(), imageUrl, nickname, intro);
                    } else {
                        // Without a domain the upload counts as failed and no profile update is
                        // sent.
                        hideLoading();
                        ToastUtils.show("图片上传失败");
                    }
                }

                @Override
                public void onTokenSuccess(String domain) {
                    uploadDomain = domain;
                }
            });
        } else {
            // No new picture, so the current avatar URL is resent with the edited texts.
            getPresenter().updateUserInfo(getApplicationContext(), avatarUrl, nickname, intro);
        }
    }

    /**
     * 打开图片选择器
     */
    private void openPictureSelector() {
        // Request code 21 is matched in onActivityResult. The arguments ask for cropping to 200 by
        // 200 at a 1:1 ratio.
        PictureSelector.create(this, 21)
                .selectPicture(true, 200, 200, 1, 1);
    }

    @Override
    public void onError(Throwable e) {
        // Only stops the loading state; no message is shown.
        hideLoading();
    }

    @Override
    public void onUpdateSuccess(BaseResult<String> entity) {
        // The server message is preferred over the default text, and the screen closes either way.
        if (!TextUtils.isEmpty(entity.getMsg())) {
            showToast(entity.getMsg());
        } else {
            showToast("保存成功，审核通过后生效");
        }
        finish();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {
        // msg is ignored; this blocks repeat taps by making the button non-clickable.
        user_personal_users_setting_btn_loading.setVisibility(View.VISIBLE);
        user_personal_users_setting_btn_next_step.setClickable(false);
    }

    @Override
    public void hideLoading() {
        // Posted to the UI thread so the upload callbacks can call it. Restoring clickability does
        // not re-enable a button that updateNextStepState disabled.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                user_personal_users_setting_btn_loading.setVisibility(View.GONE);
                user_personal_users_setting_btn_next_step.setClickable(true);
            }
        });
    }

    @Override
    public void onTextChecked(String name, boolean isTrue) {
        // A failed check disables the button. A passing nickname check hides the error and
        // refreshes the button state. A passing intro check only hides the error, so the button
        // is enabled again by updateNextStepState on the next edit.
        if (!isTrue) {
            if (name == "nickname") {
                tv_error_name.setVisibility(View.VISIBLE);
                user_personal_users_setting_btn_next_step.setEnabled(false);
            } else {
                tv_error_intr.setVisibility(View.VISIBLE);
                user_personal_users_setting_btn_next_step.setEnabled(false);
            }
        } else {
            if (name == "nickname") {
                tv_error_name.setVisibility(View.GONE);
                updateNextStepState();
            } else {
                tv_error_intr.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only results for request code 21 that carry data are handled.
        if (requestCode == 21 && data != null) {
            //图片选择成功
            updateNextStepState();
            PictureBean pictureBean = data.getParcelableExtra("picture_result");
            // Each pick gets a new key, so picking again uploads under a new name.
            imageKey = FileUtils.createName("img");
            // A cropped result carries a file path, which is turned into a Uri for display. An
            // uncropped result carries a Uri, which is turned into a path for the upload.
            if (pictureBean.isCut()) {
                //裁剪返回的是图片完整地址
                Uri uri = UriUtils.pathToUri(imagePath = pictureBean.getPath());
                ImageLoader.loadUriWithBorder(uri, user_personal_user_info_head, getResources().getColor(R.color.l_1), 1.0F);
            } else {
                //未裁剪返回的是图片Uri
                Uri uri = pictureBean.getUri();
                imagePath = UriUtils.uriToPath(this, uri);
                ImageLoader.loadUriWithBorder(uri, user_personal_user_info_head, getResources().getColor(R.color.l_1), 1.0F);
            }
        }

    }
}
