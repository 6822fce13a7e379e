/*
 * Shows two top-five order rankings, one of goods and one of shops, each sortable by turnover or
 * by order count through its own tab strip. Selecting a tab stores a sort value and asks the
 * presenter for that list. The result comes back through onGoodsListResult or onShopListResult,
 * which fill the adapter and the "more" link. The filter fields (dayType, orderType, adzoneId,
 * relationId, specialId) feed both requests and both "more" links, and only the EventOrderData
 * handler changes them. EventBus registration happens in initView and is removed in onDestroyView.
 */
package com.lordatix.plat_data_lib.page

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordatix.basekit.mvp.BaseMvpFragment
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderRankGoodsListAdapter
import com.lordatix.plat_data_lib.adapter.OrderRankShopListAdapter
import com.lordatix.plat_data_lib.bean.EventOrderData
import com.lordatix.plat_data_lib.bean.EventTop
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1
import com.lordatix.plat_data_lib.bean.OrderShopRankTopBean
import com.lordatix.plat_data_lib.page.contract.OrderRankContract
import com.lordatix.plat_data_lib.page.presenter.OrderRankPresenter
import com.lordatix.uikit.LoadingHelper
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.data_fg_order_rank.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderRankFragment : BaseMvpFragment<OrderRankPresenter>(), OrderRankContract.View {
    private val goodsAdapter by lazy { OrderRankGoodsListAdapter() }
    private val shopAdapter by lazy { OrderRankShopListAdapter() }

    private val goodsTitles = arrayOf("按成交额", "按订单量")

    private val shopTitles = arrayOf("按成交额", "按订单量")

    /**
     * Holds "1" or "2", which is the selected tab index plus one; the "more" link turns it back
     * into a title index with toInt() - 1.
     */
    private var goodsSortValue = "1"
    private var shopSortValue = "1"

    private var dayType = "1"

    private var orderType = "1"

    /**
     * The three ids are mutually exclusive filters. A non-empty adzoneId clears the other two when
     * an event arrives.
     */
    private var relationId: String? = ""

    private var specialId: String? = ""
    private var adzoneId: String? = ""

    /**
     * Gates the requests in the EventOrderData handler. Any filter change sets it, and only the
     * goods result clears it.
     */
    private var isRefresh = true

    companion object {
        // 1:商品排行   2:店铺排行
        const val goodsRankType = "1"
        const val shopRankType = "2"

        // 1:按成交额   2:按订单量
        const val goodsSortType = "1"
        const val shopSortType = "2"

        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = OrderRankFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter() = OrderRankPresenter()

    override fun getLayoutId() = R.layout.data_fg_order_rank

    override fun initView(rootView: View?) {
        // greenrobot EventBus throws if a subscriber registers twice, so the check keeps a rebuilt
        // view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        load_status_view.setEmptyStyle(R.mipmap.icon_status_blank, "未查询到订单数据哦，努力推广吧！")
        setupGoodsList()
        setupShopList()
    }

    private fun setupGoodsList() {
        rv_goods_rank.layoutManager = LinearLayoutManager(context)
        rv_goods_rank.adapter = goodsAdapter
        // Nested scrolling is turned off so the list scrolls with the enclosing scrollView instead
        // of on its own.
        rv_goods_rank.isNestedScrollingEnabled = false
        goods_top_tab_layout.setTabData(goodsTitles)
        goods_top_tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 0 gives "1" (by turnover) and position 1 gives "2" (by order count).
                // The value is sent as the sort argument.
                goodsSortValue = (position + 1).toString()
                requestGoods()

            }

            override fun onTabReselect(position: Int) {

            }
        })
        goodsAdapter.setOnGoodsClickListener {
            // When the user is not logged in, a click does nothing.
            if (UserManager.getInstance().isLogin) {
                JumpItemValueUtils.getInstance().jumpNewPage(activity, String.format("%s", it.itemId))
            }
        }
    }

    private fun setupShopList() {
        rv_shop_rank.layoutManager = LinearLayoutManager(context)
        rv_shop_rank.adapter = shopAdapter
        rv_shop_rank.isNestedScrollingEnabled = false
        shop_top_tab_layout.setTabData(shopTitles)
        shop_top_tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                shopSortValue = (position + 1).toString()
                requestShop()
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun requestGoods() {
        Log.e("eeeeee", "订单排行111111")
        // Every request sends the current filter fields, so both lists always use the same
        // filters.
        presenter.getGoodsRankList(goodsRankType, goodsSortValue, dayType, orderType, adzoneId, relationId, specialId)
    }

    private fun requestShop() {
        Log.e("eeeeee", "订单排行111111shop")
        presenter.getShopRankList(shopRankType, shopSortValue, dayType, orderType, adzoneId, relationId, specialId)
    }

    override fun onGoodsListResult(list: List<OrderGoodsRankTopBean1>) {
        isRefresh = false
        if (list.isNotEmpty()) {
            load_status_view.success()
            // Exactly five or more rows show the "more" link. For example, eight rows show items 0
            // to 4 plus the link, and four rows show all four with no link.
            if (list.size >= 5) {
                tv_more_goods.visibility = View.VISIBLE
                goodsAdapter.setNewData(list.subList(0, 5))
                // The lambda reads the fields when it is clicked, not when it is set. It therefore
                // opens the full list with whatever sort and filters are current at that moment.
                tv_more_goods.setOnClickListener {
                    GoodsCommonListActivity.toSelfRank(context
                            , goodsRankType
                            , goodsTitles[goodsSortValue.toInt() - 1]
                            , dayType
                            , goodsSortValue
                            , adzoneId
                            , specialId
                            , relationId)
                }
            } else {
                goodsAdapter.setNewData(list)
                tv_more_goods.visibility = View.GONE
            }

        } else {
            goodsAdapter.setNewData(arrayListOf())
            tv_more_goods.visibility = View.GONE
            // The shared status view shows the empty state only when both lists are empty. If the
            // shop list still has rows, the view stays in success.
            if (!shopAdapter.getData().isNullOrEmpty()) {
                load_status_view.success()
            } else {
                load_status_view.empty()
                // The empty view is stretched to 500dp so the blank state fills the page.
                load_status_view.emptyView.layoutParams.height = DensityUtil.dp2px(context, 500)
            }
        }
    }

    override fun onShopListResult(list: List<OrderShopRankTopBean>) {
        if (list.isNotEmpty()) {
            load_status_view.success()

            if (list.size >= 5) {
                shopAdapter.setNewData(list.subList(0, 5))
                tv_more_shop.visibility = View.VISIBLE
                tv_more_shop.setOnClickListener {
                    ShopRankingListActivity.invoke(activity
                            , rankType = shopRankType
                            , rankName = shopTitles[shopSortValue.toInt() - 1]
                            , topTime = dayType
                            , sortType = shopSortValue
                            , adZoneId = adzoneId
                            , unionId = specialId
                            , siteId = relationId)
                }
            } else {
                shopAdapter.setNewData(list)
                tv_more_shop.visibility = View.GONE
            }
        } else {
            // The list is empty here, so passing it clears the adapter just like a new empty list
            // would.
            shopAdapter.setNewData(list)
            tv_more_shop.visibility = View.GONE
            if (!goodsAdapter.getData().isNullOrEmpty()) {
                load_status_view.success()
            } else {
                load_status_view.empty()
                load_status_view.emptyView.layoutParams.height = DensityUtil.dp2px(context, 500)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(data: EventOrderData?) {
        Log.e("eeeeee", "订单排行")
        // Events meant for other order pages are ignored, as are null events.
        if (data != null && data.currentType == EventOrderType.ORDER_RANK) {
            // An empty day_type or order_type keeps the previous value and does not trigger a
            // refresh.
            if (!TextUtils.isEmpty(data.day_type)) {
                if (dayType != data.day_type) {
                    isRefresh = true
                }
                dayType = data.day_type
            }
            if (!TextUtils.isEmpty(data.order_type)) {
                if (orderType != data.order_type) {
                    isRefresh = true
                }
                orderType = data.order_type
            }

            // adzoneId is overwritten on every matching event, even with an empty or null value.
            adzoneId = data.adzone_id

            // A non-empty adzone always forces a refresh, even when it has not changed.
            if (!TextUtils.isEmpty(adzoneId)) {
                relationId = ""
                specialId = ""
                isRefresh = true
            } else {
                // Without an adzone, a refresh happens only if specialId or relationId differs
                // from the stored value.
                if (specialId != data.special_id || relationId != data.relation_id) {
                    isRefresh = true
                }
                specialId = data.special_id
                relationId = data.relation_id
                adzoneId = data.adzone_id
            }

            // For example, an event that changes day_type from "1" to "7" sets the flag and
            // reloads both lists. Repeating the same event after the goods result has arrived
            // reloads nothing.
            if (isRefresh) {
                requestGoods()
                requestShop()
            }
        }
    }

    override fun showLoading(message: String?) {
        super.showLoading(message)
        // Shows the shared loading dialog with an empty message in addition to the base behaviour.
        // hideLoading dismisses it.
        LoadingHelper.show(activity, "")
    }

    override fun hideLoading() {
        super.hideLoading()
        LoadingHelper.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(top: EventTop?) {
        if (top != null) {
            // Only position 2 scrolls this page back to the top. The safe call skips the scroll
            // when the view is already gone.
            if (top.pos == 2) {
                scrollView?.scrollTo(0, 0)
            }
        }
    }

}
