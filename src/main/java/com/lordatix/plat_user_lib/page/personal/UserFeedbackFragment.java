/*
 * Collects a feedback description, a contact string and up to three screenshots, then sends them
 * through UserFeedbackPresenter. The text watchers keep the submit button enabled only while both
 * fields pass the length checks, and the presenter reports back through the view callbacks. On
 * submit, the pictures are uploaded first when any exist, and sendFeedback receives the uploaded
 * paths. Otherwise sendFeedback is called straight away with null. The presenter can also deliver
 * a list of QR codes; one is chosen at random and shown, and a long press on it captures it as a
 * bitmap that can be shared to one of two platforms.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordatix.basekit.entity.FeedBackQrCodeData;
import com.lordatix.basekit.file.FileUtils;
import com.lordatix.basekit.file.ViewBitmapUtil;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.statuebar.StatusBarUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.DecimalUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UriUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.personal.presenter.UserFeedbackPresenter;
import com.lordatix.lib_qiniu.UploadCallback;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.addview.AddPicView;
import com.lordatix.uikit.addview.AddPicBean;
import com.lordatix.uikit.SharePopup;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import contract.UserFeedbackContract;

/**
 * desc   : 意见反馈
 */
@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal"})
public class UserFeedbackFragment extends BaseMvpFragment<UserFeedbackPresenter> implements UserFeedbackContract.View {

    @BindView(R2.id.user_feedback_edt_desc)
    AppCompatEditText user_feedback_edt_desc;             //反馈描述

    @BindView(R2.id.user_feedback_addView)
    AddPicView userFeedbackAddView;       //截图上传

    @BindView(R2.id.user_feedback_edt_contact)
    AppCompatEditText user_feedback_edt_contact;           //联系方式

    @BindView(R2.id.user_personal_feedback_btn_commit)
    LinearLayout user_personal_feedback_btn_commit;        //提交按钮

    @BindView(R2.id.user_personal_feedback_commit_loading)
    LoadingView user_personal_feedback_commit_loading;      //提交中的loading动画

    @BindView(R2.id.user_personal_feedback_tv_commit)
    AppCompatTextView user_personal_feedback_tv_commit;    //提交按钮文字显示

    @BindView(R2.id.user_feedback_qrcode)
    AppCompatImageView user_feedback_qrcode;             //二维码

    @BindView(R2.id.user_feedback_qrcode_container)
    View user_feedback_qrcode_container;

    // Holds the picture view's list as read at submit time, so it is replaced on every submit
    // rather than kept in step with the view.
    private List<AddPicBean> uploadPicList = new ArrayList<>();

    // The description and contact are copied here at submit time so the asynchronous upload
    // callback sends the text as it was when the user tapped submit.
    private String feedbackDesc; //反馈描述
    private String feedbackContact; //联系方式

    /**
     * 反馈成功后重置表单
     */
    private void resetForm() {
        // Setting empty text fires the text watchers, so the description check fails and the
        // submit button is disabled again.
        user_feedback_edt_desc.setText("");
        user_feedback_edt_contact.setText("");
        userFeedbackAddView.setUploadPicList(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_feedback;
    }

    @Override
    protected UserFeedbackPresenter createPresenter() {
        return new UserFeedbackPresenter();
    }

    @Override
    protected void initView(View view) {
        setupViews();
    }


    private void setupViews() {
        // The button starts disabled because the description is empty and so fails the length
        // check; the watchers enable it later.
        user_personal_feedback_commit_loading.setVisibility(View.GONE);
        user_personal_feedback_btn_commit.setEnabled(false);
        user_personal_feedback_btn_commit.setClickable(false);
        userFeedbackAddView.setMaxPicNum(3);

        StatusBarUtils.applyTransparentStatusBar(getActivity());
        setupListeners();
    }

    private void setupListeners() {
        userFeedbackAddView.setCustomClickCallBack(new AddPicView.CustomClickCallBack() {
            @Override
            public void onAddClick() {
                // Request code 21 must match the check in onActivityResult, or the picked picture
                // is ignored.
                PictureSelector.create(UserFeedbackFragment.this, 21)
                        .selectPicture(false);
            }

            @Override
            public void onDataChanged() {

            }
        });

        user_feedback_edt_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCommitButton();
            }
        });
        user_feedback_edt_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateCommitButton();
            }
        });

        user_personal_feedback_btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });

        //防止父布局拦截EditText的滑动
        user_feedback_edt_desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means the touch is not consumed, so the EditText still handles
                // its own scrolling and cursor placement.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });

        user_feedback_qrcode_container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showShareMenu(v);
                // Returning true consumes the long press, so no ordinary click is delivered
                // afterwards.
                return true;
            }
        });
    }

    // Attaches an empty argument Bundle; no arguments are read from it.
    public static UserFeedbackFragment newInstance() {
        Bundle args = new Bundle();

        UserFeedbackFragment fragment = new UserFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 提交
     */
    private void submitFeedback() {
        // Checks run in order: description first, then contact, and only the first failure is
        // shown.
        if (!isDescValid()) {
            ToastUtils.warn("问题描述过短");
            return;
        }

        if (!isContactValid()) {
            ToastUtils.warn("联系方式格式错误");
            return;
        }

        feedbackDesc = user_feedback_edt_desc.getText().toString();
        feedbackContact = user_feedback_edt_contact.getText().toString();

        // An empty list skips the upload and sends the feedback with null pictures.
        uploadPicList = userFeedbackAddView.getUploadPicList();
        if (uploadPicList.size() > 0) {
            getPresenter().uploadPics(getActivity(), uploadPicList, new UploadCallback() {
                @Override
                public void onUploadStart(List<String> list) {
                    // showLoading also makes the button unclickable, so repeated taps during the
                    // upload do not start a second submit.
                    showLoading("");
                }

                @Override
                public void onUploadFailed(List<String> list) {
                    // On this path the feedback is not sent; the spinner is hidden and the button
                    // state is restored.
                    hideLoading();
                    updateCommitButton();
                }

                @Override
                public void onSuccess(List<String> path) {
                    // Receives the uploaded picture paths from the presenter's upload step and
                    // passes them on with the saved text; the spinner stays visible until a later
                    // view callback hides it.
                    getPresenter().sendFeedback(getActivity(), feedbackDesc, feedbackContact, path);
                }
            });
        } else {
            getPresenter().sendFeedback(getActivity(), feedbackDesc, feedbackContact, null);
        }
    }

    /**
     * 验证反馈联系方式是否合法
     *
     * @return 结果
     */
    private boolean isContactValid() {
        String veritfyCode = user_feedback_edt_contact.getText().toString();
        // Accepts any contact text of up to 30 characters, including an empty one. For example, 30
        // characters pass and 31 fail.
        return veritfyCode.length() >= 0 && veritfyCode.length() <= 30;
    }

    /**
     * 验证反馈描述是否合法
     *
     * @return 结果
     */
    private boolean isDescValid() {
        String desc = user_feedback_edt_desc.getText().toString();
        // Passes only for 1 to 200 characters, so an empty description, or one of 201 characters,
        // keeps the button disabled.
        return desc.length() >= 1 && desc.length() <= 200;
    }

    private void showShareMenu(View view) {
        ArrayList<String> popupMenuList = new ArrayList<>();
        popupMenuList.add("分享到微信");
        popupMenuList.add("分享到QQ");

        int[] location = new int[2];
        // The popup is anchored at the view's horizontal centre and top edge, in screen
        // coordinates.
        view.getLocationOnScreen(location);

        SharePopup sharePopup = new SharePopup(this.getActivity());
        // The bitmap is captured once, when the long press happens, and that same bitmap is shared
        // whichever item is chosen.
        Bitmap bitmap = ViewBitmapUtil.createBitmap(view);
        sharePopup.show(view, 0, location[0] + view.getWidth() / 2, location[1], popupMenuList, new SharePopup.SharePopupListener() {
            @Override
            public boolean onMenuItemSelected(View menu, View view, int position) {
                return true;
            }

            @Override
            public void onItemClick(View menu, int position, int itemIndex) {
                // 1为微信, 4为QQ
                int platform = 1;
                // Item index 1 is the second menu entry, the QQ label, and maps to 4. Any other
                // index keeps the default of 1.
                switch (itemIndex) {
                    case 1:
                        platform = 4;
                        break;
                }
                ShareHelper.getInstance().shareImage(UserFeedbackFragment.this.getActivity(), platform, bitmap, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });

            }
        });
    }

    /**
     * 更新提交按钮状态
     */
    private void updateCommitButton() {
        // Runs after every text change in either field. For example, a 5-character description
        // with an empty contact enables the button, while a 0-character description disables it.
        boolean contactVaild = isContactValid();
        boolean descVaild = isDescValid();
        boolean canEnable = contactVaild && descVaild;
        user_personal_feedback_btn_commit.setEnabled(canEnable);
        user_personal_feedback_btn_commit.setClickable(canEnable);
    }

    @Override
    public void showLoading(String msg) {
        user_personal_feedback_commit_loading.setVisibility(View.VISIBLE);
        // Only clickability is turned off here, and hideLoading does not restore it.
        // updateCommitButton restores it on the upload-failure path and on the next text change.
        user_personal_feedback_btn_commit.setClickable(false); //loading的时候点击失效
    }

    @Override
    public void hideLoading() {
        user_personal_feedback_commit_loading.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onError(Throwable error) {
        // On an error only the spinner is hidden, and the form keeps its contents.
        hideLoading();
    }

    @Override
    public void openLoginPage() {
        super.openLoginPage();
        hideLoading();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is checked, and an intent with no data is ignored.
        if (requestCode == 21 && data != null) {
            PictureBean picture = data.getParcelableExtra("picture_result");
            AddPicBean addPicBean = new AddPicBean();
            // A cropped picture is given as a file path, so its Uri is built from that path.
            // Otherwise the Uri is given and the path is resolved from it.
            if (picture.isCut()) {
                addPicBean = new AddPicBean();
                addPicBean.setUri(UriUtils.pathToUri(picture.getPath()));
                addPicBean.setDir(FileUtils.getDir("img"));
                addPicBean.setPath(picture.getPath());
                addPicBean.setType(AddPicBean.TYPE_IMAGE);
                userFeedbackAddView.addPic(addPicBean);
            } else {
                addPicBean = new AddPicBean();
                addPicBean.setUri(picture.getUri());
                addPicBean.setDir(FileUtils.getDir("img"));
                addPicBean.setPath(UriUtils.uriToPath(getActivity(), picture.getUri()));
                addPicBean.setType(AddPicBean.TYPE_IMAGE);
               userFeedbackAddView.addPic(addPicBean);
            }
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {

        // Shows the server message when there is one, and a default success text otherwise.
        if (!TextUtils.isEmpty(msg)) {
            showToast("" + msg);
        } else {
            showToast("提交成功");
        }

        resetForm();

        // Closing and opening the list happens only when the fragment is hosted by
        // UserFeedbackActivity; under any other host the form is just reset.
        if (getActivity() instanceof UserFeedbackActivity) {
            getActivity().finish();
            NavigationUtils.openFeedbackList(true);
        }
    }

    @Override
    public void showQrCode(FeedBackQrCodeData qrCodeData) {
        // With no service entries the whole QR area is hidden, so the long-press share cannot be
        // triggered.
        if(qrCodeData.getService_list().isEmpty()){
            user_feedback_qrcode_container.setVisibility(View.GONE);
            return;
        }

        user_feedback_qrcode_container.setVisibility(View.VISIBLE);
        // Picks a random index from 0 to size-1 through DecimalUtil.randomInt. For example, with 3
        // entries the range is 0 to 2, and the URL for that index comes from the response data.
        int index = DecimalUtil.randomInt(0, qrCodeData.getService_list().size()-1);
        String qrCodeUrl = qrCodeData.getURL(index);
        Glide.with(getContext())
                .load(qrCodeUrl)
                .apply(new RequestOptions().centerCrop())
                .into(user_feedback_qrcode);
    }
}
