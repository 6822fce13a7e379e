/*
 * Shows an order analysis screen as a two-column staggered list whose entries are
 * OrderAnalyseMultEntity items of types 1 to 8. Filter values arrive as EventOrderData through
 * EventBus. When one of them changes, refreshDataDash asks the presenter for the dashboard, and
 * onTbOrderTotalList rebuilds the list with types 1 to 6 and then requests the first page of
 * recommendations. onRecommendsResult attaches market beans from onAllMarketsResult to each item
 * and passes them to loadGoodsRankDatas, whose result is appended as type 7 entries.
 * onOrdeUserDistrResult puts a type 8 pie chart in front of the type 6 entry.
 */
package com.lordatix.plat_data_lib.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.basekit.entity.PieChartEntity
import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.basekit.mvp.BaseMvpFragment
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.utinity.SpaceItemDecoration
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderAnalyseAdapter
import com.lordatix.plat_data_lib.bean.EventOrderData
import com.lordatix.plat_data_lib.bean.EventTop
import com.lordatix.plat_data_lib.bean.OrderAnalyseMultEntity
import com.lordatix.plat_data_lib.bean.TbOrderTotalListResponse
import com.lordatix.plat_data_lib.page.contract.OrderAnalyseContract
import com.lordatix.plat_data_lib.page.presenter.OrderAnalysePresenter
import com.lordatix.uikit.LoadingHelper
import kotlinx.android.synthetic.main.data_fg_order_analyse.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class OrderAnalyseFragment : BaseMvpFragment<OrderAnalysePresenter>(), OrderAnalyseContract.View {

    companion object {
        /**
         * Attaches an empty arguments bundle, so the fragment reads no launch parameters.
         */
        fun newInstance(): Fragment {
            val fg: Fragment = OrderAnalyseFragment()
            val args = Bundle()
            fg.arguments = args
            return fg
        }
    }


    /**
     * Page to request next from loadRecommends. It is reset to 1 whenever the dashboard is rebuilt
     * and goes up by one for each non-empty recommendation page.
     */
    private var page = 1
    private val marketBeans = ArrayList<GoodsMarketBean>()

    private val adapter: OrderAnalyseAdapter by lazy {
        OrderAnalyseAdapter(arrayListOf<OrderAnalyseMultEntity>())
    }
    private val layoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Current filter values sent with loadDataDash, starting at "1" until an EventOrderData event
     * changes them.
     */
    private var dayType = "1"
    private var orderType = "1"
    private var relationId: String? = ""
    private var specialId: String? = ""
    private var adzoneId: String? = ""
    private var sortType = "1"
    /**
     * Marks the dashboard as stale. Only onTbOrderTotalList clears it, so after a failed load
     * every later event triggers another load.
     */
    private var isRefresh = true;


    override fun getLayoutId(): Int {
        return R.layout.data_fg_order_analyse
    }

    /**
     * Recommendations are still loaded without market data. Their items then get no
     * localGoodsMarketBean.
     */
    override fun onAllMarketsResultError() {
        refreshRecomends()
    }

    override fun hideLoading() {
        super.hideLoading()
        LoadingHelper.dismiss()
    }

    /**
     * Balances the registration in initView, so a destroyed view stops receiving EventBus events.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Only events whose currentType is ORDER_ANALYSE are applied. Empty day or order types keep
     * the old values. For example, dayType "1" followed by an event with day_type "7" sets
     * isRefresh and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(data: EventOrderData?) {
        if (data == null) {
            return
        }
        if (data.currentType==EventOrderType.ORDER_ANALYSE){
            data.day_type?.apply {
                if (TextUtils.isEmpty(data.day_type)){
                    return@apply
                }
                if (dayType!=data.day_type){
                    isRefresh = true
                }
                dayType  = data.day_type
            }
            data.order_type?.apply {
                if (TextUtils.isEmpty(data.order_type)){
                    return@apply
                }
                if (orderType!=data.order_type){
                    isRefresh = true
                }
                orderType = data.order_type
            }
            // The adzone id always replaces the old one. The special and relation ids are compared
            // and kept only while the adzone id is empty.
            adzoneId = data.adzone_id
            if (TextUtils.isEmpty(adzoneId)){
                if (specialId!=data.special_id || relationId!=data.relation_id){
                    isRefresh = true
                }
                specialId = data.special_id
                relationId = data.relation_id
                adzoneId = data.adzone_id
            }else{
                relationId = ""
                specialId = ""
                isRefresh = true
            }
            if (isRefresh){
                refreshDataDash()
            }
        }
    }

    override fun createPresenter(): OrderAnalysePresenter {
        return OrderAnalysePresenter()
    }

    override fun showLoading(str: String?) {
        super.showLoading(str)
        LoadingHelper.show(activity, "")
    }

    /**
     * Null markets are dropped before the list is kept for matching in onRecommendsResult.
     */
    override fun onAllMarketsResult(markets: ArrayList<GoodsMarketBean?>?) {
        marketBeans.clear()
        markets?.forEach {
            it?.apply {
                marketBeans.add(this)
            }
        }
        refreshRecomends()
    }

    override fun initView(view: View?) {
        // The guard stops a second registration when initView runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rv.adapter = adapter
        rv.layoutManager = layoutManager
        // Adds the spacing only once, so repeated setup doesn't stack gaps between cells.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(SpaceItemDecoration(10))
        }
        refresh_layout.setOnRefreshListener(RefreshListener(this))
        adapter.setOnItemClickListener(ItemClickListener(this))
        adapter.setOnItemChildClickListener(ItemChildClickListener)
        adapter.setOnLoadMoreListener(LoadMoreListener(this))

        // Load-more stays off until the first dashboard arrives in onTbOrderTotalList.
        refresh_layout.setEnableLoadMore(false)
    }

    /**
     * Empties the adapter, then builds the fixed dashboard entries in order and starts paging
     * recommendations again from page 1.
     */
    override fun onTbOrderTotalList(response: TbOrderTotalListResponse?) {
        isRefresh = false
        page = 1
        var data = ArrayList<OrderAnalyseMultEntity>()
        adapter.setNewData(data)
        val obj1 = OrderAnalyseMultEntity(1)
        // The table entry is added only when dayType parses to 3 or more. For example, "3" shows
        // it and "1" leaves it out.
        if (Integer.parseInt(dayType)>=3){
            obj1.tableList = response?.tableList
            data.add(obj1)
        }else{
            obj1.tableList = arrayListOf()
        }

        //终端占比
        val obj2 = OrderAnalyseMultEntity(2)
        obj2.terminalType = response?.terminalType
        data.add(obj2)

        val obj3 = OrderAnalyseMultEntity(3)
        obj3.onePrice = response?.onePrice
        data.add(obj3)
        //订单分类
        val obj4 = OrderAnalyseMultEntity(4)
        obj4.orderType = response?.orderType
        data.add(obj4)
        //TOP
        val obj5 = OrderAnalyseMultEntity(5)
        obj5.topList = response?.topList
        adapter.setEnableLoadMore(true);
        //算占比
        var sum = 0.0f
        // Each TOP entry's percent is its share of the summed totals. For example, totals 30 and
        // 70 give a sum of 100 and percents of 30 and 70.
        obj5.topList.forEach {
            val total: Float = it.total.toFloat()
            sum += total
        }
        obj5.topList.forEach {
            var total: Float = it.total.toFloat()
            it.percent = (total*1.0f/sum * 100);
        }
        // The TOP block is shown only when the totals add up to more than zero.
        if (sum>0){
            data.add(obj5)
        }
        // The type 6 entry sits at the end of the dashboard. onOrdeUserDistrResult looks for it to
        // place the pie chart.
        data.add(OrderAnalyseMultEntity(6))
        adapter.setNewData(data)
        refreshRecomends()
        refresh_layout.setEnableLoadMore(true)
    }


    /**
     * A pos of 3 scrolls the list back to its first entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(top: EventTop?) {
        if (top?.pos == 3) {
            rv?.apply {
                scrollToPosition(0)
            }
        }
    }


    /**
     * An empty or null page only ends the load-more spinner and leaves page unchanged.
     */
    override fun onRecommendsResult(data: ArrayList<RecommendGoodsBaseBean>?) {
        if (data.isNullOrEmpty()) {
            refresh_layout.finishLoadMore()
            return
        }
        page++
        if (marketBeans.isEmpty()) {
            // 如果市集为空，就不去匹配
            presenter.loadGoodsRankDatas(activity, data)
            return
        }
        // For each item, every group id is looked up in marketBeans. Because the scan over group
        // ids continues after a match, the last group id that matches decides the bean. market is
        // reset per item so an unmatched item gets null.
        val beans = ArrayList<RecommendGoodsBaseBean>()
        var market: GoodsMarketBean? = null
        data.forEach { item ->
            var marketId = item.market_group;
            market = null
            if (!marketId.isNullOrEmpty()) {
                marketId.forEach { groupId ->
                    for (marketBean in marketBeans) {
                        if (TextUtils.equals(groupId, marketBean.id)) {
                            market = marketBean
                            break
                        }
                    }
                }
            }
            item.localGoodsMarketBean = market
            beans.add(item)
        }
        presenter.loadGoodsRankDatas(activity, beans)
    }

    /**
     * A non-empty value in goodsHitMap for the bean id takes priority as the label. Otherwise a
     * rank_num that is neither empty nor "0" becomes the 30-day ranking text, so "5" yields a
     * count of 5. Every bean is appended as a type 7 entry whether or not it has a label.
     */
    override fun onGoodsRankDatasResult(goodsData: ArrayList<RecommendGoodsBaseBean>, goodsHitMap: HashMap<String, String?>?) {
        val result = ArrayList<RecommendGoodsBaseBean>()
        goodsData.forEach { bean ->
            val id = bean.id
            var label = ""
            // Stops at the first matching key. A null value there leaves label empty.
            run lit@{
                goodsHitMap?.forEach {
                    if (TextUtils.equals(it.key, id)) {
                        it.value?.let { value ->
                            label = value
                        }
                        return@lit
                    }
                }
            }
            var num = bean.rank_num;
            if (!TextUtils.isEmpty(label)) {
                //有自定义
                bean.rankDatasLabels = label
            } else if (!TextUtils.isEmpty(num) && !TextUtils.equals("0", num)) {
                //命中榜单
                bean.rankDatasLabels = FormatUtils.format("近30天上榜%s次", bean.rank_num)
            }
            result.add(bean)
        }
        val data = ArrayList<OrderAnalyseMultEntity>()
        result.forEach {
            val item = OrderAnalyseMultEntity(7, it)
            data.add(item)
        }
        adapter.addData(data as Collection<OrderAnalyseMultEntity>)
        refresh_layout.finishLoadMore()
    }


    /**
     * Time of the last encounter with an existing pie chart entry, used to skip repeat
     * replacements within 5 seconds.
     */
    var lastTime: Long = System.currentTimeMillis()
    override fun onOrdeUserDistrResult(data: PieChartEntity?) {
        // Iterates over a copy because entries are removed from the adapter's list inside the
        // loop.
        for (entity in ArrayList(adapter.getData())) {
            if (entity.itemType == 8) {
                val current = System.currentTimeMillis();
                // If an existing pie chart was seen less than 5000 ms ago, the old chart stays.
                // Otherwise it is removed, and the loop goes on to the type 6 entry to insert the
                // new one.
                var  isToday:Boolean = current - lastTime< 1000 * 5
                lastTime = current;
                if (isToday){
                    break
                }
                val indexOf = adapter.getData().indexOf(entity)
                adapter.getData().removeAt(indexOf);
                adapter.notifyItemChanged(indexOf)
            } else if (entity.itemType == 6) {
                val indexOf = adapter.getData().indexOf(entity)
                // Inserts the chart at the type 6 entry's index, so it shows directly before it.
                val item = OrderAnalyseMultEntity(8)
                item.pieChartEntity = data;
                adapter.addData(indexOf, item);
                adapter.notifyDataSetChanged();
                break
            }
        }
    }

    /**
     * Sends the current filter fields to the presenter, whose result comes back through
     * onTbOrderTotalList.
     */
    internal fun refreshDataDash() {
        presenter.loadDataDash(dayType, orderType,sortType,adzoneId,relationId,specialId)
    }


    /**
     * Requests the current page. Results return through onRecommendsResult.
     */
    internal fun refreshRecomends() {
        presenter.loadRecommends(activity?.applicationContext, true, page)
    }
}
