/*
 * View callbacks for feedback: an empty result, a message on successful submit, and the QR code
 * data to show.
 */
package contract;

import com.lordatix.basekit.entity.FeedBackQrCodeData;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 意见反馈
 */
public interface UserFeedbackContract {

    interface View extends MvpView {
        void onDataEmpty();

        void onSubmitSuccess(String msg);

        void showQrCode(FeedBackQrCodeData qrCodeData);
    }
}
