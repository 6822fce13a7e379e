/*
 * Shows a list of strategy articles under a row of category tabs, with a filter popup for
 * sub-categories and paged loading. Loading starts with a request for the labels. showLabels
 * stores them and builds the tabs, then requests page 1 of the first tab's category. Tab clicks
 * and filter choices reset the page counter and the list before calling loadByCategory. The
 * presenter answers through showStrategies, which either replaces the list or appends to it.
 * Tapping an item opens a web page with that item's title and url.
 */
package com.lordatix.plat_user_lib.page.advanced_strategy.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordatix.basekit.entity.AdvancedStrategyEntity
import com.lordatix.basekit.entity.PopEntity
import com.lordatix.basekit.entity.StrategyLableEntity
import com.lordatix.basekit.statuebar.ScreenUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.CountDownHelper
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.adapter.AdvStrAdapter
import com.lordatix.uikit.dialog.OrderTimeFilterPopup
import kotlinx.android.synthetic.main.frag_user_adv_str.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class UserAdvStrFrag() : MvpBaseFragment<UserAdvStrPresenter>(), AdvStrContract.View {

    /**
     * 分类
     */
    private var labelPosition = 0
    /**
     * Tab labels, in tab order; labelPosition indexes into this list to find the children offered
     * by the filter popup.
     */
    private val labelEntities = arrayListOf<StrategyLableEntity>()

    /**
     * 分类策略
     */
    private val strategyEntities = arrayListOf<AdvancedStrategyEntity>()
    private val adapter: AdvStrAdapter by lazy { AdvStrAdapter(strategyEntities) }
    /**
     * Id of the last requested category, which may be a child id chosen in the popup, so load-more
     * keeps paging the same filter.
     */
    private var categoryId = ""

    override fun contentLayoutId(): Int {
        return R.layout.frag_user_adv_str
    }

    override fun initPresenter(): UserAdvStrPresenter {
        return UserAdvStrPresenter()
    }

    /**
     * Only labels are requested here; strategies follow once setupNavigator has the first label.
     */
    override fun getNetworkData() {
        super.getNetworkData()
        presenter?.loadStrategyLabels()
    }

    override fun initView() {
        super.initView()
        val layoutManager1 = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager1
        recyclerView.adapter = adapter
    }

    override fun setListener() {
        super.setListener()
        ll_filter.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // Needs the labels to have arrived, because labelPosition indexes a list that is
                // empty before then.
                val entity = labelEntities[labelPosition]
                val popEntities = mutableListOf<PopEntity>()
                // The first entry reuses the parent id, so "全部" loads the whole category. A tab
                // with two children gives three popup entries.
                popEntities.add(PopEntity(entity.id, "全部"))
                entity.children.forEach {
                    popEntities.add(PopEntity(it.id, it.name))
                }
                val popupWindow = OrderTimeFilterPopup(popEntities, context).apply {
                    setBgRes(R.drawable.bg_pop_window1)
                }
                val xPos = ScreenUtils.dp2px(context, 15)
                popupWindow.showAsDropDown(ll_filter, xPos, 0)
                // A choice restarts paging at page 1 and clears the list, but leaves labelPosition
                // unchanged, so the tab stays selected.
                popupWindow.setOnItemSelect {
                    page = 1
                    strategyEntities.clear()
                    adapter.setNewData(strategyEntities)
                    tv_filter.text = it.value
                    loadByCategory(it.id)
                }
            }
        }
        // Each load-more raises the page by one and asks again for the stored categoryId.
        adapter.setOnLoadMoreListener({
            page += 1
            loadByCategory(categoryId)
        }, recyclerView)
        // position indexes strategyEntities, the list the adapter was built on.
        adapter.setOnItemClickListener { _, _, position ->
            NavigationUtils.toWebPage(context, 1, Bundle().apply {
                putString("x5_jump_title", strategyEntities[position].title)
                putString("x5_jump_url", strategyEntities[position].url)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showLabels(data: List<StrategyLableEntity>) {
        showContent()
        labelEntities.clear()
        labelEntities.addAll(data.toList())
        setupNavigator(labelEntities)
    }

    /**
     * Builds one title view per label. The first category is loaded right away, so data must not
     * be empty or data[0] fails.
     */
    private fun setupNavigator(data: List<StrategyLableEntity>) {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return data.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = HXLinePagerIndicator(context)
                indicator.mode = 2
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.setMargin(UIUtil.dip2px(context, 5.0).toFloat())
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = data[index].name
                colorTransitionPagerTitleView.textSize = 13f
                colorTransitionPagerTitleView.selectedColor = resources.getColor(com.lordatix.basekit.R.color.color_17233d)
                colorTransitionPagerTitleView.setNormalColor(resources.getColor(com.lordatix.basekit.R.color.color_808695))
                colorTransitionPagerTitleView.selectedTypeface = Typeface.DEFAULT
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The selection is pushed to the indicator by hand: onPageSelected marks
                        // the tab and onPageScrolled with zero offset places the line under it.
                        indicator.onPageSelected(index)
                        indicator.onPageScrolled(index, 0f, 0)
                        labelPosition = index
                        page = 1
                        strategyEntities.clear()
                        adapter.setNewData(strategyEntities)
                        // The filter text goes back to "全部" because any child filter belonged to
                        // the previous tab.
                        tv_filter.text = "全部"
                        loadByCategory(data[index].id)
                    }
                })
                val dp12 = UIUtil.dip2px(context, 12.0)
                colorTransitionPagerTitleView.setPadding(dp12, 0, dp12, 0)
                return colorTransitionPagerTitleView
            }
        }
        commonNavigator.isAdjustMode = false
        indicator.navigator = commonNavigator
        // select the first tab once the navigator has been laid out
        CountDownHelper().start(200, object : CountDownHelper.CountDownListener {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish(millisInFuture: Long) {
                // The delay can outlast the view; without this check, the synthetic indicator
                // lookup would run on a destroyed view.
                if (view == null) return
                indicator.onPageSelected(0)
                indicator.onPageScrolled(0, 0f, 0)
            }
        })
        page = 1
        loadByCategory(data[0].id)
    }

    fun loadByCategory(id: String) {
        // The id is stored before the request so that later load-more calls reuse it.
        this.categoryId = id
        presenter?.loadStrategies(this.categoryId, page)
    }

    /**
     * On page 1 the list is replaced; on later pages the rows are appended and the load-more state
     * is finished. An empty result ends load-more, so on page 3 with no rows the list stays as it
     * is and no further page is requested.
     */
    override fun showStrategies(data: List<AdvancedStrategyEntity>) {
        if (page == 1) {
            strategyEntities.clear()
        } else {
            adapter.loadMoreComplete()
        }
        if (data.isEmpty()) {
            adapter.loadMoreEnd()
        }
        strategyEntities.addAll(data)
        // A full refresh covers both the cleared case and the appended case.
        adapter.notifyDataSetChanged()
    }
}
