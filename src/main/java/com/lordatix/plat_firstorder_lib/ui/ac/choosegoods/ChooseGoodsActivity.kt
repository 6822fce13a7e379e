/*
 * Lists first-order gift goods page by page and lets the user add each one to the gift collection.
 * The ids already in the collection are kept in added, so each row reads 已加入 or 加入合集 and the
 * footer shows the count. loadCollection fills added from the server, add inserts one id after a
 * successful add request, and onEvent removes ids when the collection screen reports deletions.
 * Each of these paths ends in showAdded, which updates the count and redraws every row. Every
 * request is held in disposables and cleared in onDestroy.
 */
package com.lordatix.plat_firstorder_lib.ui.ac.choosegoods

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.FirstGoodsZipListEntity
import com.lordatix.basekit.utinity.PriceUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.kotlinbase.util.EventBusCodeConstants
import com.lordatix.plat_firstorder_lib.R
import com.lordatix.plat_firstorder_lib.ui.ac.firstorderzip.FirstGoodsZipActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.first_order_ac_choose_goods.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择商品：首单礼金商品（分页），加入礼金合集；底部进入合集。合集里删除或清空的商品（10001）
 * 在这里恢复为可加入
 */
class ChooseGoodsActivity : BaseActivity() {

    /** Ids of the goods in the collection. */
    private val added = linkedSetOf<String>()
    /**
     * Last page that loaded successfully. Load-more asks for page + 1, so a failed load leaves
     * page unchanged and the next attempt asks for the same page again.
     */
    private var page = 1
    /** Cancels the pending requests when the screen is destroyed. */
    private val disposables = CompositeDisposable()
    /**
     * An anonymous adapter, so convert can read added and call add directly; it starts empty and
     * loadGoods fills it.
     */
    private val adapter = object : BaseQuickAdapter<FirstGoodsZipListEntity, BaseViewHolder>(R.layout.first_order_item_choose_goods, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: FirstGoodsZipListEntity) {
            helper.setText(R.id.tv_title, item.d_title)
            helper.setText(R.id.tv_price, "券后¥" + PriceUtils.formatAmount(PriceUtils.calculate(item.yuanjia, item.quan_jine).toString()))
            // The label follows whatever added holds at bind time, so it changes only when
            // showAdded redraws.
            helper.setText(R.id.tv_add, if (added.contains(item.id)) "已加入" else "加入合集")
            helper.getView<android.view.View>(R.id.tv_add).setOnClickListener { add(item) }
        }
    }

    override fun setContentId(): Int = R.layout.first_order_ac_choose_goods

    override fun setTitleId(): Int = R.layout.base_title_layout1

    override fun titleString(): String = "选择商品"

    override fun initEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Both requests start together; rows drawn before the collection arrives show 加入合集 until
        // loadCollection redraws them.
        loadCollection()
        loadGoods(1)
    }

    override fun setListener() {
        super.setListener()
        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resets the no-more-data state first, so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false)
                loadGoods(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Asks for the page after the last one that succeeded.
                loadGoods(page + 1)
            }
        })
        tv_zip.setOnClickListener { startActivity(Intent(this, FirstGoodsZipActivity::class.java)) }
    }

    /** The collection's goods, to mark them added. */
    private fun loadCollection() {
        // A guest has no collection, so added stays empty and every row offers 加入合集.
        if (!isLogin()) return
        disposables.add(ApiController.service.getFirstOrderCollectionList()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ list ->
                added.clear()
                // Goods without an id are skipped, and the set ignores duplicate ids.
                list.forEach { goods -> goods.id?.let { added.add(it) } }
                showAdded()
            }, { t(it.message) }))
    }

    /** Page p of the first-order gift goods. */
    private fun loadGoods(p: Int) {
        // Each page holds PAGE_SIZE, which is 10 goods.
        disposables.add(ApiController.service.searchFirstOrderList(mapOf("page" to p, "page_size" to PAGE_SIZE))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ result ->
                page = p
                // Page 1 replaces the list, as on the first load or a refresh; later pages are
                // appended.
                if (p == 1) adapter.setNewData(result.list) else adapter.addData(result.list)
                refresh_layout.finishRefresh()
                // Ends load-more once the shown count reaches the server's total. For example, a
                // total of 23 ends after page 3, with 10 + 10 + 3 rows.
                if (adapter.data.size >= result.total) refresh_layout.finishLoadMoreWithNoMoreData() else refresh_layout.finishLoadMore()
            }, {
                // Both finish calls report failure, so whichever indicator is running stops.
                refresh_layout.finishRefresh(false)
                refresh_layout.finishLoadMore(false)
                t(it.message)
            }))
    }

    private fun add(goods: FirstGoodsZipListEntity) {
        // Goods already added send no request, and a user who is not logged in sends nothing
        // either.
        if (added.contains(goods.id) || !isLogin("请先登录")) return
        disposables.add(ApiController.service.addFirstOrderCollection(mapOf("gid" to goods.id))
            .compose(RxSchedulers.io_main())
            .subscribe({ response ->
                if (response.code == 1) {
                    // The id joins added only after the server answers with code 1.
                    added.add(goods.id)
                    showAdded()
                } else {
                    t(response.msg)
                }
            }, { t(it.message) }))
    }

    private fun showAdded() {
        tv_zip.text = "查看合集(${added.size})"
        // Redraws everything, because any row's label may have changed.
        adapter.notifyDataSetChanged()
    }

    /** Goods deleted from the collection (10001): one id, or all when boolValue. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusBean) {
        // Every EventBusBean reaches this subscriber; only FIRST_ORDER_ZIP_DELETE_GOODS is
        // handled.
        if (event.code != EventBusCodeConstants.FIRST_ORDER_ZIP_DELETE_GOODS) return
        // boolValue true empties the whole set; otherwise only the id in stringValue is removed.
        if (event.boolValue) added.clear() else added.remove(event.stringValue)
        showAdded()
    }

    override fun onDestroy() {
        // Disposes the requests that are still running, so their callbacks do not touch the views
        // of a destroyed screen.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
