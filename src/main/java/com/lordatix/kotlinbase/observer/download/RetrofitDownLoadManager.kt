package com.lordatix.kotlinbase.observer.download

import android.content.Context
import okhttp3.ResponseBody
import java.io.File
import java.io.RandomAccessFile

/**
 * 断点续传的写入：getFileStart 记下目标文件并给出已下载的长度，writeStream 从那里接着写
 */
class RetrofitDownLoadManager(private val context: Context) {

    private var file: File? = null

    /** The length of file already downloaded (0 when none); file becomes the target. */
    fun getFileStart(file: File): Long {
        this.file = file
        return if (file.exists()) file.length() else 0L
    }

    /**
     * Writes body into the target from start, reporting progress and then the result to
     * observer; false when it fails.
     */
    fun writeStream(start: Long, body: ResponseBody, observer: FileDownloadObserver<ResponseBody>): Boolean {
        val target = file ?: return false
        return try {
            val total = start + body.contentLength()
            RandomAccessFile(target, "rw").use { out ->
                out.seek(start)
                var written = start
                val buffer = ByteArray(8192)
                body.byteStream().use { input ->
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        written += n
                        if (total > 0) observer.onSetProgress(target.name, (written * 100 / total).toInt())
                    }
                }
            }
            observer.onResultCallBack(DownResult(target.absolutePath))
            true
        } catch (e: Exception) {
            false
        }
    }
}
