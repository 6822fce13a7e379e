package contract;

import com.lordatix.basekit.entity.FeedbackListResp;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 我的反馈列表
 */
public interface UserFeedbackListContract {

    interface View extends MvpView {
        /** The first page of a status, with the counts of both tabs. */
        void showFeedbackCounts(FeedbackListResp listResp);

        /** A further page; null when it failed. */
        void onMoreFeedbackLoaded(FeedbackListResp listResp);
    }
}
