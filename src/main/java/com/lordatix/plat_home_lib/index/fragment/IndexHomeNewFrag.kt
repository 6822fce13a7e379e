/*
 * Home tab page: a search entry above a ViewPager whose pages come from the server's tab list,
 * sorted by sort. buildPages maps each tab to a fragment through pageOf; if a native hot-notice
 * tab exists, a second request turns it into one page per session before showPages sets up the
 * pager and indicator once. Header images from the app background config and a pop-up ad load
 * alongside, and the tab, session and ad requests are held in disposables until the view is
 * destroyed.
 */
package com.lordatix.plat_home_lib.index.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.lordatix.basekit.entity.AppBgConfigBean
import com.lordatix.basekit.entity.HomeAdBean
import com.lordatix.basekit.entity.HomeTabData
import com.lordatix.basekit.entity.HotNoticeBannerTimeBean
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.RouteHelper
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.common.database.table.Goods_Ad_History
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseFragment
import com.lordatix.kotlinbase.manager.AppBgConfifManager
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.ddq.frag.ddq.DdqFragment
import com.lordatix.plat_home_lib.index.fragment.hot_topic.IndexHotTopicFrag
import com.lordatix.plat_home_lib.index.fragment.hotnotice.HotNoticeInnerFragment
import com.lordatix.plat_home_lib.net.HomeApi
import com.lordatix.plat_home_lib.view.HomeAdDialogFragment
import com.lordatix.routerkit.component.IGoodsService
import com.lordatix.routerkit.component.IToolsService
import com.lordatix.routerkit.component.IWebService
import com.lordatix.routerkit.component.RouterRegister
import io.reactivex.disposables.CompositeDisposable
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.litepal.LitePal

/**
 * 首页标签：顶部搜索框，下面是服务端配置的栏目（HomeTabData），每个栏目一个页面。
 * 原生栏目按 jump_target 取页面：关注、推荐、咚咚抢直播、爆款预告（每个场次一页）、工具、商品库；
 * 其他 jump_target 是专题 id，页面为该专题的商品；网页栏目由 IWebService 提供。
 */
class IndexHomeNewFrag : BaseFragment() {

    private class Page(val title: String, val fragment: Fragment)

    /**
     * Rebuilt by each buildPages call and read by both the pager and the indicator adapters, which
     * take their counts from it.
     */
    private val pages = ArrayList<Page>()
    private val disposables = CompositeDisposable()

    override fun contentLayoutId(): Int = R.layout.home_fragment_index_new

    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.home_search).setOnClickListener {
            NavigationUtils.openSearch(activity, "")
        }
        loadTabs()
        // This callback is not held in disposables, so it checks that the view still exists before
        // loading images.
        AppBgConfifManager.getInstance().withConfig { if (view != null) showHeaderImages(it) }
        disposables.add(HomeApi.getHomePopAd()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<HomeAdBean>())
            .subscribe({ showPopAd(it) }, {}))
    }

    /** The configured header images: the search background (cropped to the header) and the overlays. */
    private fun showHeaderImages(config: AppBgConfigBean) {
        // Only a switch value of "1" enables the images; each of the two URLs loads only when
        // non-empty.
        if (config.home_bg_switch != "1") return
        if (!config.home_top_bg_url.isNullOrEmpty()) {
            Glide.with(this).asBitmap().load(ImageLoaderHelper.getImageUrl(config.home_top_bg_url))
                .into(HeaderBackgroundTarget(this))
        }
        if (!config.home_indicator_bg_url.isNullOrEmpty()) {
            Glide.with(this).asBitmap().load(ImageLoaderHelper.getImageUrl(config.home_indicator_bg_url))
                .into(IndicatorImageTarget(this))
        }
    }

    /** The pop-up ad; one with show_one "1" shows once per ad id (Goods_Ad_History). */
    private fun showPopAd(ad: HomeAdBean) {
        val activity = activity ?: return
        // With show_one equal to 1, an ad id already in Goods_Ad_History returns here; otherwise
        // the id is saved before the dialog opens, so the next call for the same ad returns early.
        if (ad.show_one == 1) {
            if (LitePal.where("ad_id = ?", ad.id).count(Goods_Ad_History::class.java) > 0) return
            Goods_Ad_History().apply { ad_id = ad.id }.save()
        }
        val dialog = HomeAdDialogFragment.newInstance(ad)
        dialog.setAdClickCallback {
            // An ad that needs login sends a logged-out user to login instead of the ad's route;
            // the dialog closes in both cases.
            if (ad.is_login == 1 && !UserManager.getInstance().isLogin) {
                NavigationUtils.toLogin(activity, null)
            } else {
                RouteHelper.getInstance().route(activity, ad.value)
            }
            dialog.dismiss()
        }
        dialog.show(activity, childFragmentManager)
    }

    private fun loadTabs() {
        disposables.add(HomeApi.getHomeTabs()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<ArrayList<HomeTabData>>())
            .subscribe({ tabs -> buildPages(tabs.sortedBy { it.sort?.toIntOrNull() ?: 0 }) },
                { buildPages(emptyList()) }))
    }

    /** The pages of the tabs; without any (no config) the recommended feed alone. */
    private fun buildPages(tabs: List<HomeTabData>) {
        pages.clear()
        var defaultIndex = 0
        // The first native hot-notice tab is held out of the loop below and later expanded into
        // one page per session.
        val hotNotice = tabs.firstOrNull {
            it.jump_type == HomeTabData.TYPE_NATIVE && it.jump_target == HomeTabData.TARGET_HOT_NOTICE
        }
        for (tab in tabs) {
            // defaultIndex becomes the position the default tab's page will take, which is
            // pages.size just before it is added, and the last default tab wins; with tabs A and
            // B(default) both mapped, B gets 1. For the hot-notice tab it is -1 until the sessions
            // are known.
            if (tab.is_default == "1") defaultIndex = if (tab === hotNotice) -1 else pages.size
            // Tabs for which pageOf returns null get no page; a null title becomes empty.
            if (tab !== hotNotice) pageOf(tab)?.let { pages.add(Page(tab.title ?: "", it)) }
        }
        if (pages.isEmpty()) {
            pages.add(Page(getString(R.string.home_tab_recommend), RecommendFragmentFactory()))
        }
        if (hotNotice == null) {
            showPages(defaultIndex)
            return
        }
        // the pre-sale tab becomes one page per session
        disposables.add(ApiController.service.getHotNoticeBannerTime()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(HotNoticeBannerTimeBean::class.java))
            .subscribe({ banner ->
                if (defaultIndex < 0 && !banner.sessions.isNullOrEmpty()) defaultIndex = pages.size
                banner.sessions?.forEachIndexed { index, session ->
                    pages.add(Page(session.name ?: hotNotice.title ?: "", hotNoticePage(index, session)))
                }
                showPages(defaultIndex)
            }, { showPages(defaultIndex) }))
    }

    /**
     * Web tabs come from IWebService and native targets from the mapping below; any other
     * jump_type or a missing service gives null, so the tab is skipped.
     */
    private fun pageOf(tab: HomeTabData): Fragment? {
        val register = RouterRegister.getInstance()
        if (tab.jump_type == HomeTabData.TYPE_WEB) {
            return (register.getService(IWebService::class.java.simpleName) as? IWebService)?.getWebFragment(tab.jump_target)
        }
        if (tab.jump_type != HomeTabData.TYPE_NATIVE) return null
        return when (tab.jump_target) {
            HomeTabData.TARGET_GZ -> IndexFocusFragment.newInstance()
            HomeTabData.TARGET_TJ -> RecommendFragmentFactory()
            HomeTabData.TARGET_TOOLS ->
                (register.getService(IToolsService::class.java.simpleName) as? IToolsService)?.getToolsHomeFragment()
            HomeTabData.TARGET_GOODS ->
                (register.getService(IGoodsService::class.java.simpleName) as? IGoodsService)?.getIndexGoodsFragment(false)
            HomeTabData.TARGET_DDQ -> DdqFragment()
            HomeTabData.TARGET_ZJ, HomeTabData.TARGET_SDLJ -> null
            else -> IndexHotTopicFrag().apply { arguments = Bundle().apply { putString("themeId", tab.jump_target) } }
        }
    }

    private fun hotNoticePage(index: Int, session: HotNoticeBannerTimeBean.Session): Fragment =
        HotNoticeInnerFragment().apply {
            arguments = Bundle().apply {
                putString("index", index.toString())
                putString("is_grass", "0")
                putSerializable("entity", session)
            }
        }

    private fun showPages(selected: Int) {
        // The tab and session callbacks can arrive after the fragment lost its view, so setup is
        // skipped then.
        if (!isAdded || view == null) return
        val pager = requireView().findViewById<ViewPager>(R.id.home_view_pager)
        // Set up only once: a pager that already has an adapter is left as it is.
        if (pager.adapter != null) return
        pager.offscreenPageLimit = 1
        // One page is kept on each side of the current one, and with this behavior only the
        // current page reaches the resumed state; the adapter returns the fragments already built
        // in pages.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position].fragment
            override fun getPageTitle(position: Int): CharSequence = pages[position].title
        }
        val indicator = requireView().findViewById<MagicIndicator>(R.id.home_tab_indicator)
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = pages.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = SimplePagerTitleView(context)
                title.text = pages[index].title
                title.normalColor = ContextCompat.getColor(context, R.color.home_tab_normal)
                title.selectedColor = ContextCompat.getColor(context, R.color.home_tab_selected)
                title.setOnClickListener { pager.currentItem = index }
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        indicator.navigator = navigator
        ViewPagerHelper.bind(indicator, pager)
        // Clamped into range because defaultIndex can be -1 or past the end: -1 with 4 pages
        // selects 0, and 7 selects 3.
        pager.currentItem = selected.coerceIn(0, pages.size - 1)
        indicator.onPageSelected(pager.currentItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the pending requests but leaves the bag usable, so a recreated view can
        // add new ones to it.
        disposables.clear()
    }
}
