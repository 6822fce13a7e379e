/*
 * Base for source pickers, where a subclass gives the title, the load and the save. initView loads
 * the sources into SourceAdapter, and tapping a row flips that Source's select flag in place. The
 * confirm button then posts the selected ids as one comma-joined string and dismisses on success.
 * Load and save errors are toasted through listener.
 */
package com.lordatix.plat_cloud_lib.dialog.follow

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RequstBodyUtil
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.R
import com.lordatix.uikit.CloudSelectView
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 机器人跟发来源：列出可跟发的朋友圈，勾选后保存（ids 以逗号分隔）
 */
abstract class FollowSourceDialog : BaseDialogFragment() {

    /**
     * select is mutable because taps change it in place and the save reads it back.
     */
    class Source(val id: String, val name: String, var select: Boolean)

    /**
     * One adapter per dialog, shared by initView and the confirm button.
     */
    private val adapter = SourceAdapter()

    abstract fun title(): String

    abstract fun loadSources(): Observable<List<Source>>

    abstract fun saveSources(body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    override fun setContentId(): Int = R.layout.cloud_dialog_follow_source

    /**
     * Turns a lambda into an ObserverOnNextListener whose errors toast their message.
     */
    private fun <T> listener(next: (T) -> Unit) = object : ObserverOnNextListener<T> {
        override fun onNext(t: T) = next(t)

        override fun onError(e: Throwable) = t(e.message)
    }

    override fun initView() {
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_title).text = title()
        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, adapter means the RecyclerView's property, so the dialog's field is
            // reached through this@FollowSourceDialog.
            adapter = this@FollowSourceDialog.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let { it.select = !it.select }
            // Only the tapped row is rebound.
            adapter.notifyItemChanged(position)
        }
        loadSources().compose(RxSchedulers.io_main())
            .subscribe(ProgressObserver(activity, listener<List<Source>> { adapter.setNewData(it) }))
    }

    override fun setListener() {
        requireView().findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // E.g. selected ids 3 and 7 give "3,7", sent as {"ids":"3,7"}; with none selected, ids
            // is an empty string.
            val ids = adapter.data.filter { it.select }.joinToString(",") { it.id }
            // The save is run through judgeData here, while loadSources must return
            // already-unwrapped Sources.
            saveSources(RequstBodyUtil.getRequestBody(JSONObject().put("ids", ids)))
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
                .subscribe(ProgressObserver(activity, listener<SimpleResponseEntity> {
                    t("保存成功")
                    dismissAllowingStateLoss()
                }))
        }
    }

    class SourceAdapter : BaseQuickAdapter<Source, BaseViewHolder>(R.layout.cloud_item_follow_source) {
        override fun convert(helper: BaseViewHolder, item: Source) {
            val view = helper.getView<CloudSelectView>(R.id.source_select_view)
            view.setTitleText(item.name, 0)
            view.setSelectedState(item.select)
        }
    }
}
