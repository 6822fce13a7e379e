package com.lordatix.basekit.bean

/**
 * Response body of most requests: code (1 is success), msg, and the payload in data.
 */
data class ResponseModel<T>(val code: Int, val msg: String?, val data: T)
