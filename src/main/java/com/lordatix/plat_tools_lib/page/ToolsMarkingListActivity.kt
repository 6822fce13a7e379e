/*
 * Shows a scrollable list of marketing activities and turns a tapped one into a shareable code
 * shown in a dialog. The presenter loads the list and reports back through onListLoaded or
 * onError, which drive the refresh layout and the status view. A tap passes through
 * checkAuthAndLoad. That method checks login, high-commission status and authorization state, then
 * calls generateTkl. generateTkl builds the request map, records activityId and asks the presenter
 * for the code. The presenter answers through showPrivilegeDialog, which formats the text and
 * opens the dialog using the recorded activityId.
 */
package com.lordatix.plat_tools_lib.page

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.TbActivityPrivilege
import com.lordatix.basekit.entity.ToolsMarkingListBean
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.sp.SpHelper
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_tools_lib.R
import com.lordatix.plat_tools_lib.adapter.ToolsMarkingListAdapter
import com.lordatix.plat_tools_lib.page.presenter.ToolsMarkingListPresenter
import contract.ToolsMarkingListContract
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.dialog.ToolsCovertDialogFragment
import com.lordatix.uikit.loadstatusview.LoadStatusView
import com.lordatix.uikit.topbar.QMUITopBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import constants.BundleKeys
import org.json.JSONObject

/**
 * des 营销活动列表
 */
@Route(path = "/tool/activity/list")
class ToolsMarkingListActivity : BaseMvpActivity<ToolsMarkingListPresenter>(), ToolsMarkingListContract.View, ScreenAutoTracker {
    /**
     * Created in initView with an empty list, so until the first successful load the list shows
     * nothing; onListLoaded replaces its data.
     */
    var adapter: ToolsMarkingListAdapter? = null
    /**
     * Written by generateTkl before each request and read by showCovertDialog, so the dialog
     * always carries the id of the most recently requested activity; it is empty before the first
     * tap.
     */
    private var activityId: String = ""


    override fun initView() {
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("营销活动")
        findViewById<QMUITopBar>(R.id.top_bar).addBackButton().setOnClickListener {
            it ->
                finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        adapter = ToolsMarkingListAdapter(mutableListOf<ToolsMarkingListBean>())
        findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<LoadStatusView>(R.id.load_status_view).setRetryClickListener {
            it ->
                loadData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Pull-to-refresh, the retry button and the initial load all call loadData; onListLoaded
        // or onError then ends the refresh animation.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { loadData() }
        loadData()
        // The item is cast to ToolsMarkingListBean because the adapter is built only with that
        // type, and the current user's pid goes along for the authorization check.
        adapter?.setOnItemClickListener { baseAdapter, _, position ->
            val mod = baseAdapter.getItem(position) as ToolsMarkingListBean
            checkAuthAndLoad(mod.active_id, UserManager.getInstance().pid, mod.name)
        }
    }

    override fun getLayoutId(): Int = R.layout.tools_marking_list

    override fun createPresenter(): ToolsMarkingListPresenter = ToolsMarkingListPresenter()

    fun loadData() {
        presenter.loadList(this)
    }

    override fun showToast(message: String?) {
        ToastUtils.show(message)
    }

    override fun showLoading(message: String?) {
        findViewById<LoadStatusView>(R.id.load_status_view).showLoadingView()
    }

    /**
     * An empty result keeps whatever rows the adapter already held and shows the empty state over
     * them; a non-empty result replaces the rows and removes the overlays.
     */
    override fun onListLoaded(list: MutableList<ToolsMarkingListBean>) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        if (list.isNotEmpty()) {
            adapter?.setNewData(list)
            findViewById<LoadStatusView>(R.id.load_status_view).removeStatusViews()
        } else {
            findViewById<LoadStatusView>(R.id.load_status_view).empty()
        }
    }

    /**
     * Also dismisses the loading dialog opened by generateTkl, so a failed list load and a failed
     * code request both end here.
     */
    override fun onError(throwable: Throwable?) {
        LoadingHelper.dismiss()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        findViewById<LoadStatusView>(R.id.load_status_view).showFailed()
    }

    fun generateTkl(
        activityId: String,
        pid: String,
        title: String
    ) {
        // This loading dialog is closed by showPrivilegeDialog on success or by onError on
        // failure.
        LoadingHelper.show(this, "")
        var map = HashMap<String, String>()
        val authorized = ApiClientHolder.getInstance().isHighCommission
        // The client's pid is used only when the flag is set and its high-commission record
        // exists; otherwise the caller's pid is used, which is "" when checkAuthAndLoad took the
        // high-commission branch.
        if (authorized && ApiClientHolder.getInstance().getHighCommission() != null) {
            map["pid"] = ApiClientHolder.getInstance().getPid()
        } else {
            map["pid"] = pid
        }
        val authorizedUserStatus = ApiClientHolder.getInstance().isHighCommission
        var reId = ""
        if (authorizedUserStatus) {
            reId = ApiClientHolder.getInstance().getRelationId()
        }
        // The key is always sent, as an empty string unless the user has high commission.
        map["relationId"] = reId
        map["need_tpwd"] = "1"
        // Server time in whole seconds, for example 1,700,000,000,999 ms becomes "1700000000".
        map["time"] = (ServerTimeUtils.now().time / 1000).toString()
        map["need_short_link"] = "1"
        map["need_item_link"] = "0"
        map["tkl_tpl_app"] = "1"

        map["activityId"] = activityId
        map["d_title"] = title
        // Stored before the request so that the dialog opened later by showPrivilegeDialog refers
        // to this activity.
        this.activityId = activityId
        // Uses the same condition as the pid choice; in the fallback, auth_id comes from stored
        // preferences and defaults to "" when nothing is saved.
        if (authorized && ApiClientHolder.getInstance().getHighCommission() != null) {
            map["site_id"] = ApiClientHolder.getInstance().getSiteId()
            map["auth_id"] = ApiClientHolder.getInstance().getHighCommission()?.auth_id?:""
        } else {
            val userInfo = UserManager.getInstance().getUserInfo(applicationContext)
            map["site_id"] = userInfo.user_id
            map["auth_id"] =
                SpHelper.get(this, "appName", "tbAuthId", "") as String
        }
        presenter.generateTkl(this, map, title)
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getScreenUrl(): String {
        return "bi_activityTransform"
    }

    override fun showPrivilegeDialog(re: TbActivityPrivilege, title: String) {
        LoadingHelper.dismiss()
        // When tpwd is null or empty, only the loading dialog is dismissed and no dialog appears.
        if (!TextUtils.isEmpty(re.tpwd)) {
            val tklTemplate =
                    ApiClientHolder.getInstance().tklTemplate
            // The first and last characters of tpwd are dropped, so a 10-character tpwd yields its
            // 8 inner characters. These replace every case-sensitive occurrence of the placeholder
            // word in the template. The suffix is then joined on, and the title goes on a new
            // line.
            val replace = tklTemplate!!.replace(
                "淘口令",
                re.tpwd.substring(1, re.tpwd.length - 1), false
            )
            val suffix = ApiClientHolder.getInstance().tklSuffix
            showCovertDialog(
                    FormatUtils.joinText(
                        replace,
                        suffix
                    )
                            .toString() + "\n" + title
            )
        }
    }

     /**
      * The activity id comes from the field set by generateTkl, not from a parameter.
      */
     fun showCovertDialog(content: String) {
        val covertDialogFragment: DialogFragment = ToolsCovertDialogFragment.newInstance(content,activityId)
        covertDialogFragment.show(supportFragmentManager, "ToolsCovertDialogFragment")
    }

    /**
     * 判断淘宝是否已经授权
     */
    fun checkAuthAndLoad(activityId: String, pid: String?, share: String) {
        // Checks run in this order: a logged-out user is sent to login. A high-commission user
        // gets generateTkl with an empty pid. Otherwise a VALID or EXPIRING_SOON state still needs
        // a non-empty pid, while EXPIRED and any other state each show their own toast.
        val loginStatus = UserManager.getInstance().isLogin()
        if (loginStatus) {
            val authorizedUserStatus = ApiClientHolder.getInstance().isHighCommission
            if (authorizedUserStatus) {
                generateTkl(activityId, "", share)
            } else {
                if (UserManager.getInstance().authState == BundleKeys.AuthState.VALID || UserManager.getInstance().authState == BundleKeys.AuthState.EXPIRING_SOON) {
                    if (pid != null && !TextUtils.isEmpty(pid)) generateTkl(
                        activityId,
                        pid,
                        share
                    ) else showToast("请先设置PID")
                } else if (UserManager.getInstance().authState ==  BundleKeys.AuthState.EXPIRED) {
                    showToast("您的淘宝授权已过期，请及时更新")
                } else {
                    showToast("请先授权")
                }
            }
        } else {
            openLogin()
        }
    }

     fun openLogin() {
        NavigationUtils.toLogin(this, null)
    }

    companion object {
         /**
          * Builds a bare explicit intent with no extras; the screen needs nothing passed in
          * because it loads its own data.
          */
         fun createIntent(context: Context): Intent {
            val intent = Intent(context, ToolsMarkingListActivity::class.java)
            return intent
        }
    }
}
