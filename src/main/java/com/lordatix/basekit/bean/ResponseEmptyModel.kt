package com.lordatix.basekit.bean

/**
 * Response body whose payload is not read: code (1 is success) and msg only.
 */
data class ResponseEmptyModel<T>(val code: Int, val msg: String?)
