/*
 * Shows a poster and share text built from an AlbumShareEntity, and lets the user copy the text,
 * share the poster or save it as an image. The entity travels through the fragment arguments set
 * by newInstance and is bound in initView. Each share-item click captures the poster view into
 * shareBitmap and passes it to shareView. The callback given to initShare requests storage
 * permissions, and a grant reaches saveImage through SavePermissionCallback, which writes
 * whichever bitmap was last captured.
 */
package com.lordatix.plat_user_lib.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.basekit.file.FileSaveUtil
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.PermissionInterceptor2
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_user_lib.R
import com.lordatix.uikit.topbar.ScreenshotUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.android.synthetic.main.dialog_share_chief_rank.*
import java.io.File
import share.ShareFlag
import share.ShareItem
import share.ShareType

class ShareChiefRankDialog : BaseDialogFragment() {

    /**
     * Set on every share-item click and read by saveImage, so it stays null until the user has
     * clicked an item at least once.
     */
    private var shareBitmap: Bitmap? = null

    override fun setContentId(): Int = R.layout.dialog_share_chief_rank

    companion object {
        fun newInstance(shareEntity: AlbumShareEntity) = ShareChiefRankDialog().apply {
            arguments = Bundle().apply {
                putParcelable("entity", shareEntity)
            }
        }
    }

    private fun bindEntity(entity: AlbumShareEntity) {
        albumPosterView.setAlbumPosterData(entity)
        tv_content.text = entity.shareText
    }

    override fun initView() {
        super.initView()
        img_copy.setOnClickListener {
            ClipboardUtils.copyText(context, tv_content.text.toString())
            ToastUtils.show("文案已复制")
        }
        cancel_img.setOnClickListener {
            dismiss()
        }
        // Throws if the dialog was created without the "entity" argument, so instances should come
        // from newInstance.
        bindEntity(arguments?.getParcelable("entity")!!)
        val shareItems = listOf(
            ShareItem("微信", R.mipmap.icon_detail_pic_wechat, ShareFlag.FLAG_WE_CHAT),
            ShareItem("朋友圈", R.mipmap.icon_detail_pic_pyq, ShareFlag.FLAG_CIRCLE),
            ShareItem("保存图片", R.mipmap.icon_detail_pic_save, ShareFlag.FLAG_SAVE_PIC)
        )
        shareView.setNewData(shareItems)
        shareView.setOnShareItemClick {
            // Only the two non-save items copy the share text to the clipboard; all three items
            // capture the poster.
            if (it.flag != ShareFlag.FLAG_SAVE_PIC) {
                ClipboardUtils.copyText(context, tv_content.text.toString())
                ToastUtils.show("文案已复制")
            }
            // Captured at click time, so the bitmap reflects the poster as currently shown.
            shareBitmap = ScreenshotUtils.capture(albumPosterView)
            shareView.setShareBitmap(shareBitmap)
        }
        shareView.setShareType(ShareType.TYPE_PIC)
        shareView.initShare(context as Activity, null, null) {
            XXPermissions.with(this)
                .interceptor(PermissionInterceptor2())
                .permission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(SavePermissionCallback(this))
        }
    }

    // Saves the captured poster to the public pictures folder once storage access is granted
    private fun saveImage(permissions: List<String>, allGranted: Boolean) {
        // When any permission is refused, nothing is saved and no message appears.
        if (allGranted) {
            val savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path +
                    File.separator + "example" + File.separator
            // The millisecond timestamp keeps repeated saves from reusing a name, giving for
            // example example<millis>_img.jpg.
            val fileName = "example" + System.currentTimeMillis() + "_img.jpg"
            FileSaveUtil.saveBitmap(activity, shareBitmap, savePath, false, fileName)
            ToastUtils.show("保存成功")
        }
    }

    /**
     * Overrides only onGranted, so a denial ends the flow here without saving.
     */
    private class SavePermissionCallback(private val dialog : ShareChiefRankDialog) : OnPermissionCallback {

        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            dialog.saveImage(permissions, allGranted)
        }

    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.BottomAnimation)
        }
    }
}
