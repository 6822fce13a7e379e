/*
 * Shows a bottom-anchored dialog that builds one editable share text for a list of goods and hands
 * it to a listener with a channel code. After the views exist and the list is read from the
 * arguments, one request fills the text field with a tip text, and then one request per item runs
 * in list order. Each result appends a price, title and code line for the matching item. The
 * counter `index` pairs each result with its item, and `disposables` holds every subscription
 * until the view is destroyed. A listener must be set before the user taps a channel.
 */
package com.lordatix.plat_firstorder_lib.ui.frag.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiProvider
import com.alibaba.fastjson.JSON
import com.lordatix.basekit.entity.BaseResult
import com.lordatix.basekit.entity.FirsrtGoodsZipTipContent
import com.lordatix.basekit.entity.FirstGoodsZipListEntity
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.ShareChanelLocalBean
import com.lordatix.basekit.string.EncodeUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.PriceUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.netkit.converter.ResponseConsumer
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.R
import com.lordatix.uikit.ShareChannelAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import constants.BundleKeys

class GoodsZipShareDialogFragment :DialogFragment(){
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ShareChannelAdapter
    /**
     * Starts empty and is replaced by the list stored in the arguments. Price and title lines are
     * read from it by position.
     */
    private var entities:ArrayList<FirstGoodsZipListEntity> = arrayListOf()
    /**
     * The order must match `channelIcons` and the platform codes chosen in the item click handler:
     * position 0 gives 1, position 1 gives 4 and position 2 gives -1.
     */
    private val channelLabels: Array<String> = arrayOf("微信", "QQ", "复制文案")
    private val channelIcons: IntArray = intArrayOf(
        R.mipmap.icon_detail_pic_wechat,
        R.mipmap.icon_detail_pic_qq,
        R.mipmap.icon_detail_pic_save_big
    )
    private lateinit var editShare: AppCompatEditText
    private val channelLocalBeans: MutableList<ShareChanelLocalBean> = mutableListOf()
    /**
     * This is lateinit, so tapping a channel before `setOnShareClickListener` is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareClickListener: OnShareClickListener
    /**
     * Each call to `requestPrivilege` overwrites this, so it holds the item whose request was
     * built most recently.
     */
    lateinit var entity: FirstGoodsZipListEntity
    /**
     * Counts the results appended so far, which is also the position in `entities` of the item the
     * next result belongs to.
     */
    var index =0
    /**
     * Cleared in onDestroyView so that no pending callback writes into a destroyed view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs after the dialog window exists. It makes the window full width and content height, pins
     * it to the bottom and dims the screen behind it to 0.7.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.dimAmount = 0.7f
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    companion object {
        /**
         * The list travels in the arguments under `BundleKeys.ENTITIES`, and onCreateView reads it
         * back from there.
         */
        fun newInstance(enties:ArrayList<FirstGoodsZipListEntity>): GoodsZipShareDialogFragment {
            val dialog = GoodsZipShareDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(BundleKeys.ENTITIES, enties)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun loadTipContent() {
        requestTipContent()

    }

    fun setOnShareClickListener(listener: OnShareClickListener) {
        this.shareClickListener = listener
    }

    interface OnShareClickListener {
        fun onShare(platformType: Int, content: String)
    }

    private fun initViews(rootView: View) {
        rootView.findViewById<AppCompatImageView>(R.id.btn_close).setOnClickListener { dismiss() }
        editShare = rootView.findViewById(R.id.edit_share)
        // When the text has more lines than `maxLines`, the parent is told not to intercept
        // touches, so the field can scroll its own text. On ACTION_UP the parent may intercept
        // again. Returning false lets the field still handle the event itself.
        editShare.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(viewTarget: View?, motionEvent: MotionEvent?): Boolean {
                // 判断Touch的View是否是需要处理滚动事件的TextView
                if (viewTarget != null && viewTarget.id == R.id.edit_share && isTextOverflowing(
                        editShare
                    )
                ) {
                    // 设置父视图请求不拦截事件
                    viewTarget.parent.requestDisallowInterceptTouchEvent(true)
                    // 当手指抬起时，恢复父视图拦截事件
                    if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                        viewTarget.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }

        })
        recyclerView = rootView.findViewById(R.id.recyclerView)
        // Clearing first keeps the channel list from doubling if the views are built again.
        channelLocalBeans.clear()
        for ((index, item) in channelLabels.withIndex()) {
            val bean = ShareChanelLocalBean()
            bean.label = item
            bean.piC = channelIcons.get(index)
            channelLocalBeans.add(bean)
        }
        // The span count equals the number of channels, so all channels sit in one row.
        recyclerView.layoutManager =
            GridLayoutManager(context, channelLocalBeans.count())
        adapter = ShareChannelAdapter(channelLocalBeans)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            var platForm = 0
            when (position) {
                0 -> {
                   platForm = 1
                }

                1 -> {
                    platForm = 4
                }

                2 -> {
                    platForm = -1
                }
            }
            // The listener gets the current field text, including any edits made by the user. For
            // example, tapping position 1 sends onShare(4, text), and then the dialog closes.
            shareClickListener.onShare(platForm,
                editShare.text.toString())
            dismiss()
        }
    }

    /**
     * `concatMap` subscribes to one request at a time, so the nth success belongs to
     * `entities[n]`. For three items, the loading indicator is hidden after the third appended
     * line.
     */
    private fun buildShareTexts() {
        index = 0
        LoadingHelper.show(activity,"'")
        // concatMap 保证返回结果的顺序与 entities 的下标一致
        disposables.add(Observable.fromArray(*entities.toTypedArray())
            .concatMap { it -> requestPrivilege(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : ResponseConsumer<BaseResult<PrivilegeBean?>?>() {
                    override fun onSuccess(t: BaseResult<PrivilegeBean?>?) {
                        if (t != null){
                            // Appends a block made of the estimate built from `yuanjia` and
                            // `quan_jine`, then `d_title`, then the `tpwd` field of the response,
                            // all after the text already present.
                            editShare.append("\n【预估${PriceUtils.formatAmount( PriceUtils.calculate(entities.get(index).yuanjia, entities.get(index).quan_jine).toString())}元】${entities.get(index).d_title}\n口令：${t.data?.tpwd}\n")
                            ++index
                            if (index == entities.size){
                                LoadingHelper.dismiss()
                            }
                        }
                    }
                }, {
                    // Any error ends the whole stream, so later items get no line. The loading
                    // indicator is hidden and the error message is shown.
                    LoadingHelper.dismiss()
                    ToastUtils.show(it.message)
                }
            ))
    }




    /**
     * On success the tip content replaces the field text. Building the item lines then starts in
     * both the success and the error case, so a failed tip request still produces the item lines.
     */
    private fun requestTipContent() {
        disposables.add(ApiProvider
            .getTipContent(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseConsumer<BaseResult<FirsrtGoodsZipTipContent>>() {
                override fun onSuccess(t: BaseResult<FirsrtGoodsZipTipContent>) {
                    editShare.setText(t.data?.content)
                    buildShareTexts()
                }
            }, { buildShareTexts() }))
    }

    /**
     * A null bundle leaves `entities` unchanged. Otherwise the stored list replaces it.
     */
    fun readEntitiesFromBundle(bundle: Bundle?) {
        bundle?.let {
            val entities =
                bundle.getParcelableArrayList<FirstGoodsZipListEntity>(BundleKeys.ENTITIES)
            this.entities = entities as ArrayList<FirstGoodsZipListEntity>
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title area and applies the full-screen dialog style before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lordatix.basekit.R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_layout_goods_zip_share, container)
        initViews(rootView)
        val bundle = arguments
        // The views must exist and the list must be read before `loadTipContent`, because its
        // callbacks write to `editShare` and iterate `entities`.
        bundle?.let { readEntitiesFromBundle(it) }
        loadTipContent()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }


    override fun onDestroyView() {
        // Drops pending requests before the views go away and hides any loading indicator left
        // showing.
        disposables.clear()
        LoadingHelper.dismiss()
        super.onDestroyView()
    }


    /**
     * Builds the request parameters for one item, serializes them to JSON, encodes the JSON and
     * asks for the result on the io scheduler. In site mode `site_id`, `relationId` and `pid` come
     * from the API client holder. Otherwise they come from the logged-in user, and `relationId` is
     * left empty.
     */
    private fun requestPrivilege(entity: FirstGoodsZipListEntity): Observable<BaseResult<PrivilegeBean?>?>? {
        this.entity = entity
        val params: MutableMap<String, Any?> = HashMap()
        params["site_id"] =
            if (ApiClientHolder.getInstance().isSiteMode()) ApiClientHolder.getInstance().getSiteId() else UserManager.getInstance()
                .userInfo.user_id
        params["relationId"] =
            if (ApiClientHolder.getInstance().isSiteMode()) ApiClientHolder.getInstance().getRelationId() else ""
        params["pid"] =
            if (ApiClientHolder.getInstance().isSiteMode()) ApiClientHolder.getInstance().getPid() else UserManager.getInstance()
                .getPid()
        params["goodsid"] = entity.goodsid
        params["gid"] = entity.id
        params["need_tpwd"] = "1"
        params["d_title"] = entity.d_title
        // Server time is converted to whole seconds, so 12,345 ms becomes "12".
        params["time"] = (ServerTimeUtils.now().time / 1000).toString()
        params["need_short_link"] = "1"
        params["need_item_link"]= "0"
        params["tkl_tpl_app"]= "1"
        params["quan_id"] = entity.quan_id
        return ApiProvider
            .getPrivilege(
                EncodeUtils.encode(JSON.toJSONString(params)),
                "sdlj",
                "app-android-sampleapp"
            )?.subscribeOn(Schedulers.io())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * 判断TextView中文本是否溢出
     */
    fun isTextOverflowing(editText: AppCompatEditText): Boolean {
        // For example, 7 laid-out lines with `maxLines` 5 returns true.
        val lines = editText.lineCount
        return lines > editText.maxLines
    }


}
