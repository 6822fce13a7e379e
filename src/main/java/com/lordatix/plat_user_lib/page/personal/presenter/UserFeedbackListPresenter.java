/*
 * Loads a status's feedback from page 1 into showFeedbackCounts, and further pages into
 * onMoreFeedbackLoaded. page advances only when a further page arrives. A failed load passes null
 * and leaves page alone, so the next call asks for the same page.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import contract.UserFeedbackListContract;

/**
 * 我的反馈：按状态（2 处理中、1 已完成）分页加载，每页 10 条。
 */
public class UserFeedbackListPresenter extends UserRequestPresenter<UserFeedbackListContract.View> {

    private static final int PAGE_SIZE = 10;

    private int page = 1;

    public void loadFeedbackList(Context context, int status) {
        // A new load, for any status, restarts the count at page 1.
        page = 1;
        request(UserApi.INSTANCE.feedbackList(status, page, PAGE_SIZE), data -> getView().showFeedbackCounts(data));
    }

    public void loadMoreFeedback(Context context, int status) {
        int next = page + 1;
        request(UserApi.INSTANCE.feedbackList(status, next, PAGE_SIZE), data -> {
            page = next;
            getView().onMoreFeedbackLoaded(data);
        }, msg -> getView().onMoreFeedbackLoaded(null));
    }
}
