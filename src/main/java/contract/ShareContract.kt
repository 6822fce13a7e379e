/*
 * View callbacks for Moments and Weibo promotion. The goods copy, the push material, an uploaded
 * local image's address and the authorization URL each have their own call, with a loading
 * indicator around requests.
 */
package contract

import com.lordatix.basekit.entity.GoodsContentsMetrialBean
import com.lordatix.basekit.entity.PurePushBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 朋友圈/微博推广：商品文案、精推素材、本地图片上传后的地址与淘宝授权地址
 */
interface ShareContract {

    interface ShareView : BaseContract.BaseView {
        fun onLocalImageSelected(imgUrl: String)

        fun onMaterialLoaded(bean: GoodsContentsMetrialBean)

        fun onPurePushLoaded(data: PurePushBean)

        fun openAuthUrl(authUrl: String)

        fun showLoading()

        fun hideLoading()
    }
}
