/*
 * View callbacks for posting a review. The subject's data comes through one of three calls by kind
 * (album, collection group, material), and success comes through onPublishSuccess.
 */
package contract;

import com.lordatix.basekit.entity.AlbumDetailListBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.PublishGroupBean;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 发布点评：点评对象（专辑、采集群或素材）的资料与发布结果
 */
public interface PublishContract {

    interface IView extends MvpView {

        void onPublishSuccess();

        void onAlbumDetailLoaded(AlbumDetailListBean album);

        void onCollectGroupLoaded(FocusListBean.CollectGroup group);

        void onMaterialLoaded(PublishGroupBean data);
    }
}
