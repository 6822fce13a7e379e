/*
 * Shows the goods saved under one special-topic group as a paged list. newInstance puts the group
 * id and group into the arguments, and getNetworkData reads them back before asking the presenter
 * for page 1. Refresh and load-more set the page, and showData either replaces or appends rows
 * depending on it.
 */
package com.lordatix.plat_collector_lib.page.special_collect.goods

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordatix.basekit.entity.ColGroupMsgBean
import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_collector_lib.R
import com.lordatix.plat_collector_lib.adapter.FlowGoodsAdapter
import constants.BundleKeys
import kotlinx.android.synthetic.main.frag_speical_goods.*

/**
 * 描述: 特殊主题收藏商品
 */
class SpecialGoodsFrag : MvpBaseFragment<SpecialGoodsPresenter>(), DdqLiveListContract.SpecialGoodsView {


    companion object Factory {

        /**
         * These keys must match the ones loadArguments reads, or groupId becomes empty and group
         * stays null.
         */
        fun newInstance(groupId: String, group: FocusListBean.CollectGroup): SpecialGoodsFrag {

            val params = Bundle()
            params.putString("collection_group_id", groupId)
            params.putParcelable("group", group)

            val fragment = SpecialGoodsFrag()

            fragment.arguments = params

            return fragment
        }
    }


    private val items = ArrayList<ColGroupMsgBean>()
    private val adapter: FlowGoodsAdapter by lazy { FlowGoodsAdapter(items) }
    private var group: FocusListBean.CollectGroup? = null

    private var groupId: String = ""

    // This is called with the fragment arguments. A null bundle leaves group and groupId
    // unchanged.
    private fun loadArguments(savedInstanceState: Bundle?) {
        if(savedInstanceState != null) {
            group = savedInstanceState.getParcelable("group")

            val id = savedInstanceState.getString("collection_group_id")

            groupId = id ?: ""
        }
    }

    override fun initPresenter(): SpecialGoodsPresenter = SpecialGoodsPresenter()

    override fun contentLayoutId() = R.layout.frag_speical_goods

    override fun getNetworkData() {
        super.getNetworkData()

        loadArguments(arguments)

        // Starting at 1 makes showData clear old rows before adding the first page.
        page = 1

        presenter?.loadData(groupId, page)
    }


    override fun initView() {
        super.initView()

        val mLayoutManager = LinearLayoutManager(requireContext())

        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter


        refreshLayout.setOnRefreshListener {
            page = 1
            presenter?.loadData(groupId, page)
        }

        adapter.setOnLoadMoreListener({
            // The page advances before the request, so showData treats the reply as an append.
            page++

            presenter?.loadData(groupId, page)
        }, recyclerView)


        adapter.setOnItemClickListener { _, _, position ->

            val msgBean = items[position]

            val params = Bundle()

            params.putString("gid", msgBean.goodsid ?: "")
            params.putString("materialGroupId", msgBean.material_group_id ?: "")
            params.putParcelable(BundleKeys.GROUP, group)

            NavigationUtils.openGoodsDetail(activity, params)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showData(data: List<ColGroupMsgBean>) {

        showContent()

        // Page 1 comes from the first load or from a refresh. For example, refreshing after
        // reaching page 3 drops all rows before page 1 is added.
        if(page == 1) {
            items.clear()
            adapter.notifyDataSetChanged()
            refreshLayout.finishRefresh()
        }else{
            adapter.loadMoreComplete()
        }

        // When the page is empty, items are not appended and notifyDataSetChanged is not called here.
        if(data.isEmpty()) {
            // This tells the adapter that no pages remain, so load-more stops firing.
            adapter.loadMoreEnd()
        }else {
            items.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }


}
