/*
 * Adapts pull-to-refresh, row taps and load-more on the order-analysis list into calls on
 * OrderAnalyseFragment. Both tap listeners open the detail page only for GOODS-type rows and
 * ignore all others. The row listener navigates from the fragment's activity, while the child
 * listener uses the tapped view's context, which is why it can be a singleton holding no fragment.
 */
package com.lordatix.plat_data_lib.page

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordatix.plat_data_lib.bean.OrderAnalyseMultEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** 订单分析下拉刷新：重新取汇总 */
class RefreshListener(private val frag: OrderAnalyseFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        frag.refreshDataDash()
        // The spinner is closed right after refreshDataDash returns.
        refreshLayout.finishRefresh()
    }
}

/** 订单分析的推荐商品行：打开商品详情 */
class ItemClickListener(private val frag: OrderAnalyseFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openGoods(frag, adapter.getItem(position))
    }
}

/** 推荐商品行里的子视图，同样打开商品详情 */
object ItemChildClickListener : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is OrderAnalyseMultEntity && item.itemType == OrderAnalyseMultEntity.GOODS) {
            JumpItemValueUtils.getInstance().jumpNewPage(view.context, item.goods?.id)
        }
    }
}

/** 滚到底：下一页推荐商品 */
class LoadMoreListener(private val frag: OrderAnalyseFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        frag.refreshRecomends()
    }
}

/**
 * frag.activity is null once the fragment is detached; JumpItemValueUtils then does nothing.
 */
private fun openGoods(frag: OrderAnalyseFragment, item: Any?) {
    if (item is OrderAnalyseMultEntity && item.itemType == OrderAnalyseMultEntity.GOODS) {
        JumpItemValueUtils.getInstance().jumpNewPage(frag.activity, item.goods?.id)
    }
}
