/*
 * Hosts a two-page pager of child fragments, a two-column grid of tabs and a banner with
 * authorization tips. The grid's callback moves the pager, and the pager's page listener
 * highlights the matching grid tab, so the two stay in sync in both directions. Each time the
 * fragment resumes, it asks the user service for the authorization status. The callbacks store the
 * result in UserManager, and updateAuthTip and doAuth later read that state to choose the banner
 * text and where a tap on the banner leads.
 */
package com.lordatix.plat_firstorder_lib.ui.frag.firstorder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.callback.AuthCallback
import com.lordatix.basekit.callback.CollectGroupCallback
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.BaseFragment
import com.lordatix.plat_firstorder_lib.R
import com.lordatix.plat_firstorder_lib.adapter.FirstOrderAdapter
import com.lordatix.plat_firstorder_lib.ui.frag.firstorder.singlegoods.SingleGoodsFragment
import com.lordatix.plat_firstorder_lib.ui.frag.firstorder.singlepage.SinglePageFragment
import com.lordatix.routerkit.component.IUserService
import com.lordatix.routerkit.component.RouterRegister
import constants.BundleKeys
import kotlinx.android.synthetic.main.first_order_fragment_layout.*
import org.greenrobot.eventbus.EventBus
import adapter.TabFragmentAdapter

class FirstOrderFragment : BaseFragment(), CollectGroupCallback<Int> {

    /**
     * Created on first use with this fragment as its click callback, so a tab tap comes back
     * through onItemClick.
     */
    private val tabAdapter: FirstOrderAdapter by lazy { FirstOrderAdapter(context, this) }

    /**
     * 选择的页面位置
     */
    fun selectPage(select: Int) {
        // Setting the page triggers onPageSelected, which updates the tab highlight and the extra
        // layout.
        view_pager.currentItem = select
    }

    /**
     * 设置适配器
     */
    private fun setAdapter() {
        // Two columns, so the tabs are laid out two per row.
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = tabAdapter
    }

    /**
     * 设置适配器
     */
    private fun setupViewPager() {
        // The list order sets the page index and must match FirstOrderAdapter.TITLES: index 0 is
        // SinglePageFragment, which is also the page that shows single_page_layout.
        val fragments = mutableListOf<Fragment>()
        fragments.add(SinglePageFragment())
        fragments.add(SingleGoodsFragment())
        view_pager.adapter = TabFragmentAdapter(childFragmentManager, fragments, FirstOrderAdapter.TITLES)
    }

    /**
     * 授权提示相关
     */
    fun updateAuthTip() {
        // When no one is logged in, the banner keeps whatever visibility and text it already had.
        if (!UserManager.getInstance().isLogin()) return

        // The banner is hidden only when the state is VALID and a PID is set; every other state,
        // including NO_AUTH, falls through to one of the visible prompts.
        if (UserManager.getInstance().authState == BundleKeys.AuthState.VALID) {
            if (!TextUtils.isEmpty(UserManager.getInstance().pid)) {
                home_layout_auth_tip.visibility = View.GONE
            } else {
                home_layout_auth_tip.visibility = View.VISIBLE
                tv_auth_text.text = "您尚未设置PID，推广将不能获得佣金"
                tv_to_auth.text = "立即设置"
            }
        } else if (UserManager.getInstance().authState == BundleKeys.AuthState.EXPIRED) {
            home_layout_auth_tip.visibility = View.VISIBLE
            tv_auth_text.text = "您的淘宝授权已过期，将影响您的推广佣金，请立即更新"
            tv_to_auth.text = "立即更新"
        } else if (UserManager.getInstance().authState == BundleKeys.AuthState.EXPIRING_SOON) {
            home_layout_auth_tip.visibility = View.VISIBLE
            tv_auth_text.text = "您的淘宝授权将在24小时内到期，请及时更新"
            tv_to_auth.text = "立即更新"
        } else {
            home_layout_auth_tip.visibility = View.VISIBLE
            tv_auth_text.text = "您尚未进行淘宝授权，推广将不能获得佣金"
            tv_to_auth.text = "立即设置"
        }
    }

    /**
     * 授权
     */
    fun doAuth() {
        // If the state is VALID and a PID is present, a tap does nothing; otherwise it opens the
        // bind screen or the authorize screen.
        if (UserManager.getInstance().authState == BundleKeys.AuthState.VALID) {
            if (TextUtils.isEmpty(UserManager.getInstance().pid)){
                NavigationUtils.toBind(activity)
            }
        } else {
            NavigationUtils.toAuthorize(activity)
        }
    }

    /**
     * 检查授权
     */
    fun checkAuth() {
        // The service is looked up by its simple class name; if none is registered, the check is
        // skipped and the banner stays unchanged.
        val service = RouterRegister.getInstance().getService(IUserService::class.java.simpleName)
        if (service != null) {
            try {
                (service as IUserService).checkTbAuth(object : AuthCallback {
                    override fun onAuthUrl(authUrl: String) {

                    }

                    override fun onInvalid() {
                        home_layout_auth_tip.visibility = View.VISIBLE
                        // Storing the state here lets a later doAuth tap send the user to the
                        // authorize screen.
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRED)
                        tv_auth_text.text = "您的淘宝已过期，将影响您的推广佣金，请立即更新 "
                        tv_to_auth.text = "立即更新"
                    }

                    override fun onNoAuth() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH)
                        home_layout_auth_tip.visibility = View.VISIBLE
                        tv_auth_text.text = "您尚未进行淘宝授权，推广将不能获得佣金 "
                        tv_to_auth.text = "立即授权"
                    }

                    override fun onValid() {
                        home_layout_auth_tip.visibility = View.GONE
                        // updateAuthTip may show the banner again right away if the PID is still
                        // empty.
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID)
                        updateAuthTip()
                    }

                    override fun onValidDayShow(remainDay: Int) {

                    }

                    override fun onValidOneDayShow(remainDay: Int) {
                        home_layout_auth_tip.visibility = View.VISIBLE
                        tv_auth_text.text = "您的淘宝授权将在24小时内到期，请及时更新"
                        tv_to_auth.text = "立即更新"
                        // The state is written before updateAuthTip, so that for a logged-in user
                        // it takes the EXPIRING_SOON branch, which sets the same text.
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRING_SOON)
                        updateAuthTip()
                    }

                    override fun onError() {

                    }
                })
            } catch (e: Exception) {
                // Only exceptions thrown while casting or starting the check are caught here.
                e.printStackTrace()
            }

        }
    }

    override fun contentLayoutId(): Int = R.layout.first_order_fragment_layout

    override fun initView() {
        super.initView()
        setAdapter()
        setupViewPager()
        tv_to_auth.setOnClickListener {
            doAuth()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner reflects authorization done on another screen.
        checkAuth()
    }

    override fun setListener() {
        super.setListener()
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                tabAdapter.selectTab(position)
                // The extra layout is visible only on page 0; for example, selecting page 1 hides
                // it.
                single_page_layout.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
        look_text.setOnClickListener {
            // When isDoubleClick reports a repeated tap, the click is dropped so the page is not
            // opened twice.
            if (isDoubleClick()) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            // The title and address travel to the web page under these two bundle keys.
            bundle.putString("x5_jump_title", "首单礼金玩法攻略")
            bundle.putString("x5_jump_url", "http://www.guide.example/info/?id=43&wap=1")
            NavigationUtils.toWebPage(activity, 1, bundle)
        }
        preview_text.setOnClickListener {
            if (isDoubleClick()) {
                return@setOnClickListener
            }
            //预览
            EventBus.getDefault().post(EventBusBean(10003))
        }
        create_text.setOnClickListener {
            if (isDoubleClick()) {
                return@setOnClickListener
            }
            //创建
            EventBus.getDefault().post(EventBusBean(10004))
        }
    }

    override fun onItemClick(t: Int) {
        // The tab index from the grid is used directly as the pager page index.
        selectPage(t)
    }
}
