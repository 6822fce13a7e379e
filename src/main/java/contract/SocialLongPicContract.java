/*
 * One callback delivers the Taobao authorization URL to the marketing poster page.
 */
package contract;

import com.lordatix.basekit.mvp.MvpView;

/**
 * 营销图：淘宝授权地址
 */
public interface SocialLongPicContract {

    interface LongPicView extends MvpView {
        void onAuthUrlResult(String authUrl);
    }
}
