/*
 * Shows an HTML fragment passed in the launching intent inside a WebView under the fixed title
 * "新手引导", and keeps every link the page tries to open from loading in that WebView. initView reads
 * the content from a nested bundle, wraps it with StringUtils.wrapHtml and loads it with no base
 * URL. The load is also reported to the Sensors Data tracking helper. setListener installs the
 * client that hands http links to the browser or to another screen.
 */
package com.lordatix.plat_web_lib

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.string.StringUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 渲染html内容
 */
@Route(path = "/web/html")
class WebViewHtmlActivty : BaseActivity(){

    override fun setContentId(): Int {
        return R.layout.activity_web_html
    }

    override fun initView() {
        super.initView()
        // Both keys must be present; otherwise content is null and is still passed to wrapHtml.
        val bundle = intent.getBundleExtra("x5_intent_bundle")
        val content = bundle?.getString("x5_content")
        val webview = findViewById<WebView>(R.id.webview)
        val newContent = StringUtils.wrapHtml(content)
        webview.loadDataWithBaseURL(null,newContent, "text/html; charset=utf-8","utf-8",null)
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webview, null,newContent, "text/html; charset=utf-8","utf-8",null)
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun titleString(): String {
        return "新手引导"
    }

    override fun setListener() {
        super.setListener()
        findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            //http链接不在当前WebView内加载:apk链接单独处理,其他链接打开新页面
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!TextUtils.isEmpty(url) && url.startsWith("http") && url.endsWith(".apk")) {
                    NavigationUtils.openBrowser(this@WebViewHtmlActivty, url)
                    return true
                }
                // Any other http or https link is sent through navigateTo with code 1 and the URL
                // under "x5_jump_url".
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    val bundle = Bundle()
                    bundle.putString("x5_jump_url", url)
                    NavigationUtils.navigateTo(this@WebViewHtmlActivty, 1, bundle)
                }
                // True is returned for every URL, so the WebView never navigates itself, and
                // non-http links are consumed with no action.
                return true
            }
        }
    }
}
