/*
 * Drives the profile editing page: requestQiniuConfig fetches an upload token for the avatar
 * directory and keeps it in uploadToken, uploadImage sends a picture through QiniuUploader with
 * that token, checkText asks the server to vet a typed text, and updateUserInfo saves avatar,
 * nickname and intro. requestQiniuConfig must finish before uploadImage, or the upload fails at
 * once with "no upload token". Each request is tied to the view's lifecycle through
 * bindAutoDispose, and each view callback in a reply is guarded by isViewAttached.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.basekit.entity.UserQiNiuTokenEntity;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.lib_qiniu.QiniuUploader;
import com.lordatix.lib_qiniu.UploadCallback;
import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.HashMap;
import java.util.Map;

import contract.UserInfoContract;

/**
 * 编辑个人资料：先取图床上传凭证（get-pu-img-token），头像传到七牛后连同昵称、简介保存；输入时由服务端校验文字。
 */
public class UserInfoSettingPresenter extends UserRequestPresenter<UserInfoContract.UserInfoView> {

    /**
     * Null until the token request answers with code 1; a non-1 code or a network error resets it
     * to null, so a token from an earlier success is dropped after a failed refresh.
     */
    private UserQiNiuTokenEntity uploadToken;

    public void requestQiniuConfig(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("from", "app");
        params.put("dir_name", "avatar");
        ApiController.INSTANCE.getService().getQiNiuToken(params)
                .compose(RxSchedulers.Companion.io_main())
                .as(getView().bindAutoDispose())
                .subscribe(model -> uploadToken = model.getCode() == 1 ? model.getData() : null, e -> uploadToken = null);
    }

    /** Uploads the picture at path under key + suffix with the token asked for on opening. */
    public void uploadImage(Context context, String path, String key, String suffix, UploadCallback callback) {
        // A missing token is reported through the callback's onFailed with the key, not thrown, so
        // the caller handles it like any other upload failure.
        if (uploadToken == null) {
            callback.onFailed(key, "no upload token");
            return;
        }
        callback.onTokenSuccess(uploadToken.getHost());
        // The stored object name is key plus suffix, e.g. key "avatar_12" with suffix ".jpg" gives
        // "avatar_12.jpg".
        QiniuUploader.get().upload(path, key + suffix, uploadToken.getToken(), callback);
    }

    /** Asks the server whether the text of params (type, text) may be used. */
    public void checkText(Context context, Map<String, String> params) {
        // type is read before the request so the reply can be tagged with it, which lets the view
        // tell which text the verdict is for.
        String type = params.get("type");
        UserApi.INSTANCE.checkText(type, params.get("text"))
                .compose(RxSchedulers.Companion.io_main())
                .as(getView().bindAutoDispose())
                .subscribe(model -> {
                    // Only code 1 counts as accepted and any other code reports false, while a
                    // network error reports nothing at all.
                    if (isViewAttached()) getView().onTextChecked(type, model.getCode() == 1);
                }, e -> {
                });
    }

    public void updateUserInfo(Context context, String avatar, String nickname, String intro) {
        getView().showLoading("");
        // A null avatar is sent as an empty string; nickname and intro pass through unchanged.
        UserApi.INSTANCE.updateUserInfo(avatar == null ? "" : avatar, nickname, intro)
                .compose(RxSchedulers.Companion.io_main())
                .as(getView().bindAutoDispose())
                .subscribe(result -> {
                    if (!isViewAttached()) return;
                    // On a non-1 code the server message is shown as a toast and also handed to
                    // onError wrapped in an Error.
                    if (result.getCode() == 1) {
                        getView().onUpdateSuccess(result);
                    } else {
                        getView().showToast(result.getMsg());
                        getView().onError(new Error(result.getMsg()));
                    }
                }, e -> {
                    if (isViewAttached()) getView().onError(e);
                });
    }
}
