/*
 * Hosts one web page: the title comes from the x5_jump_title extra, and the page fragment comes
 * from the IWebService registered under its simple class name and is placed into web_page_content.
 */
package com.lordatix.plat_web_lib

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.routerkit.component.IWebService
import com.lordatix.routerkit.component.RouterRegister

/**
 * 网页：打开 x5_jump_url，标题为 x5_jump_title；页面由 IWebService 提供
 */
@Route(path = "/web/page")
class WebPageActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.web_activity_page

    override fun setTitleId(): Int = R.layout.base_title_layout

    /**
     * A missing title extra gives an empty title.
     */
    override fun titleString(): String = intent.getStringExtra("x5_jump_title") ?: ""

    override fun initView() {
        super.initView()
        // Without a url extra, or when no IWebService is registered, initView returns early and
        // the content area stays empty.
        val url = intent.getStringExtra("x5_jump_url") ?: return
        val service = RouterRegister.getInstance().getService(IWebService::class.java.simpleName) as? IWebService ?: return
        supportFragmentManager.beginTransaction()
            .replace(R.id.web_page_content, service.getWebFragment(url))
            .commit()
    }
}
