package com.lordatix.plat_home_lib.net

import com.lordatix.kotlinbase.api.ApiController

/**
 * 首页模块的接口：ApiService 里没有的那些，走同一个客户端和服务地址
 */
object HomeApi {

    private interface Service

    private val service: Service by lazy { ApiController.create(Service::class.java) }
}
