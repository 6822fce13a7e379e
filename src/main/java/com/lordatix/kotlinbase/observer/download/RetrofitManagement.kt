/*
 * Holds one lazily built Retrofit ApiService, configured with a header interceptor and fixed
 * timeouts, and runs download requests against it. onDownload subscribes and observes on the io
 * scheduler, so FileDownloadObserver callbacks arrive on a background thread. That is why that
 * class posts progress and results through runOnUiThread.
 */
package com.lordatix.kotlinbase.observer.download

import com.lordatix.kotlinbase.api.ApiBaseUrl
import com.lordatix.kotlinbase.api.ApiService
import com.lordatix.kotlinbase.api.HeaderInterceptor
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitManagement private constructor() {
    private val intetface: ApiService

    init {
         // A connect attempt fails after 5 seconds, reads and writes each allow 30 seconds, and
         // OkHttp retries failed connections.
         val retrofit = Retrofit.Builder()
                .client(OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor())
                .build())
                .baseUrl(ApiBaseUrl.get("http://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        intetface = retrofit.create(ApiService::class.java)
    }


    /**
     * start and url go unchanged to ApiService.download. The stream is not disposed here, only
     * through the Disposable the observer receives.
     */
    fun onDownload(start: String, url: String, observer: FileDownloadObserver<ResponseBody>) {
        intetface.download(start, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer)
    }

    /**
     * The SYNCHRONIZED lazy makes concurrent first calls build only one instance.
     */
    companion object {

        //获取单例
        val instance: RetrofitManagement by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitManagement() }
    }


}
