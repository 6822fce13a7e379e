package com.lordatix.plat_tools_lib.page.promotion

import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.basekit.entity.AlbumUrlBean
import com.lordatix.basekit.entity.PromotionEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 推广总结：按天与时段的推广商品、删除、生成推广专辑
 */
interface PromotionContract {

    interface PromotionView : BaseContract.BaseView {
        /** The goods of period filterType ("0" all, "1" am, "2" pm, "3" night). */
        fun onFilterResult(filterType: String, data: List<PromotionEntity>)

        fun onItemDeleted(id: String)

        fun showLoading()

        fun hideLoading()

        /** The album was made: its share data and its link with the share template. */
        fun shareAlbum(shareEntity: AlbumShareEntity, albumUrlBean: AlbumUrlBean)
    }
}
