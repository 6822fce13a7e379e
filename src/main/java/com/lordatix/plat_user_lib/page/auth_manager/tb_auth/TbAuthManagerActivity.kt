/*
 * Shows the Taobao authorisations as a list and lets the user add, refresh, set as default or
 * delete one. The presenter fills the list through onAuthListLoaded, and onAuthUpdated and
 * onAuthDeleted reload it. The activity and the adapter share the same entities list, so a click
 * position maps directly to an entity. Both initView and setListener assume a keyType extra, and
 * when it is "0" a general description panel is shown instead of the list. setListener uses
 * adapter, so it must run after initView has created it.
 */
package com.lordatix.plat_user_lib.page.auth_manager.tb_auth

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.dialog.NormalHintVerticalDialog
import com.lordatix.basekit.entity.TbAuthEntity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import decoration.SpaceItemDecoration
import com.lordatix.basekit.utinity.TextClickSpan
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.lib_alibc.AlibcCallback
import com.lordatix.lib_alibc.AlibcHelper
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.adapter.TbAuthAdapter
import com.lordatix.plat_user_lib.page.TbAuthActivity
import com.lordatix.plat_user_lib.page.auth_manager.AuthManagerContract
import com.lordatix.plat_user_lib.page.auth_manager.AuthPresenter
import com.lordatix.uikit.LoadingHelper
import constants.BundleKeys
import kotlinx.android.synthetic.main.activity_plat_auth_manager.*

@Route(path = "/user/taobao/auth")
class TbAuthManagerActivity : MvpBaseActivity<AuthPresenter>(), AuthManagerContract.View {

    // This is created in initView, so reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: TbAuthAdapter
    // The adapter keeps a reference to this same list. Changes must therefore be made in place and
    // then followed by a notify call.
    private val entities = arrayListOf<TbAuthEntity>()
    // This is set to "" when the intent has no keyType extra. It is passed to the presenter, the
    // adapter and the detail screen.
    private var keyType: String = ""

    // The list is replaced in place rather than reassigned, so the adapter still sees it.
    override fun onAuthListLoaded(data: List<Any?>) {
        entities.clear()
        data.forEach {
            // Each element must be a non-null TbAuthEntity; otherwise the cast throws.
            entities.add(it as TbAuthEntity)
        }
        adapter.notifyDataSetChanged()
    }

    // After an update, the list is fetched again so the rows reflect the server.
    override fun onAuthUpdated() {
        loadAuthList()
    }

    override fun onAuthDeleted() {
        loadAuthList()
    }

    override fun initView() {
        super.initView()
        showContent()
        // When the extra is missing, the value falls back to "", which selects the list branch
        // below.
        keyType = intent.getStringExtra("keyType") ?: ""
        btn_add_auth.text = "新增淘宝授权"
        tv_auth_desc.text = "如何获取淘宝授权"
        tv_jd_auth_hint.text = "授权和PID管理合并啦，点击下方列表选择APP转链使用的PID吧"
        tv_jd_auth_hint.visibility = View.VISIBLE
        recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter receives entities by reference, which is why onAuthListLoaded mutates the
        // list instead of creating a new one.
        adapter = TbAuthAdapter(entities, keyType)
        recyclerview.addItemDecoration(SpaceItemDecoration(0, 12))
        recyclerview.adapter = adapter
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_auth, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "您还没有添加淘宝授权"
        adapter.setEmptyView(emptyView)
        presenter?.setKeyType(keyType)
        // keyType "0" shows the general auth panel instead of the auth list
        if (keyType == "0") {
            ll_general_auth.visibility = View.VISIBLE
            ll_parent.visibility = View.GONE
            val prefixText = tv_general_desc.text.toString()
            // The layout text must contain this marker. If it does not, indexOf returns -1 and
            // setSpan rejects the range.
            val prefix = prefixText.indexOf("详细说明 >")
            val clickSpan = TextClickSpan(this, applicationContext.resources.getColor(R.color.color_1862DA)).apply {
                linerOnClickListener {
                    NavigationUtils.navigateTo(this@TbAuthManagerActivity, 1, Bundle().apply {
                        putString("x5_jump_title", "")
                        putString("x5_jump_url", "http://www.platform.example/info/?id=535&wap=1")
                    })
                }
            }
            val span = SpannableStringBuilder(prefixText)
            span.setSpan(
                clickSpan,
                prefix,
                prefix + "详细说明 >".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
            tv_general_desc.movementMethod = LinkMovementMethod.getInstance()
            tv_general_desc.text = span
        } else {
            ll_general_auth.visibility = View.GONE
            ll_parent.visibility = View.VISIBLE
        }
    }

    override fun initPresenter(): AuthPresenter = AuthPresenter()

    override fun showLoading() = LoadingHelper.show(this, "")

    override fun hideLoading() = LoadingHelper.dismiss()

    override fun setContentId(): Int = R.layout.activity_plat_auth_manager

    override fun titleString(): String = "淘宝授权管理"

    override fun setTitleId(): Int = R.layout.base_title_layout

    fun loadAuthList() {
        presenter?.loadAuthList(1)
    }

    // The list reloads on every resume, including the return from the authorisation or delete
    // screens.
    override fun onResume() {
        super.onResume()
        loadAuthList()
    }

    // An empty URL stops here with a toast. Otherwise the user logs in through AlibcHelper, and
    // only on success is TbAuthActivity opened with the URL and title in its bundle.
    override fun startTaobaoAuth(authUrl: String) {
        if (TextUtils.isEmpty(authUrl)) {
            ToastUtils.show("获取授权链接失败")
            return
        }
        AlibcHelper.getInstance().login(this, object : AlibcCallback {
            override fun onSuccess() {
                val bundle = Bundle()
                bundle.putString("bundle_key_address", authUrl)
                bundle.putString(BundleKeys.TITLE, "淘宝授权")
                startActivity(TbAuthActivity.newIntent(this@TbAuthManagerActivity, bundle))
            }

            override fun onError(code: Int, msg: String) {
            }

            override fun onOtherError(code: Int, msg: String) {
            }

        })
    }

    override fun setListener() {
        super.setListener()
        // ClickFilterUtil drops rapid repeated taps so that the page is not opened twice.
        tv_auth_desc.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                NavigationUtils.navigateTo(this, 1, Bundle().apply {
                    putString("x5_jump_title", "")
                    putString("x5_jump_url", "https://www.platform.example/tk_zs/tkxy.html?id=15")
                    // The expression "".isNotEmpty() is false, so this flag is always false.
                    putBoolean("isShowTitle", "".isNotEmpty())
                })
            }
        }
        btn_add_auth.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // An empty id requests a URL for a new authorisation, while the update branch
                // below passes an existing entry's id.
                presenter?.requestAuthUrl(1, "")
            }
        }
        // The position indexes entities directly, which works because the adapter renders that
        // same list.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_update_auth -> {
                    // In the general panel mode ("0"), refreshing an entry does nothing.
                    if (keyType == "0")
                        return@setOnItemChildClickListener
                    presenter?.requestAuthUrl(1, entities[position].id
                        ?: "")
                }
                R.id.tv_set_default -> {
                    // Entries whose is_default is already "1" do not open the dialog.
                    if (entities[position].is_default == "1")
                        return@setOnItemChildClickListener
                    // A missing nick becomes an empty string, and the padding spaces stay around
                    // it in the dialog text.
                    val authNick = " ${entities[position].taobao_user_nick ?: ""}  "
                    val detailContent =
                        "设为默认后，未单独选择推广位的，就使用默认授权转链\n\n\n 确定设置授权： \n${authNick}为默认授权吗？"
                    val hintDialog = NormalHintVerticalDialog.create("设置为默认授权", detailContent, "取消", "确认")
                    hintDialog.setDescription(authNick)
                    // The confirm action closes the dialog first and then asks the presenter to
                    // make this entry the default.
                    hintDialog.setListeners(confirmCallBack = {
                        hintDialog.dismiss()
                        presenter?.setDefaultAuth(1, entities[position].id
                            ?: "")
                    })
                    hintDialog.show(supportFragmentManager, "NormalHintDialog")
                }
                R.id.tv_delete_auth -> {
                    // Deletion goes through NavigationUtils rather than the presenter, and
                    // onResume reloads the list afterwards.
                    val hintDialog = NormalHintVerticalDialog.create("删除授权","确定要删除授权吗？\n 删除后可能导致淘宝商品转链无法成功。","取消","确认")
                    hintDialog.setDescription()
                    hintDialog.setListeners(confirmCallBack = {
                        hintDialog.dismiss()
                        NavigationUtils.toDeleteAuth(1,
                            entities[position].id ?: "")
                    })
                    hintDialog.show(supportFragmentManager, "NormalHintDialog")
                }
            }
        }
        // A row tap opens the detail view with the entry's id, its nick and the current keyType.
        adapter.setOnItemClickListener { _, _, position ->
            val item = entities[position]
            NavigationUtils.toAuthDetail(1,
                item.id ?: "",
                item.taobao_user_nick,
                keyType,
                null)
        }
    }
}
