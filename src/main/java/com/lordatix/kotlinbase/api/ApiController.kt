/*
 * Builds the Retrofit client that the app's API calls go through, and provides RxJava functions
 * that unwrap a response envelope into its payload or an error. The okHttpClient and retrofit
 * getters build a new object on every read. service reads retrofit once, lazily, while create
 * reads it again on each call. The judge functions are meant for flatMap: each maps an envelope to
 * an Observable that emits once and completes on code 1 and errors on any other code. Before
 * erroring on code 1000, toLogin logs the user out and opens the login screen.
 */
package com.lordatix.kotlinbase.api

import com.lordatix.basekit.bean.ResponseEmptyModel
import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.mvp.BaseApplication
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager

import android.content.pm.ApplicationInfo

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiController {

    // api服务
    val service: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The SYNCHRONIZED lock makes concurrent first reads share one ApiService; later reads
        // return it without building a new Retrofit.
        retrofit.create(ApiService::class.java)
    }

    /** Another Retrofit interface of the app's API, on the same client and base URL. */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * 获取OKHttp实例
     */
    private val okHttpClient: OkHttpClient
        get() {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY logs whole request and response bodies, only in debuggable builds.
            val debuggable = ((BaseApplication.instance?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // If BaseApplication.instance or its applicationInfo is null, flags fall back to 0, so
            // the level is NONE.
            loggingInterceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            // Application interceptors run in the order they were added, so the logger sees each
            // request before HeaderInterceptor handles it.
            val builder = OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(HeaderInterceptor())

            // Each phase may wait up to 20 seconds before the call fails; retryOnConnectionFailure
            // lets OkHttp retry some connection-level failures itself.
            builder.connectTimeout(20, TimeUnit.SECONDS)
            builder.writeTimeout(20, TimeUnit.SECONDS)
            builder.readTimeout(20, TimeUnit.SECONDS)
            builder.retryOnConnectionFailure(true)

            return builder.build()
        }

    /**
     * 获取Retrofit实例
     */
    private val retrofit: Retrofit
        get() = Retrofit.Builder()
                .baseUrl(ApiBaseUrl.get("https://api.example/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

    /**
     * Logs out through UserManager only if it returns an instance, then navigates to login with
     * BaseApplication.instance as the context either way.
     */
    private fun toLogin() {
        val um = UserManager.getInstance()
        um?.logout(BaseApplication.instance)
        NavigationUtils.toLogin(BaseApplication.instance, null)
    }


    /**
     *      规整返回结构
     *      @code 接口返回代码
     *      @msg 接口返回信息
     *      @data 数据
     */
    fun <T> judgeData(): Function<ResponseModel<T>, ObservableSource<T>> {
        // The envelope is destructured into code, msg and data, and nothing runs until the
        // returned Observable is subscribed; for example, code 5 with msg "bad" errors with the
        // message bad(5).
        return Function { (code, msg, data) ->
            Observable.create(ObservableOnSubscribe<T> { e ->
                if (code == 1) {
                    e.onNext(data)
                    e.onComplete()
                } else if (code != 1000) {
                    e.onError(Error("$msg($code)"))
                } else {
                    // Navigation happens first, and the subscriber still receives onError with the
                    // same msg(code) text.
                    toLogin()
                    e.onError(Error("$msg($code)"))
                }
            })
        }
    }

    /**
     *      Empty 规整返回结构
     *      @code 接口返回代码
     *      @msg 接口返回信息
     *      @clazz 返回对象的类型
     */
    fun <T> judgeEmptyData(clazz: Class<T>): Function<ResponseEmptyModel<T>, ObservableSource<T>> {
        return Function { (code, msg) ->
            Observable.create(ObservableOnSubscribe<T> { e ->
                if (code == 1) {
                    // This envelope has no data, so success emits a fresh instance from the
                    // class's no-arg constructor; a class without an accessible one makes
                    // newInstance throw.
                    e.onNext(clazz.newInstance())
                    e.onComplete()
                } else if (code != 1000) {
                    e.onError(Error("$msg($code)"))
                } else {
                    toLogin()
                    e.onError(Error("$msg($code)"))
                }
            })
        }
    }

    /**
     *      全部
     *      @code 接口返回代码
     *      @msg 接口返回信息
     *      @data 数据
     *      @clazz 返回对象的类型
     */
    fun <T> judgeData(clazz: Class<T>): Function<ResponseModel<T>, ObservableSource<T>> {
        return Function { (code, msg, data) ->
            Observable.create(ObservableOnSubscribe<T> { e ->
                if (code == 1) {
                    // Null data on success is replaced by an instance built through the declared
                    // no-arg constructor, so subscribers receive an object instead of null.
                    if (null == data) {
                        e.onNext(clazz.getDeclaredConstructor().newInstance())
                    } else {
                        e.onNext(data)
                    }
                    e.onComplete()

                } else if (code != 1000) {
                    e.onError(Error("$msg($code)"))
                } else {
                    toLogin()
                    e.onError(Error("$msg($code)"))
                }
            })
        }
    }
}
