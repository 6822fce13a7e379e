package contract

import com.lordatix.basekit.entity.FirstGoodsZipListEntity
import com.lordatix.basekit.mvp.MvpView

/**
 * 礼金合集：商品列表、删除（空 id 为清空）、生成推广文案
 */
interface GoodsZipContract {
    interface View2 : MvpView {
        fun onDataLoaded(list: List<FirstGoodsZipListEntity>)

        /** Goods id was deleted from the collection; an empty id: the collection was cleared. */
        fun onGoodsIdSelected(id: String)

        /** The collection holds goods: the promotion text can be made. */
        fun onShareRequested()
    }
}
