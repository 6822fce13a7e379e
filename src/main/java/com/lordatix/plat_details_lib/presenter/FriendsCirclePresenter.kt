package com.lordatix.plat_details_lib.presenter

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.lib_qiniu.QiniuUploader
import com.lordatix.lib_qiniu.UploadCallback
import contract.ShareContract

/**
 * 朋友圈/微博推广：精推素材（goods-pure-push）、商品文案（goods-content）、淘宝授权地址，
 * 本地图片经上传凭证传到图床
 */
class FriendsCirclePresenter : BasePresenter<ShareContract.ShareView>() {

    /** The goods' selected material with the pass-phrase tpwd (its Kuaizhan template). */
    fun loadPrivilege(id: String, tpwd: String) {
        request(ApiController.service.getGoodsPurePush(id, tpwd)) { view?.onPurePushLoaded(it) }
    }

    /** The goods' share texts (the Moments template among them). */
    fun loadMaterial(id: String) {
        request(ApiController.service.getGoodsContentsMetrial(id)) { view?.onMaterialLoaded(it) }
    }

    /** The Taobao authorization page's address, handed to the view to authorize there. */
    fun requestAuth() {
        view?.showLoading()
        request(ApiController.service.getTbAuthUrl(hashMapOf()), { view?.hideLoading() }) {
            view?.hideLoading()
            view?.openAuthUrl(it.url ?: "")
        }
    }

    /** Uploads the local picture at path; its address on the image cloud goes to the view. */
    fun uploadImage(path: String) {
        view?.showLoading()
        val params = mutableMapOf("from" to "app", "dir_name" to "sampleapp")
        request(ApiController.service.getQiNiuToken(params), { view?.hideLoading() }) { token ->
            val suffix = path.substringAfterLast('/').let { if ('.' in it) it.substring(it.lastIndexOf('.')) else "" }
            QiniuUploader.get().upload(path, token.file_name + suffix, token.token, object : UploadCallback {
                override fun onSuccess(resultKey: String) {
                    view?.hideLoading()
                    view?.onLocalImageSelected(token.host + "/" + resultKey)
                }

                override fun onFailed(key: String, errorInfo: String) {
                    view?.hideLoading()
                    view?.showMsg("图片上传失败")
                }
            })
        }
    }
}
