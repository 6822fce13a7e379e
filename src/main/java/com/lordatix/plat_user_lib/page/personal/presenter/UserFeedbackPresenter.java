/*
 * Submits feedback in two steps. uploadPics asks for an upload token for as many files as were
 * picked, then puts each file to Qiniu and reports through the UploadCallback. sendFeedback then
 * posts the text, the contact and the picture addresses. upload gathers the answers in arrays
 * shared by its callbacks and decides once the last one arrives.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lordatix.basekit.entity.UserQiNiuTokenEntity;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.lib_qiniu.UploadCallback;
import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;
import com.lordatix.uikit.addview.AddPicBean;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.UserFeedbackContract;

/**
 * 意见反馈：截图先取上传 token（get-pu-img-token）传到七牛，再连同文字与联系方式提交。
 */
public class UserFeedbackPresenter extends UserRequestPresenter<UserFeedbackContract.View> {

    /**
     * Uploads each picture under a name the token request hands out; onSuccess gets the pictures'
     * addresses in order once all are stored, onUploadFailed the local paths of those that failed.
     */
    public void uploadPics(Context context, List<AddPicBean> pics, UploadCallback callback) {
        // Paths keep the picked order, which later fixes the order of the uploaded addresses.
        List<String> paths = new ArrayList<>();
        for (AddPicBean pic : pics) {
            paths.add(pic.getPath());
        }
        callback.onUploadStart(paths);
        Map<String, String> params = new HashMap<>();
        params.put("from", "app");
        params.put("dir_name", "feedback");
        // One name is asked for per picture, e.g. "3" for three pictures.
        params.put("num", String.valueOf(paths.size()));
        request(ApiController.INSTANCE.getService().getQiNiuToken(params),
                token -> upload(token, paths, callback),
                msg -> callback.onUploadFailed(paths));
    }

    private void upload(UserQiNiuTokenEntity token, List<String> paths, UploadCallback callback) {
        // Slots by index, so urls keep the picked order whatever order the uploads finish in.
        String[] urls = new String[paths.size()];
        List<String> failed = new ArrayList<>();
        // A one-element array lets the callbacks share and increment a count, since lambdas
        // capture only effectively final locals.
        int[] answered = {0};
        UploadManager uploadManager = new UploadManager();
        // With no pictures the loop never runs, so neither onSuccess nor onUploadFailed is called.
        for (int i = 0; i < paths.size(); i++) {
            int index = i;
            // Uses the name handed out for this index, else file_name, "_" and the index, e.g.
            // "abc_2" for the third picture.
            String key = token.getAll() != null && token.getAll().size() > i
                    ? token.getAll().get(i) : token.getFile_name() + "_" + i;
            uploadManager.put(paths.get(i), key, token.getToken(), (k, info, response) -> {
                if (info.isOK()) {
                    // The address is the host, a slash and the stored key k.
                    urls[index] = token.getHost() + "/" + k;
                } else {
                    failed.add(paths.get(index));
                }
                // Waits until every picture has answered, success or not, before reporting.
                if (++answered[0] < paths.size()) {
                    return;
                }
                if (failed.isEmpty()) {
                    List<String> uploaded = new ArrayList<>();
                    for (String url : urls) {
                        uploaded.add(url);
                    }
                    callback.onSuccess(uploaded);
                } else {
                    // The toast needs an attached view, but the callback gets the failed paths
                    // either way.
                    if (isViewAttached()) {
                        getView().showToast("图片上传失败");
                    }
                    callback.onUploadFailed(failed);
                }
            }, null);
        }
    }

    public void sendFeedback(Context context, String desc, String contact, List<String> pics) {
        // A null list sends an empty string; otherwise the addresses are joined by commas, e.g.
        // "a,b".
        request(UserApi.INSTANCE.sendFeedback(desc, contact, pics == null ? "" : TextUtils.join(",", pics)),
                data -> getView().onSubmitSuccess(null));
    }
}
