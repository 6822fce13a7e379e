package contract

import com.lordatix.basekit.entity.MaterialVideoEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 商品素材库：图片、视频、文案，各自分页
 */
interface MaterialContract {

    interface View : BaseContract.BaseView {
        fun onPicData(data: MutableList<String>, total: Int)

        fun onCopyWriteData(data: MutableList<String>, total: Int)

        fun onVideoData(data: MutableList<MaterialVideoEntity>, total: Int)
    }
}
