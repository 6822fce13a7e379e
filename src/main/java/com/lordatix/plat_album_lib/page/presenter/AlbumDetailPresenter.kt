/*
 * Backs the album detail screen. loadAlbumDetail keeps the answer in album, and createUserAlbum
 * builds the user's own album from it, so a successful load must come first. Both ways to a share
 * link end in showUserAlbumUrl: createUserAlbum posts the goods and chains the link request on the
 * new id, while fetchUserAlbumUrl asks for an id made earlier. Every subscription is added to
 * disposables, which detachView clears; follow, unfollow and link failures go through fail.
 */
package com.lordatix.plat_album_lib.page.presenter

import android.content.Context
import android.text.TextUtils
import api.ClipboardService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.basekit.entity.AlbumUrlBean
import com.lordatix.basekit.entity.BaseResult
import com.lordatix.basekit.mvp.BasePresenter3
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.uikit.LoadingHelper
import contract.AlbumDetailContract
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import model.AlbumDetailItem
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 专辑详情：专辑（album-get-album-detail）；一键推广与微信卡片先用专辑的商品生成用户自己的专辑
 * （album-post-public-album），再取它的链接（album-get-album-link）；关注 / 取消关注选品官
 * （album-post-follow[-cancel]）；商品链接识别（get-parse-content）
 */
class AlbumDetailPresenter : BasePresenter3<AlbumDetailContract.View2>() {

    /**
     * Clearing it in detachView disposes pending requests, so their replies no longer reach the
     * view.
     */
    private val disposables = CompositeDisposable()

    /** The album last loaded, whose goods the user's own album is made of. */
    private var album: AlbumDetailListBean? = null

    /** LOAD_TYPE_FIRST shows the loading state; a refresh keeps the list while it loads. */
    fun loadAlbumDetail(context: Context, loadType: Int, albumId: String) {
        if (loadType == LOAD_TYPE_FIRST) view?.showLoading("")
        disposables.add(ApiController.service.getAlbumDetail(mutableMapOf("album_id" to albumId))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ detail: AlbumDetailListBean ->
                album = detail
                view?.hideLoading()
                // The album is kept before the view is touched; rows of item_type "navigate" are
                // dropped and each other goods becomes one AlbumDetailItem in order, e.g. five
                // goods with one navigate give four rows.
                view?.showAlbumDetail(detail, detail.getGoods_list()
                    .filter { it.getItem_type() != "navigate" }
                    .map { AlbumDetailItem(it) })
            }, { view?.onError(it) }))
    }

    /** Makes the user's own album of the loaded album's goods, then fetches its link. */
    fun createUserAlbum(context: Context, albumId: String, shouldCard: Boolean) {
        // With no loaded album the call returns without a request or any view call.
        val detail = album ?: return
        val goodsList = JsonArray()
        for (goods in detail.getGoods_list()) {
            // Goods without a goodsid are skipped, so the new album may hold fewer goods than the
            // loaded one.
            if (TextUtils.isEmpty(goods.getGoodsid())) continue
            val item = JsonObject()
            item.addProperty("gid", goods.getGid())
            item.addProperty("goodsid", goods.getGoodsid())
            item.addProperty("title", goods.getTitle())
            item.addProperty("pic", goods.getPic())
            goodsList.add(item)
        }
        val params = JsonObject()
        params.addProperty("album_id", albumId)
        params.addProperty("title", detail.getTitle())
        params.addProperty("album_type", "1")
        params.add("goods_list", goodsList)
        // Posted as a JSON body rather than form fields.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        // The link request starts only after creation succeeds and uses the new album's id, an
        // empty string if it is null; a failure at either step ends in fail.
        disposables.add(ApiController.service.createAlbum(body)
            .flatMap(ApiController.judgeData<AlbumShareEntity>())
            .flatMap { made ->
                ApiController.service.getAlbumUrl(mutableMapOf("id" to (made.id ?: "")))
                    .flatMap(ApiController.judgeData<AlbumUrlBean>())
                    .map { Pair(made.id ?: "", it) }
            }
            .compose(RxSchedulers.io_main())
            .subscribe({
                // LoadingHelper is dismissed on success here as well as in fail.
                LoadingHelper.dismiss()
                view?.showUserAlbumUrl(it.first, it.second, shouldCard)
            }, { fail(it.message) }))
    }

    /** The link of the user's own album userAlbumId, made earlier. */
    fun fetchUserAlbumUrl(context: Context, userAlbumId: String, shouldCard: Boolean) {
        // Success goes straight to the view; LoadingHelper is dismissed here only on failure,
        // through fail.
        disposables.add(ApiController.service.getAlbumUrl(mutableMapOf("id" to userAlbumId))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ url: AlbumUrlBean ->
                view?.showUserAlbumUrl(userAlbumId, url, shouldCard)
            }, { fail(it.message) }))
    }

    /** type "1" follows a user; remark goes with it as given. */
    fun followUser(token: String?, uid: String, type: String, remark: String) {
        // A null token is sent as an empty string.
        val params = mutableMapOf("token" to (token ?: ""), "follow_user_uid" to uid, "type" to type, "remark" to remark)
        send(ApiController.service.postFollow(params)) { view?.onFollowSuccess() }
    }

    fun unfollowUser(token: String?, uid: String?) {
        val params = mutableMapOf("token" to (token ?: ""), "follow_user_uid" to (uid ?: ""))
        // Like followUser without type and remark; a null uid is sent empty.
        send(ApiController.service.cancleFollow(params)) { view?.onUnfollowSuccess() }
    }

    /**
     * Parses a goods link: a Taobao goods it names shows as goods, anything else as text.
     */
    fun parseGoodsLink(context: Context, link: String) {
        disposables.add(ClipboardService.parseClipboard(mapOf("content" to link))
            .compose(RxSchedulers.io_main())
            .subscribe({ parsed ->
                val tb = if (TextUtils.equals(parsed.getCode(), "1") && parsed.is_tb()) parsed.getData().getTb() else null
                // Even a Taobao answer falls back to text when it holds no first goods.
                if (tb?.firstGoods() != null) {
                    view?.showClipboardGoods(link, tb)
                } else {
                    view?.showClipboardText(link)
                }
            }, { view?.showClipboardText(link) }))
    }

    /** Code 1 is success; any other answer or failure closes the loading dialog with its message. */
    private fun send(call: Flowable<BaseResult<JSONObject>>, success: () -> Unit) {
        disposables.add(call.compose(RxSchedulers.io_main_flowable())
            .subscribe({
                // The reply's code decides, so a delivered reply whose code is not 1 still ends in
                // fail with its msg.
                if (it.code == 1) success() else fail(it.msg)
            }, { fail(it.message) }))
    }

    private fun fail(msg: String?) {
        LoadingHelper.dismiss()
        view?.showToast(msg ?: "")
    }

    override fun detachView() {
        super.detachView()
        // Runs after the base detach, disposing requests still in flight.
        disposables.clear()
    }

    companion object {
        const val LOAD_TYPE_FIRST = 1
        const val LOAD_TYPE_REFRESH = 2

        /**
         * Static accessors so Java callers can read the load types as methods.
         */
        @JvmStatic
        fun getLoadTypeFirst(): Int = LOAD_TYPE_FIRST

        @JvmStatic
        fun getLoadTypeRefresh(): Int = LOAD_TYPE_REFRESH
    }
}
