/*
 * Shows a vertical ranked list of goods in a lazily loaded fragment. Its presenter fetches data on
 * first load and on pull-to-refresh, then returns the list through onDataLoaded, which replaces
 * the adapter contents. Scrolling drives two side effects: every scroll shows or hides the parent
 * fragment's back-to-top image, and each time scrolling stops the visible goods are posted as
 * exposure events. A map of already reported ids lives for the fragment's lifetime, so each id is
 * reported once per instance. Tapping an item tracks a click and opens the goods detail screen.
 */
package com.lordatix.plat_home_lib.index.rank

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.BaseGoodsBean
import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.adapter.RankGoodsAdapter
import com.lordatix.plat_home_lib.index.rank.presenter.RankPresenter2
import contract.RankContract
import kotlinx.android.synthetic.main.frag_temporary_rank.*
import analytics.SensorsCommonProps
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * stageTypeName is sent as topname in the click payload and passed on to the goods detail screen.
 */
class TemporaryRankFrag(val stageTypeName: String) : LazyLoadByKTFragment<RankPresenter2>(), RankContract.View  {
    override fun contentLayoutId() = R.layout.frag_temporary_rank

    override fun initPresenter() = RankPresenter2()

    /**
     * The adapter wraps this same list, and onDataLoaded refills it in place.
     */
    private val goodsBeans = ArrayList<BaseGoodsBean>()

    private val adapter: RankGoodsAdapter by lazy {
        RankGoodsAdapter(goodsBeans)
    }
    /**
     * 已发送过埋点的商品
     */
    private val sendedGoodsList = hashMapOf<String, String>()

    override fun initView() {
        super.initView()

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        val emptyView = LayoutInflater.from(context).inflate(com.lordatix.uikit.R.layout.global_empty_view, null)
        adapter.setEmptyView(emptyView)

        recyclerView.adapter = adapter

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun lazyLoad() {
        requestData()
    }

    /**
     * 刷新
     */
    private fun requestData() {
        presenter?.getData()
    }

    override fun setListener() {
        super.setListener()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateBackTopButton()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager?
                            ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager")

                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    val data = adapter.data
                    // The indices are -1 when nothing is visible. The size check keeps the subList
                    // end (last + 1) within the data; e.g. first 3 and last 7 over 20 items gives
                    // items 3 to 7, five goods.
                    if (data.isNotEmpty() && firstVisibleItem != -1 && lastVisibleItem != -1) {
                        if (lastVisibleItem < data.size) {
                            // 曝光埋点
                            val subList = data.subList(firstVisibleItem, lastVisibleItem + 1)
                            trackGoodsExposure(subList, "榜单" , "view")

                        }
                    }
                }
            }

        })
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            when(view.id){
                R.id.rank_item_base -> {
                    try {
                        // A null item returns from the listener, so nothing is tracked or opened.
                        val item = adapter1.getItem(position) ?: return@setOnItemChildClickListener
                        item as BaseGoodsBean
                        val id = item.id
                        val jsonObject = JSONObject()
                        jsonObject.put("topname", stageTypeName)
                        jsonObject.put("seconTopname", "全部")
                        jsonObject.put("cid", "0")
                        jsonObject.put("gid", id)
                        // The payload fixes cid at "0" and the second-level name at "全部" for every
                        // click from this list.
                        TrackUtil.TrackEvents.track("topPageClick", "点击商品", jsonObject)
                        NavigationUtils.openGoodsDetail(activity, id, "", stageTypeName)
                    } catch (e: Exception) {
                    }
                }
            }

        }
        adapter.setOnLoadMoreListener({
                       },recyclerView)
        refreshLayout.setOnRefreshListener {
            requestData()
        }
    }

    private fun getBackTopView(): AppCompatImageView {
        // Only works when hosted in IndexRankFragment: a null parent throws NullPointerException,
        // and any other parent type throws ClassCastException.
        val fragment = parentFragment ?: throw  NullPointerException("null cannot be cast to non-null type com.lordatix.plat_home_lib.index.rank.IndexRankFragment")
        return (fragment as IndexRankFragment).imgBackTop

    }

    /**
     * des  商品埋点
     * @param goodList   需要
     * 埋点的列表
     * @param triggerPage  触发页面
     * @param eventType   触发类型
     */
    @Synchronized
    private fun trackGoodsExposure(
        goodList: MutableList<BaseGoodsBean>?,
        triggerPage: String,
        eventType: String
    ) {
        if (goodList.isNullOrEmpty()) {
            return
        }
        // Each item is cast to RecommendGoodsBaseBean and added only if its id is new. The event
        // is posted even when every id was seen before, carrying an empty array. @Synchronized
        // locks on the fragment so the map's check and insert happen together.
        val goodsExposureList = JSONArray()
        for (item in goodList) {
            item as RecommendGoodsBaseBean
            if (!sendedGoodsList.containsKey(item.id)) {
                sendedGoodsList[item.id] = ""
                goodsExposureList.put(buildEventParams(eventType, triggerPage, item))
            }
        }
        val eventBusBean =
            EventBusBean(100002)
        eventBusBean.objects = goodsExposureList
        EventBus.getDefault().post(eventBusBean)
    }

    private fun buildEventParams(
        eventType: String,
        triggerPage: String,
        item: RecommendGoodsBaseBean
    ): JSONObject {
        // Common properties go in first, then the goods fields. A tag id that fails toInt throws;
        // the catch keeps the fields already put but leaves out the tag key.
        val jsonObject = SensorsCommonProps.addCommonProps(JSONObject(), activity)
        try {
            jsonObject.put("gid", item.id)
            jsonObject.put("goodsid", item.goodsid)
            jsonObject.put("eventname", triggerPage)
            jsonObject.put("eventtype", eventType)
            val jsonArray = JSONArray()
            val tagIds = item.tag_id
            if (tagIds != null && tagIds.isNotEmpty()) {
                for (id in tagIds) {
                    jsonArray.put(id.toInt())
                }
                jsonObject.put("tag", jsonArray)
            }

        } catch (e: Exception) {
        }
        return jsonObject
    }

    private fun updateBackTopButton() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            ?: throw NullPointerException("null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager")

        // The button shows once the last visible position is above 10, e.g. 12 shows it and 10
        // hides it. The click listener is set again on each such scroll, and a tap jumps to
        // position 0 without animation.
        val p = layoutManager.findLastVisibleItemPosition()
         if (p > 10) {
            getBackTopView().visibility = View.VISIBLE
            getBackTopView().setOnClickListener {
                recyclerView.scrollToPosition(0)

            }
        } else {
            getBackTopView().visibility = View.GONE
        }

    }

    /**
     * Shows content, swaps in the new list, then stops the refresh spinner. loadMoreEnd marks the
     * list as having no further pages.
     */
    override fun onDataLoaded(data: List<BaseGoodsBean>) {
        showContent()
        goodsBeans.clear()
        goodsBeans.addAll(data)
        adapter.setNewData(goodsBeans)
        refreshLayout.finishRefresh()
        adapter.loadMoreEnd()



    }
}
