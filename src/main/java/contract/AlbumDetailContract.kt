package contract

import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.basekit.entity.AlbumUrlBean
import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.basekit.mvp.MvpView
import model.AlbumDetailItem

/**
 * 专辑详情：专辑与它的商品、用户自己的专辑链接、关注与取消关注选品官、商品链接识别
 */
interface AlbumDetailContract {
    interface View2 : MvpView {
        fun showAlbumDetail(albumDetailListBean: AlbumDetailListBean, albumDetailListMul: List<AlbumDetailItem>)

        /** The user's own album albumUserId and its link; shouldCard: for the WeChat card, else the plan. */
        fun showUserAlbumUrl(albumUserId: String, albumUserUrl: AlbumUrlBean, shouldCard: Boolean)

        fun onFollowSuccess()

        fun onUnfollowSuccess()

        /** A goods link that names no goods: the text, to search. */
        fun showClipboardText(clipboardStrNow: String)

        fun showClipboardGoods(clipText: String, parseInfoEntity: ParseClipboardEntity.TaoBaoDataBean)
    }
}
