package contract.details;

import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.MvpView;

import java.util.ArrayList;

/**
 * 商品详情页
 */
public interface GoodsDetailsView extends MvpView {

    /** The server does not know the goods (or no longer has it). */
    void showGoodsLost();

    void onGoodsLoaded(GoodsDetailsEntity data);

    void onNeedLogin();

    void onRecommendDone();

    /** The favourite state was changed on the server. */
    void toggleFav();

    void setLabelList(ArrayList<String> labelList);

    /** The conversion result (privilege link), null when none came back. */
    void onPrivilege(PrivilegeBean data);

    void onSendDone();

    void onAddedToSendList();

    void onUserInfo(UserInfoResponseEntity userInfoEntity);

    String getReferer();
}
