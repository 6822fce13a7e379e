/*
 * Dialog that reads a serialized list of live materials from its "list" argument, keeps the
 * download addresses of items with type "2" or "3" and shows their count. The download-all button
 * starts one FileDownloader task per address, saved in the "ddq" directory from FileUtils.getDir
 * under the address's last path segment. Each completed task raises done and rewrites the progress
 * text as done of total.
 */
package com.lordatix.plat_home_lib.ddq.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.lordatix.basekit.entity.DdqLiveListBean
import com.lordatix.basekit.file.FileUtils
import com.lordatix.plat_home_lib.R
import java.io.File

/**
 * 下载直播的全部素材（参数 list）：图片与视频存到 ddq 目录，显示下载进度
 */
class DownloadDdqResDialog : DialogFragment() {

    private var done = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_ddq_download_res, container, false)
        @Suppress("UNCHECKED_CAST")
        val list = arguments?.getSerializable("list") as? ArrayList<DdqLiveListBean.LiveMaterial> ?: ArrayList()
        // content is preferred over url_content; an item with both empty is dropped, so urls can
        // be shorter than the filtered materials.
        val urls = list.filter { it.type == "2" || it.type == "3" }
            .map { if (TextUtils.isEmpty(it.content)) it.url_content else it.content }
            .filter { !TextUtils.isEmpty(it) }
        val progress = view.findViewById<TextView>(R.id.tv_progress)
        progress.text = getString(R.string.ddq_download_count, urls.size)
        view.findViewById<View>(R.id.tv_download_all).setOnClickListener {
            done = 0
            for (url in urls) {
                FileDownloader.getImpl().create(url)
                    .setPath(FileUtils.getDir("ddq", "DTK") + "/" + File(url).name)
                    .setListener(object : FileDownloadSampleListener() {
                        override fun completed(task: BaseDownloadTask) {
                            done++
                            progress.text = progress.context.getString(R.string.ddq_download_progress, done, urls.size)
                        }
                    }).start()
            }
        }
        view.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        return view
    }
}
