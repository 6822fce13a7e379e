/*
 * Collects the callbacks for goods materials. Pictures, copy texts and videos each arrive as a
 * list plus a total count, alongside the goods copy, the push material and an authorization URL.
 */
package contract

import com.lordatix.basekit.entity.GoodsContentsMetrialBean
import com.lordatix.basekit.entity.MaterialVideoEntity
import com.lordatix.basekit.entity.PurePushBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 商品素材：素材库（图片、视频、文案，各自分页）与推广页的群文案（商品文案、精推素材、淘宝授权地址）；
 * 每个页面只实现它用到的回调
 */
interface MaterialContract {

    /**
     * Empty default bodies let each view override only the callbacks its page uses.
     */
    interface View : BaseContract.BaseView {
        fun onPicData(data: MutableList<String>, total: Int) {}

        fun onCopyWriteData(data: MutableList<String>, total: Int) {}

        fun onVideoData(data: MutableList<MaterialVideoEntity>, total: Int) {}

        fun authorize(authUrl: String) {}

        fun showMaterial(bean: GoodsContentsMetrialBean) {}

        fun setPurePushBean(data: PurePushBean) {}

        fun showLoading() {}

        fun hideLoading() {}
    }
}
