package com.lordatix.kotlinbase.observer.download

/**
 * 下载结果：写入的文件路径
 */
data class DownResult(val path: String)
