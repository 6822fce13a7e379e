/*
 * Shows the authorization records for platform code 3 in a list and lets the user add, update,
 * delete or make one the default. AuthPresenter fetches the data and calls back into this view,
 * and the callbacks refill authList, the list the adapter displays. The list is fetched again on
 * every onResume and after each default or state change. Add and update first ask the presenter
 * for a URL, then open TbAuthActivity with it. initView must run before setListener, because the
 * listeners are attached to the lateinit adapter.
 */
package com.lordatix.plat_user_lib.page.auth_manager.pdd_auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordatix.basekit.dialog.NormalHintVerticalDialog
import com.lordatix.basekit.entity.PddAuthEntity1
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import decoration.SpaceItemDecoration
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.adapter.PddAuthAdapter
import com.lordatix.plat_user_lib.page.TbAuthActivity
import com.lordatix.plat_user_lib.page.auth_manager.AuthManagerContract
import com.lordatix.plat_user_lib.page.auth_manager.AuthPresenter
import com.lordatix.uikit.LoadingHelper
import constants.BundleKeys
import kotlinx.android.synthetic.main.activity_plat_auth_manager.*

@Route(path = "/user/pdd/auth")
class PddAuthManagerActivity : MvpBaseActivity<AuthPresenter>(), AuthManagerContract.AuthView {

    // Assigned in initView; setListener and onAuthListResult touch it, so calling either earlier
    // throws UninitializedPropertyAccessException.
    private lateinit var adapter: PddAuthAdapter
    // The adapter holds this same list, so it is cleared and refilled in place rather than
    // replaced; click handlers index into it by adapter position.
    private val authList = mutableListOf<PddAuthEntity1>()

    override fun initPresenter(): AuthPresenter {
        return AuthPresenter()
    }

    override fun setContentId(): Int {
        return R.layout.activity_plat_auth_manager
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun showLoading() {
        LoadingHelper.show(this@PddAuthManagerActivity, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun titleString(): String {
        return "拼多多授权管理"
    }

    override fun initView() {
        super.initView()
        showContent()
        btn_add_auth.text = "新增多多进宝授权"
        tv_auth_desc.text = "如何获取多多进宝授权？"
        // The label text is set, but the view is hidden, so it never shows.
        tv_auth_desc.visibility = View.GONE
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = PddAuthAdapter(authList)
        recyclerview.layoutManager = layoutManager
        recyclerview.addItemDecoration(SpaceItemDecoration(0, 12))
        recyclerview.adapter = adapter
        // Lets a header and the empty view appear together when the list is empty.
        adapter.setHeaderAndEmpty(true)
        val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_adapter, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_text).text = "您还没有添加多多进宝授权"
        adapter.setEmptyView(emptyView)
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means the list is current whenever the screen comes back to
        // the foreground.
        loadAuthList()
    }

    private fun loadAuthList() {
        // If presenter is null, the safe call skips the request and the list keeps its old
        // contents.
        presenter?.getAuthList(3)
    }

    override fun onAuthUrlResult(authUrl: String) {
        val bundle = Bundle()
        // This key is a literal while the title uses BundleKeys, so the receiving screen must read
        // exactly this string.
        bundle.putString("bundle_key_address", authUrl)
        bundle.putString(BundleKeys.TITLE, "拼多多授权")
        startActivity(TbAuthActivity.newIntent(this@PddAuthManagerActivity, bundle))
    }

    override fun onAuthListResult(data: List<Any>) {
        authList.clear()
        // Each element is cast; a non-PddAuthEntity1 element throws after the clear, leaving the
        // list only partly filled.
        data.forEach { authList.add(it as PddAuthEntity1) }
        adapter.notifyDataSetChanged()
    }

    override fun onDefaultAuthSet() {
        loadAuthList()
    }

    override fun onAuthStateChanged() {
        loadAuthList()
    }

    private fun onAddAuthClick(view: View) {
        // The request is made only when isFastClick returns false, so repeated taps close together
        // are dropped.
        if (!ClickFilterUtil.isFastClick(view)) {
            // The only difference from the update request is the empty id here instead of the
            // item's id.
            presenter?.getAuthUrl(3, "")
        }

    }

    private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_update_auth -> {
                // A null id is sent as an empty string.
                presenter?.getAuthUrl(3, authList[position].id ?: "")
            }
            R.id.tv_delete_auth -> {
                val hintDialog = NormalHintVerticalDialog.create("删除授权", "确定要删除授权吗？\n删除后可能导致拼多多商品转链无法成功。", "取消", "确认")
                hintDialog.setDescription()
                // Confirm closes the dialog and then opens the delete screen; the list is
                // refetched by onResume when this screen returns.
                hintDialog.setListeners(confirmCallBack = {
                    hintDialog.dismiss()
                    NavigationUtils.toDeleteAuth(3, authList[position].id ?: "")
                })
                hintDialog.show(supportFragmentManager, "NormalHintDialog")
            }
            R.id.tv_set_default -> {
                // Only items whose is_default is not "1" open the dialog; tapping it on the
                // current default does nothing.
                if (authList[position].is_default != "1") {
                    val name = " ${authList[position].owner_name ?: ""}  "
                    val s1 = "设为默认后，未单独选择推广位的，就使用默认授权转链\n\n\n" +
                            " 确定设置授权： \n$name" + "为默认授权吗？"
                    val hintDialog = NormalHintVerticalDialog.create(
                        "设置为默认授权",
                        s1,
                        "取消",
                        "确认"
                    )
                    // The same padded name string built above is passed, so it matches the text
                    // inside s1 exactly.
                    hintDialog.setDescription(name)
                    // After confirmation the presenter reports back through onDefaultAuthSet,
                    // which reloads the list.
                    hintDialog.setListeners(confirmCallBack = {
                        hintDialog.dismiss()
                        presenter?.setDefaultAuth(
                            3,
                            authList[position].id ?: ""
                        )
                    })
                    hintDialog.show(supportFragmentManager, "NormalHintDialog")
                }
            }
        }

    }

    private fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val platAuthEntity = authList[position]
        // Opens the detail screen with the item's id and owner_name, an empty string and null.
        NavigationUtils.toAuthDetail(
            3, platAuthEntity.id, platAuthEntity.owner_name, "", null
        )
    }

    override fun setListener() {
        super.setListener()
        btn_add_auth.setOnClickListener {
            onAddAuthClick(it)
        }
        //子条目点击
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            onItemChildClick(baseAdapter, view, position)
        }
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            onItemClick(baseAdapter, view, position)
        }
    }
}
