package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.lib_qiniu.UploadCallback;
import com.lordatix.uikit.addview.AddPicBean;

import java.util.ArrayList;
import java.util.List;

import contract.UserFeedbackContract;

/**
 * 意见反馈：上传截图、提交反馈。The upload (Qiniu) and the submit endpoint wait on the feedback
 * issue: ApiService names neither, so both report failure to the form.
 */
public class UserFeedbackPresenter extends BasePresenter3<UserFeedbackContract.View> {

    public void uploadPics(Context context, List<AddPicBean> pics, UploadCallback callback) {
        List<String> paths = new ArrayList<>();
        for (AddPicBean pic : pics) {
            paths.add(pic.getPath());
        }
        callback.onUploadStart(paths);
        callback.onUploadFailed(paths);
    }

    public void sendFeedback(Context context, String desc, String contact, List<String> pics) {
        if (isViewAttached()) {
            view.showToast("反馈提交暂不可用");
            view.hideLoading();
        }
    }
}
