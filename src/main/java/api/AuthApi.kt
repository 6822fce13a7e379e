/*
 * Fetches the authorization config list with one GET and passes the query map through unchanged.
 * ApiController creates the Retrofit service on first access.
 */
package api

import com.lordatix.basekit.entity.AuthLocationEntity
import com.lordatix.basekit.entity.BaseResult
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * 授权配置：淘宝推广位（pid_data）与授权信息（token）
 */
object AuthApi {

    private interface Service {
        @GET("dtk-go-xp-bff/v1/app/tb-config-list")
        @Headers("urlname:base")
        fun getAuthConfig(@QueryMap params: Map<String, String>): Observable<BaseResult<AuthLocationEntity>>
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls share one service
     * instance.
     */
    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** params: conf_type (3 = 淘宝) */
    fun getAuthConfig(params: Map<String, String>): Observable<BaseResult<AuthLocationEntity>> =
        service.getAuthConfig(params)
}
