package com.lordatix.plat_album_lib.page

import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 专辑首页：专辑列表，一页一页
 */
interface AlbumHomeContract {
    interface View : BaseContract.BaseView {
        /** Page page of the albums; total is how many there are in all. */
        fun showAlbums(page: Int, albums: List<AlbumDetailListBean>, total: Int)
    }
}
