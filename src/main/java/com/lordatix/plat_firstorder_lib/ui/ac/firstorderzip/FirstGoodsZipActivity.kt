/*
 * Shows the user's chosen first-order gift goods as a list, lets them clear it, and builds share
 * text from it, all through FirstGoodsZipPresenter. Loads start in refreshList; the presenter
 * answers through onDataLoaded, onError, onShareRequested and onGoodsIdSelected, and the last of
 * these posts an event and reloads. The list field holds the last loaded entities, and
 * showShareDialog reads from it, so sharing uses whatever the most recent load returned. On every
 * resume, checkTbAuth3 asks the user service for the auth state, stores it in UserManager, and
 * sets the auth tip banner that jumpToAuth acts on.
 */
package com.lordatix.plat_firstorder_lib.ui.ac.firstorderzip

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.callback.AuthCallback
import com.lordatix.basekit.dialog.ClearGoodsZipDialogFragment
import com.lordatix.basekit.entity.FirstGoodsZipListEntity
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.TextShareUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.lib_share.ShareHelper
import com.lordatix.plat_firstorder_lib.R
import com.lordatix.plat_firstorder_lib.adapter.FirstGoodsZipAdapter
import com.lordatix.plat_firstorder_lib.presenter.FirstGoodsZipPresenter
import com.lordatix.plat_firstorder_lib.ui.frag.dialog.GoodsZipShareDialogFragment
import com.lordatix.routerkit.component.IUserService
import com.lordatix.routerkit.component.RouterRegister
import constants.BundleKeys
import contract.GoodsZipContract
import kotlinx.android.synthetic.main.first_goods_ac_zip_list.*
import org.greenrobot.eventbus.EventBus

/**
 * 商品礼金集合
 *
 */
class FirstGoodsZipActivity : BaseMvpActivity<FirstGoodsZipPresenter>(),
        GoodsZipContract.View2 {
    /**
     * Created in initView with an empty list; onDataLoaded refills it with setNewData on each
     * load.
     */
    var adapter: FirstGoodsZipAdapter? = null

    /**
     * Last list passed to onDataLoaded. It starts empty, so opening the share dialog before the
     * first load gives it no goods.
     */
    private var list: List<FirstGoodsZipListEntity> = ArrayList()
    /**
     * Created lazily by the first non-empty load and then reused, so later loads never add a
     * second clear button.
     */
    private var clearBtn: Button? = null
    /**
     * Posts an EventBusBean with code 100000 that carries a "spread" category track event named by
     * eventName.
     */
    private fun postSpreadEvent(eventName: String) {
        val event: EventBusBean = EventBusBean(100000)
        event.setObjects(TrackUtil.TrackEvents.buildEvent("spread", eventName, "", ""))
        EventBus.getDefault().post(event)
    }

    override fun getLayoutId(): Int {
        return R.layout.first_goods_ac_zip_list
    }

    override fun initView() {
        top_bar.setTitle("首单礼金合集")
        top_bar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
                .setOnClickListener {
                    finish()
                }
        load_status_view.setEmptyStyle(R.mipmap.icon_status_blank, "您还没有选择商品哦～")
        // Retry after a failed load (onError shows the failed view) reruns the same request.
        load_status_view.setRetryClickListener {
            refreshList()
        }
        load_status_view.showLoading()
        val data: ArrayList<FirstGoodsZipListEntity> = ArrayList<FirstGoodsZipListEntity>()
        adapter = FirstGoodsZipAdapter(data)
        adapter!!.setItemClickListener(object : FirstGoodsZipAdapter.OnItemClickListener {
            override fun onItemClick(entity: FirstGoodsZipListEntity?) {
                if (entity != null) {
                    // Clicks on entries without an id are ignored; the id goes to openGoodsDetail.
                    entity.getId()?.let { openGoodsDetail(it) }
                }
            }
        })
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(adapter)
        tv_submit.setOnClickListener {
            // The track event is posted before the login check, so it is sent even when the user
            // is redirected to log in.
            postSpreadEvent("生成推广文案")
            if (!UserManager.getInstance().isLogin()) {
                NavigationUtils.toLogin(this@FirstGoodsZipActivity, null)
            } else {
                // No dialog opens here; the presenter calls back onShareRequested, which builds
                // the dialog.
                presenter?.requestShare()
            }
        }
        refreshList()
        tv_to_auth.setOnClickListener { jumpToAuth() }
        (supportFragmentManager.findFragmentByTag("GoodsZipShareDialogFragment") as? GoodsZipShareDialogFragment)
                ?.setOnShareClickListener(shareListener)
    }

    fun refreshList() {
        load_status_view.showLoading()
        // Uses the application context, so the request does not hold a reference to this activity.
        presenter.loadZipList(this.applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * If no IUserService is registered, nothing happens and the banner keeps its previous state. A
     * failed cast or an exception thrown synchronously by checkTbAuth is caught and only printed.
     */
    fun checkTbAuth3() {
        val service: Any? = RouterRegister.getInstance().getService(IUserService::class.java.simpleName)
        if (service != null) {
            try {
                (service as IUserService).checkTbAuth(object : AuthCallback {
                    override fun onNoAuth() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH)
                        home_layout_auth_tip.setVisibility(View.VISIBLE)
                        tv_auth_text.setText("您尚未进行淘宝授权，推广将不能获得佣金 ")
                        tv_to_auth.setText("立即授权")
                    }

                    override fun onValid() {
                        // The banner is hidden first; refreshAuthTip then shows it again if the
                        // state is VALID but no PID is stored.
                        home_layout_auth_tip.setVisibility(View.GONE)
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID)
                        refreshAuthTip()
                    }

                    override fun onInvalid() {
                        home_layout_auth_tip.setVisibility(View.VISIBLE)
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRED)
                        tv_auth_text.setText("您的淘宝已过期，将影响您的推广佣金，请立即更新 ")
                        tv_to_auth.setText("立即更新")
                    }

                    override fun onValidOneDayShow(dayNum: Int) {
                        home_layout_auth_tip.setVisibility(View.VISIBLE)
                        tv_auth_text.setText("您的淘宝授权将在24小时内到期，请及时更新")
                        tv_to_auth.setText("立即更新")
                        // The state is stored before refreshAuthTip runs, so that method takes its
                        // EXPIRING_SOON branch and sets the same text again.
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRING_SOON)
                        refreshAuthTip()
                    }

                    override fun onValidDayShow(dayNum: Int) {}
                    override fun onAuthUrl(authUrl: String) {}
                    override fun onError() {}
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun openGoodsDetail(gid: String) {
        // Passes the id straight to the presenter's deleteGoods; showClearDialog calls this with
        // an empty id.
        presenter?.deleteGoods(this, gid)
    }

    override fun createPresenter(): FirstGoodsZipPresenter {
        return FirstGoodsZipPresenter()
    }

    override fun onError(throwable: Throwable?) {
        // Any load error replaces the list with the failed view, whose retry calls refreshList.
        load_status_view.showFailed()
    }

    override fun onShareRequested() {
        showShareDialog()
    }

    override fun onDataLoaded(list: List<FirstGoodsZipListEntity>) {
        // An empty result clears list and the adapter data and switches to the empty view. The
        // clear button keeps what the last non-empty load set.
        if (list.isEmpty()) {
            this.list = list
            adapter!!.setNewData(list)
            load_status_view.empty()
        } else {
            if (clearBtn == null) {
                // Called only after a non-empty result, so the clear button never appears while
                // the list has always been empty.
                clearBtn = top_bar.addRightTextButton("清空", R.id.qmui_topbar_item_right_menu1)
                clearBtn!!.setOnClickListener { showClearDialog() }
                clearBtn!!.setTextColor(resources.getColor(R.color.t_1))
            }
            this.list = list
            adapter!!.setNewData(list)
            load_status_view.removeStatusViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner also updates after the user comes back from the
        // authorize or bind screens.
        checkTbAuth3()
    }

    /** The share dialog's channels, given again to a dialog restored after a rotation (initView). */
    private val shareListener = object : GoodsZipShareDialogFragment.OnShareClickListener {
        override fun onShare(shareType: Int, shareText: String) {
            // -1 copies to the clipboard, 1 goes through ShareHelper, and 4 goes through
            // TextShareUtils; any other type is ignored without feedback.
            if (shareType == -1) {
                ClipboardUtils.copyText(this@FirstGoodsZipActivity, shareText)
                ToastUtils.show("复制成功")
            } else if (shareType == 1) {
                ShareHelper.getInstance().shareText(this@FirstGoodsZipActivity, shareType, shareText)
            } else if (shareType == 4) {
                TextShareUtils.shareText(this@FirstGoodsZipActivity, shareText)
            }
        }
    }

    fun showShareDialog() {
        // Copies the current list into a new ArrayList, so later reloads do not change what the
        // open dialog was given.
        val dialogFragment: GoodsZipShareDialogFragment = GoodsZipShareDialogFragment.newInstance(ArrayList(list))
        dialogFragment.setOnShareClickListener(shareListener)
        dialogFragment.show(supportFragmentManager, "GoodsZipShareDialogFragment")
    }

    fun showClearDialog() {
        val dialogFragment: ClearGoodsZipDialogFragment = ClearGoodsZipDialogFragment.newInstance()
        dialogFragment.setOnConfirmListener {
            // Confirming clears by passing an empty id through openGoodsDetail to deleteGoods, and
            // the dialog is then dismissed.
            openGoodsDetail("")
            dialogFragment.dismiss()
        }
        dialogFragment.show(supportFragmentManager, "ClearGoodsZipDialogFragment")
    }

    override fun showToast(message: String?) {
        // Skips null or empty messages.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this.applicationContext, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onGoodsIdSelected(id: String) {
        // Posts event code 10001 with the id. The boolean flag is true exactly when the id is
        // empty, as it is after a clear. The list is then reloaded.
        val event: EventBusBean = EventBusBean(10001)
        event.setStringValue(id)
        event.setBoolValue(TextUtils.isEmpty(id))
        EventBus.getDefault().post(event)
        refreshList()
    }

    /*** 授权的提示 */
    fun refreshAuthTip() {
        // Does nothing when logged out, so the banner keeps whatever checkTbAuth3 last set.
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
                // VALID alone is not enough to hide the tip; a PID must also be stored, and
                // without one the user is sent to set it.
                if (!TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                    home_layout_auth_tip.setVisibility(View.GONE)
                } else {
                    home_layout_auth_tip.setVisibility(View.VISIBLE)
                    tv_auth_text.setText("您尚未设置PID，推广将不能获得佣金")
                    tv_to_auth.setText("立即设置")
                }
            } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {
                home_layout_auth_tip.setVisibility(View.VISIBLE)
                tv_auth_text.setText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新")
                tv_to_auth.setText("立即更新")
            } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON) {
                home_layout_auth_tip.setVisibility(View.VISIBLE)
                tv_auth_text.setText("您的淘宝授权将在24小时内到期，请及时更新")
                tv_to_auth.setText("立即更新")
            } else {
                home_layout_auth_tip.setVisibility(View.VISIBLE)
                tv_auth_text.setText("您尚未进行淘宝授权，推广将不能获得佣金")
                tv_to_auth.setText("立即设置")
            }
        }
    }

    /*** 跳转到授权页面 */
    fun jumpToAuth() {
        // If the state is VALID and a PID is already set, the click does nothing. Every state
        // other than VALID goes to the authorize page.
        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                NavigationUtils.toBind(this)
            }
        } else {
            NavigationUtils.toAuthorize(this)
        }
    }
}
