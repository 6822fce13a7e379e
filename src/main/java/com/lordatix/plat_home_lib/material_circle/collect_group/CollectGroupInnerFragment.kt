/*
 * Shows a list of collect groups in a RecyclerView and reloads it through CollectGroupPresenter2
 * whenever the sort or filters change. initView builds the adapter, sets default filter entries
 * and requests the first load. onGroupsLoaded then replaces the list contents. The sort arrives
 * through EventBus code 98004, and applyFilter merges extra filter entries; both trigger a reload.
 * Tapping a group opens its detail screen with the group id.
 */
package com.lordatix.plat_home_lib.material_circle.collect_group

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.callback.CollectGroupCallback
import com.lordatix.basekit.entity.CollectGroupBean
import com.lordatix.basekit.entity.CollectGroupGoodsEntity
import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.adapter.CollectGroupAdapter
import kotlinx.android.synthetic.main.collect_group_goods_content_layout.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectGroupInnerFragment : MvpBaseFragment<CollectGroupPresenter2>(), CollectGroupContract.View2, CollectGroupCallback<CollectGroupBean> {
    /**
     * Sort value sent as "sort_key". It starts at 3 and is replaced by EventBus events with code
     * 98004.
     */
    private var sort = 3

    private lateinit var collectGroupAdapter: CollectGroupAdapter

    /**
     * Passed to the adapter. onGroupsLoaded clears and refills this same instance rather than
     * reassigning it.
     */
    private val groupList = arrayListOf<CollectGroupBean>()
    /**
     * Filter entries only ever accumulate, since no key is removed: defaults come from initView,
     * entries are merged by applyFilter, and sort_key is rewritten on each getFilterMap call.
     */
    private val filterParams = hashMapOf<String, String>()

    override fun contentLayoutId(): Int {
        return R.layout.collect_group_goods_content_layout
    }

    override fun initEventBus(): Boolean {
        return true
    }

    private fun setAdapter() {
        // context!! throws if the fragment is not attached.
        collectGroupAdapter = CollectGroupAdapter(context!!, groupList, this)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = collectGroupAdapter
        // Refresh and load-more are both disabled, so the list shows only what onGroupsLoaded
        // delivers.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setBackgroundColor(context!!.resources.getColor(R.color.color_f3f4f6))
        img_back_top.setOnClickListener { recyclerView.scrollToPosition(0) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val index = lm.findFirstCompletelyVisibleItemPosition()
                // The back-to-top button shows once the first fully visible item is past position
                // 10: index 11 shows it, index 10 hides it. A result of -1 (no item fully visible)
                // also hides it.
                if (index > 10) {
                    img_back_top.visibility = View.VISIBLE
                } else {
                    img_back_top.visibility = View.GONE
                }
            }
        })
    }

    //排序条件
    override fun getSort(): Int {
        return sort
    }

    //过滤参数
    override fun getFilterMap(): Map<String, String> {
        // Rewritten from sort on every call, so a sort change reaches the next request.
        filterParams["sort_key"] = "$sort"
        return filterParams
    }

    override fun onGroupsLoaded(list: ArrayList<CollectGroupBean>, isFirstPage: Boolean) {
        // Replaces the whole list whether or not isFirstPage is set.
        groupList.clear()
        groupList.addAll(list)
        collectGroupAdapter.notifyDataSetChanged()
        showContent()
    }

    override fun onGoodsLoaded(list: ArrayList<CollectGroupGoodsEntity.CollectGroupGoodsListEntity>, page: Int) {

    }

    override fun onItemClick(t: CollectGroupBean) {
        val bundle = Bundle()
        bundle.putParcelable(
            "group",
            FocusListBean.CollectGroup(
                t.id, "", "", "", "", "", "", 0, "", "", "", "", "", "", "", "", "",
                "0", null, null, null
            )
        )
        // Only the group's id is carried; the other CollectGroup fields are passed empty, zero or
        // null.
        bundle.putString("collection_group_id", t.id)
        NavigationUtils.toCollectGroupDetail(requireActivity(), bundle)
    }

    override fun initView() {
        super.initView()
        setAdapter()
        // Set after setAdapter and before the first load, so the first request includes them.
        // applyFilter can overwrite them later.
        filterParams["group_platform"] = "0"
        filterParams["material_type"] = "0"
        filterParams["content_type"] = "0"
        // true for the initial load; later reloads pass false.
        presenter?.loadGroupList(true)
    }

    override fun initPresenter(): CollectGroupPresenter2 {
        return CollectGroupPresenter2()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(eventBusBean: EventBusBean?) {
        if (eventBusBean == null) return
        when (eventBusBean.code) {
            // Code 98004 carries the new sort in intValue, then reloads the list.
            98004 -> {
                sort = eventBusBean.intValue
                presenter?.loadGroupList(false)
            }
        }
    }

    fun applyFilter(filterMap: Map<String, String>) {
        // putAll overwrites matching keys and keeps all others.
        filterParams.putAll(filterMap)
        presenter?.loadGroupList(false)
    }
}
