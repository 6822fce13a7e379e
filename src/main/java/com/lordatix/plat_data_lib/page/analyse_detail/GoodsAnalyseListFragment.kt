/*
 * Lists one goods item's orders: refreshData sends the caller's filters as a page-1 order-list
 * request and replaces the shown rows with the result. The adapter and its backing list exist from
 * construction, so refreshData may run before the view is created. Pending requests are disposed
 * in onDestroy.
 */
package com.lordatix.plat_data_lib.page.analyse_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderDetailAdapter
import io.reactivex.disposables.CompositeDisposable

/**
 * 商品分析的订单明细：这件商品（参数 goodsid）在筛选条件下的订单（tb-order-list 第一页）
 */
class GoodsAnalyseListFragment : Fragment() {

    private val orders = ArrayList<TbOrderDetailListResponse.Data>()
    private val adapter = OrderDetailAdapter(orders)
    private val requests = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.data_fg_sort_list, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        return list
    }

    fun refreshData(params: Map<String, String>) {
        // Copies the map so adding the page key never changes the caller's filters.
        val query = HashMap(params)
        query["page"] = "1"
        requests.add(ApiController.service.requestTbOrderDetailsList(query)
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<TbOrderDetailListResponse>())
                .subscribe({
                    orders.clear()
                    // A null list shows as an empty table.
                    orders.addAll(it.list.orEmpty())
                    adapter.notifyDataSetChanged()
                }, {
                    it.printStackTrace()
                    // On failure the old rows are dropped instead of being left on screen under
                    // new filters.
                    orders.clear()
                    adapter.notifyDataSetChanged()
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every pending request so no callback updates the adapter after
        // destruction, and leaves the container reusable.
        requests.clear()
    }
}
