package contract;

import com.lordatix.basekit.entity.AlbumPlanTemplateBean;
import com.lordatix.basekit.entity.AlbumShareEntity;
import com.lordatix.basekit.entity.AlbumUrlBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 团长实时榜：榜单分类；分享榜单：建专辑、取专辑海报模板、取专辑推广链接
 */
public interface GroupRankContract {

    interface View extends MvpView {
        /** The ranking's categories (one page each). */
        void onCategoriesLoaded(List<GoodsCategoryBean> categories);

        /** The album made of the ranking's goods. */
        void onShareEntityLoaded(AlbumShareEntity shareEntity);

        /** The album's poster template. */
        void onTemplateLoaded(AlbumPlanTemplateBean albumPlanTemplateBean);

        /** The album's promotion link and share template. */
        void onShareUrlLoaded(AlbumUrlBean albumUrlBean);
    }
}
