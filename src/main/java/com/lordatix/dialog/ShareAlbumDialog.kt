/*
 * Shows a dialog with an album poster and share text, both built from the AlbumShareEntity passed
 * in the arguments. The dialog offers five share targets. newInstance puts the entity into the
 * bundle, and initView reads it back and binds it to the views. When a target is tapped, the
 * dialog copies the text (except for saving), captures the poster view as a bitmap and hands it to
 * the share view. The save callback then writes the last captured bitmap, but only after storage
 * permissions are granted.
 */
package com.lordatix.dialog

import android.Manifest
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
import com.lordatix.lib_share.R
import com.lordatix.uikit.topbar.ScreenshotUtils
import com.hjq.permissions.XXPermissions
import kotlinx.android.synthetic.main.dialog_share_promotion_album.*
import share.ShareFlag
import share.ShareItem
import share.ShareType
import java.io.File

class ShareAlbumDialog : BaseDialogFragment() {

    private var shareBitmap: Bitmap? = null

    companion object {
        /**
         * Stores the entity under the key "entity" and the title under "title"; initView needs the
         * entity, so the dialog must be built here.
         */
        fun newInstance(
            shareEntity: AlbumShareEntity, title: String = "推广专辑"
        ): ShareAlbumDialog {
            val bundle = Bundle().apply {
                putParcelable("entity", shareEntity)
                putString("title", title)
            }
            return ShareAlbumDialog().apply {
                arguments = bundle
            }
        }
    }


    override fun initView() {
        super.initView()
        // Copies whatever text bindEntity placed in tv_content, not the entity field itself.
        img_copy.setOnClickListener {
            ClipboardUtils.copyText(
                context, tv_content.text.toString()
            )
            ToastUtils.show("文案已复制")
        }
        cancel_img.setOnClickListener {
            dismiss()
        }

        // The non-null assertion throws if the arguments or the parcelable entity are missing.
        bindEntity(arguments?.getParcelable<AlbumShareEntity>("entity")!!)

        val dataList = listOf(
            ShareItem("微信", R.mipmap.icon_detail_pic_wechat, ShareFlag.FLAG_WE_CHAT),
            ShareItem("朋友圈", R.mipmap.icon_detail_pic_pyq, ShareFlag.FLAG_CIRCLE),
            ShareItem("微博", R.mipmap.icon_detail_pic_weibo, ShareFlag.FLAG_WEI_BO),
            ShareItem("QQ", R.mipmap.icon_detail_pic_qq, ShareFlag.FLAG_QQ),
            ShareItem("保存图片", R.mipmap.icon_detail_pic_save, ShareFlag.FLAG_SAVE_PIC)
        )
        shareView.setNewData(dataList)
        shareView.setLineCount(5)
        // Every target except saving also copies the share text; the poster is captured each time
        shareView.setOnShareItemClick { item ->
            val isSaveOrCopy = item.flag != ShareFlag.FLAG_SAVE_PIC
            if (isSaveOrCopy) {
                ClipboardUtils.copyText(
                    context, tv_content.text.toString()
                )
                ToastUtils.show("文案已复制")
            }
            // The poster is captured again on each tap, so the bitmap matches the view as it is
            // drawn now. It is kept in a field because the save callback reads it later.
            shareBitmap = ScreenshotUtils.capture(albumPosterView)
            shareView.setShareBitmap(shareBitmap)
        }
        shareView.setShareType(ShareType.TYPE_PIC)
        // Saves the captured poster to the pictures folder once storage permissions are granted
        shareView.initShare(context as Activity, null, null) {
            // Asks for read and write storage together; if not all are granted, nothing further
            // happens.
            XXPermissions.with(this)
                .interceptor(PermissionInterceptor2())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { _, all ->
                    if (all) {
                        // The path ends with a separator so the file name below is written
                        // directly inside the folder.
                        val saveDirPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                        ).path + File.separator + "示例应用" + File.separator
                        FileSaveUtil.saveBitmap(
                            activity,
                            shareBitmap,
                            saveDirPath,
                            false,
                            "sample" + System.currentTimeMillis() + "_img.jpg"
                        )
                        ToastUtils.show("保存成功")
                    }
                }
        }
    }

    private fun bindEntity(shareEntity: AlbumShareEntity) {
        albumPosterView.setAlbumPosterData(shareEntity)
        // tv_content is the source for both copy actions.
        tv_content.text = shareEntity.shareText
    }

    override fun setContentId(): Int {
        return R.layout.dialog_share_promotion_album
    }

    override fun onStart() {
        super.onStart()
        // If window is null, no animation is set.
        window?.setWindowAnimations(R.style.BottomAnimation)
    }
}
