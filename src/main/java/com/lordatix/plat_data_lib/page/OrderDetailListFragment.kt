/*
 * Shows a paged list of order detail rows under a header bar of three filter menus, acting as the
 * View of a presenter that loads the orders and the menu options. The filter values are kept in
 * fields and passed in full to presenter.loadOrders on each request. refreshList restarts at page
 * 1 with an empty list, and onListResult appends rows and advances page for the next load-more.
 * Menu taps ask the presenter for options, which return through onFilterItems and open a choice
 * dialog whose pick updates the filters and refreshes. EventBus events, received between
 * onCreateView and onDestroyView, can change day type, order type and the ids, and trigger a
 * refresh.
 */
package com.lordatix.plat_data_lib.page

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordatix.basekit.mvp.BaseMvpFragment
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderDetailListAdapter
import com.lordatix.plat_data_lib.bean.EventOrderData
import com.lordatix.plat_data_lib.bean.EventTop
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.plat_data_lib.page.contract.OrderDetailsListContract
import com.lordatix.plat_data_lib.page.presenter.OrderDetailsListPresenter
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.OrderMenuFillterView
import com.lordatix.uikit.dialog.BaseItemBean
import com.lordatix.uikit.dialog.TribeTypeChoiceDialogFragment
import kotlinx.android.synthetic.main.data_fg_order_detail_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class OrderDetailListFragment : BaseMvpFragment<OrderDetailsListPresenter>(),
    OrderDetailsListContract.View {
    /**
     * Set only when initMenuBar inflates the header; the dialog callbacks use !! on them, so they
     * assume the header already exists.
     */
    private var allStatusMenu: OrderMenuFillterView? = null
    private var platMenu: OrderMenuFillterView? = null
    private var orderFromMenu: OrderMenuFillterView? = null

    /**
     * Page count from the last result, compared with page to know when loading more should stop.
     */
    private var totalPage: Int = 0
    private var total: Int = 0
    /**
     * Raised when a filter changes and cleared by refreshList; it starts true, so the first
     * matching EventOrderData always reloads.
     */
    private var needRefresh = true

    private val adapter by lazy { OrderDetailListAdapter() }

    /**
     * Filter values sent to loadOrders; dayType and orderType start at "1" and the rest start
     * empty.
     */
    private var dayType = "1"
    private var orderType = "1"
    private var tbOrderType = ""
    private var specialId: String? = ""
    private var adzoneId: String? = ""
    private var terminalType = ""
    private var orderStatus = ""

    /**
     * Labels chosen in the dialogs; orderStatusName is also passed to the presenter for the status
     * options and for loadOrders.
     */
    private var orderStatusName = ""
    private var allStatusName = ""
    private var platName = ""
    private var orderFromName = ""

    /**
     * Clears the rows, then builds the header only when the adapter has none, so a second call on
     * the same adapter adds no second header.
     */
    private fun initMenuBar(){
        adapter.clear()
        if (adapter.headerCount == 0){
            val headerView = LayoutInflater.from(activity).inflate(R.layout.data_layout_details_menu_bar,null)
            allStatusMenu = headerView.findViewById(R.id.menu_all_order_status)
            platMenu = headerView.findViewById(R.id.menu_plat)
            orderFromMenu = headerView.findViewById(R.id.menu_order_from)

            // An empty or "全部" name shows the default label with false; any other saved name is
            // shown with true, e.g. a chosen status title.
            if (TextUtils.isEmpty(allStatusName) || TextUtils.equals(allStatusName,"全部"))
                allStatusMenu!!.setTitle("全部订单",false)
            else
                allStatusMenu!!.setTitle(allStatusName,true)

            if (TextUtils.isEmpty(platName) || TextUtils.equals(platName,"全部"))
                platMenu!!.setTitle("成交平台",false)
            else
                platMenu!!.setTitle(platName,true)

            if (TextUtils.isEmpty(orderFromName) || TextUtils.equals(orderFromName,"全部"))
                orderFromMenu!!.setTitle("订单来源",false)
            else
                orderFromMenu!!.setTitle(orderFromName,true)

            allStatusMenu!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Passes the current selection so the presenter can mark it; the options come
                    // back in onFilterItems.
                    presenter.getAllStatusData(orderStatusName)
                }
            })
            platMenu!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.getPlatData(tbOrderType,specialId,adzoneId)
                }
            })
            orderFromMenu!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    presenter.getFromData(terminalType)
                }
            })

            adapter.addHeaderView(headerView)
        }
    }

    private fun bindAdapterListener() {
        adapter.setItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only TbOrderDetailListResponse.Data rows are handled; any other item type is
                // ignored.
                adapter.getItem(position)?.also {
                    when (it) {
                        is TbOrderDetailListResponse.Data -> {
                            LoadingHelper.show(activity!!,"")
                            presenter.getOderDetail(it,"1", ArrayList())
                        }
                    }
                }
            }

        })
    }

    private fun requestOrders() {
        // Used by load-more; it keeps the current page and passes false where refreshList passes
        // its own flag.
        presenter.loadOrders(page, false, dayType, orderType,adzoneId,tbOrderType,specialId,terminalType,orderStatus,orderStatusName)
    }

    /**
     * Re-enables load-more, which a last page may have turned off, resets page to 1 and empties
     * the list so the first result is not appended to old rows.
     */
    private fun refreshList(isNeedDimiss: Boolean) {
        LoadingHelper.show(activity!!, "")
        refresh_layout.setEnableLoadMore(true)
        page = 1
        needRefresh = false
        adapter.setData(ArrayList())
        presenter.loadOrders(page, isNeedDimiss, dayType, orderType,adzoneId,tbOrderType,specialId,terminalType,orderStatus,orderStatusName)
    }

    override fun onListError() {
        LoadingHelper.dismiss()
        // On a first-page failure the list is emptied; on later pages the rows already loaded
        // stay.
        if (page == 1) adapter.setData(ArrayList())
        refresh_layout.finishLoadMore()
    }

    /** The options of a menu of the header bar: each opens its choice dialog. */
    override fun onFilterItems(which: Int, items: List<BaseItemBean>, selected: String) {
        // FILTER_STATUS and FILTER_PLAT pick their dialogs; any other value opens the order-source
        // dialog.
        when (which) {
            OrderDetailsListPresenter.FILTER_STATUS -> showTypeDialog(items, selected)
            OrderDetailsListPresenter.FILTER_PLAT -> showDealDialog(items, selected)
            else -> showFromDialog(items, selected)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.data_fg_order_detail_list
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The check keeps a second register when the view is created again; onDestroyView
        // unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onError(throwable: Throwable?) {
        LoadingHelper.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(tops: EventTop?) {
        if (null != tops) {
            // Only pos 1 scrolls to the top; other values do nothing.
            if (tops.pos == 1) {
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    override fun createPresenter(): OrderDetailsListPresenter {
        return OrderDetailsListPresenter()
    }

    private fun showTypeDialog(modelList: List<BaseItemBean>,time_type:String){
        val dialog = TribeTypeChoiceDialogFragment.newInstance(modelList,time_type)
        dialog.setOnTypeClickListener(object : TribeTypeChoiceDialogFragment.OnTypeClickListener{
            override fun onType(dialog: BaseItemBean?, type: String?) {
                // type maps to orderStatus, subtitle to orderStatusName and title to
                // allStatusName; with Kotlin string concatenation a null value becomes the text
                // "null".
                orderStatus=type+""
                orderStatusName=dialog!!.subtitle+""
                allStatusName=dialog.title+""
                if (!TextUtils.isEmpty(allStatusName) && !TextUtils.equals(allStatusName,"全部"))
                    allStatusMenu!!.setTitle(allStatusName,true)
                else
                    allStatusMenu!!.setTitle("全部订单",false)

                // The header is set to flow with the list before refreshList clears it and loads
                // page 1 again.
                adapter.clear()
                adapter.setHeaderViewAsFlow(true)
                LoadingHelper.show(activity!!,"")
                refreshList(true)
            }
            override fun onClose(dialog: DialogFragment?) {
                dialog!!.dismiss()
            }
        })
        dialog.show(childFragmentManager,"type")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(event: EventOrderData?) {
        // Only ORDER_DETAIL events are handled; day_type and order_type are taken only when
        // non-empty, and a changed value raises needRefresh.
        if (null != event && event.currentType == EventOrderType.ORDER_DETAIL) {
            event.day_type?.also {
                if (!TextUtils.isEmpty(it)){
                    if (dayType != event.day_type){
                        needRefresh = true
                    }
                    dayType = it
                }
            }
            event.order_type?.also {
                if (!TextUtils.isEmpty(it)){
                    if (orderType != event.order_type){
                        needRefresh = true
                    }
                    orderType = it
                }
            }

            // adzone_id is always copied; a non-empty one clears tbOrderType and specialId and
            // always reloads, otherwise specialId is replaced and reloads when it differs, e.g. ""
            // against a null special_id counts as changed.
            adzoneId = event.adzone_id
            if (!TextUtils.isEmpty(adzoneId)){
                tbOrderType = ""
                specialId = ""
                needRefresh = true
            }else{
                if (specialId != event.special_id) needRefresh = true
                specialId = event.special_id
                adzoneId = event.adzone_id
            }

            // When no value changed, the list and page are kept as they are.
            if (needRefresh){
                refreshList(true)
            }
        }
    }

    private fun showDealDialog(modelList: List<BaseItemBean>,time_type:String){
        val dialog = TribeTypeChoiceDialogFragment.newInstance(modelList,time_type)
        dialog.setOnTypeClickListener(object : TribeTypeChoiceDialogFragment.OnTypeClickListener{
            override fun onType(dialog: BaseItemBean?, type: String?) {
                tbOrderType=type+""
                // Codes "1", "2" and "0" clear both ids and store the title as platName; any other
                // code uses the subtitle as specialId. Each branch sets needRefresh, so the list
                // is always reloaded.
                if (TextUtils.equals(tbOrderType,"1") || TextUtils.equals(tbOrderType,"2")){
                    specialId = ""
                    adzoneId = ""
                    needRefresh = true
                    platName = dialog!!.title+""
                    platMenu!!.setTitle(dialog.title,true)
                }else if (TextUtils.equals(tbOrderType,"0")){
                    specialId = ""
                    adzoneId = ""
                    needRefresh = true
                    platName = dialog!!.title+""
                    platMenu!!.setTitle(dialog.title,true)
                }else{
                    specialId = dialog!!.subtitle+""
                    adzoneId = ""
                    needRefresh = true
                    platMenu!!.setTitle(dialog.title,true)
                }
                if (needRefresh)
                    refreshList(true)
            }
            override fun onClose(dialog: DialogFragment?) {
                dialog!!.dismiss()
            }
        })
        dialog.show(childFragmentManager,"deal")
    }

    private fun showFromDialog(modelList: List<BaseItemBean>,time_type:String){
        val dialog = TribeTypeChoiceDialogFragment.newInstance(modelList,time_type)
        dialog.setOnTypeClickListener(object : TribeTypeChoiceDialogFragment.OnTypeClickListener{
            override fun onType(dialog: BaseItemBean?, type: String?) {
                // The chosen code becomes terminalType and its title the menu label, then the list
                // reloads from page 1.
                terminalType=type+""
                orderFromName=dialog!!.title+""
                orderFromMenu!!.setTitle(orderFromName,true)
                adapter.clear()
                adapter.setHeaderViewAsFlow(true)
                LoadingHelper.show(activity!!,"")
                refreshList(true)
            }
            override fun onClose(dialog: DialogFragment?) {
                dialog!!.dismiss()
            }
        })
        dialog.show(childFragmentManager,"from")
    }

    override fun initView(view: View?) {
        // The header is built before setHeaderAndEmpty and the empty view are set on the adapter.
        recyclerView.layoutManager = LinearLayoutManager(context)
        initMenuBar()
        adapter.setHeaderAndEmpty(true)

        val emptyView = LayoutInflater.from(context).inflate(com.lordatix.uikit.R.layout.global_empty_view, null)
        val emptyIv: TextView = emptyView.findViewById(R.id.empty_text)
        emptyIv.text = "未查询到订单数据哦，努力推广吧！"
        adapter.setEmptyView(emptyView)

        recyclerView.adapter = adapter
        bindAdapterListener()
        // loading the next page when scrolled to the end
        refresh_layout.setOnLoadMoreListener { requestOrders() }
    }

    override fun showLoading(str: String?) {
        // Shows LoadingHelper as well as calling the base showLoading.
        super.showLoading(str)
        LoadingHelper.show(activity, "")
    }

    /**
     * The next page to request; refreshList sets it back to 1 and onListResult advances it.
     */
    private var page = 1
    /**
     * Lets the scroll to the top run once, for the first visible first-page result.
     */
    private var firstLoad = true

    /**
     * Appends a non-empty page; with totalPage 3, results for pages 1 and 2 move page to 2 and 3,
     * and the result for page 3 turns load-more off.
     */
    override fun onListResult(list: List<TbOrderDetailListResponse.Data>, hasNext: Boolean, totalPage: Int, total: Int) {
        this@OrderDetailListFragment.totalPage = totalPage
        if (!list.isEmpty()) {
            adapter.addData(list)
            if (firstLoad && page == 1 && isVisible) {
                firstLoad = false
                // The scroll to the top runs 200 ms later instead of on this call.
                recyclerView.postDelayed(Runnable {
                    recyclerView.scrollToPosition(0);
                }, 200)
            }
            if (page == totalPage) {
                refresh_layout.setEnableLoadMore(false)
            } else {
                page += 1
            }
        } else {
            // An empty first page empties the list so the empty view shows; an empty later page
            // only turns load-more off.
            if (page == 1) {
                adapter.setData(ArrayList())
            } else {
                refresh_layout.setEnableLoadMore(false)
            }
        }

        refresh_layout.finishLoadMore()
        LoadingHelper.dismiss()
    }


    companion object {
        /**
         * The fragment gets an empty Bundle as its arguments.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = OrderDetailListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
