/*
 * Builds a Retrofit client with a fixed base URL and provides RxJava functions that turn a
 * response envelope into its payload or an error. okHttpClient and retrofit are getters that build
 * new objects on every read. service reads retrofit once, lazily, so it holds the only ApiService
 * this object makes. The judge functions are meant for flatMap: the Observable emits once and
 * completes on code 1 and errors otherwise. On code 1000, toLogin first logs out and opens the
 * login screen.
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

object ApiController1 {

    // api服务
    val service: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Under the lock, a first read from several threads builds one ApiService; every later
        // read returns that same instance.
        retrofit.create(ApiService::class.java)
    }

    /**
     * 获取OKHttp实例
     */
    private val okHttpClient: OkHttpClient
        get() {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY writes full bodies and headers to the log, only in debuggable builds.
            val debuggable = ((BaseApplication.instance?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // A missing application instance or applicationInfo gives flags of 0, which selects
            // NONE.
            loggingInterceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            // The logging interceptor is the only interceptor added here, so requests go out with
            // only the headers Retrofit and OkHttp set themselves.
            val builder = OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)

            // Connect, write and read each time out after 20 seconds.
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
                .baseUrl("https://api.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

    /**
     * UserManager.logout runs only when getInstance returns non-null, but navigation to login
     * always happens.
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
        // The returned Observable defers all work until subscription; with code 7 and msg "fail",
        // the subscriber gets an error whose message is fail(7).
        return Function { (code, msg, data) ->
            Observable.create(ObservableOnSubscribe<T> { e ->
                if (code == 1) {
                    e.onNext(data)
                    e.onComplete()
                } else if (code != 1000) {
                    e.onError(Error("$msg($code)"))
                } else {
                    // Session teardown and navigation come before the error, so callers must not
                    // rely on onError to trigger the login screen.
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
                    // Without a payload, success emits a newly constructed instance of clazz,
                    // which needs a public no-arg constructor.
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
                    // When a successful envelope carries no data, a default instance from the
                    // no-arg constructor is emitted in its place.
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
