/*
 * Landing screen with three exits: skip to the main page with path "recommend", add an
 * authorization, or join the group; each one finishes this activity. While resumed, it fetches the
 * red envelope status and shows either the activity background and image or the plain tip
 * background. The request is disposed on pause and replaced on each resume. The auth-contract
 * callbacks only reattach this view to the presenter, and openAuthPage passes the URL on under
 * "bundle_key_address".
 */
package com.lordatix.plat_user_lib.page.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.lordatix.basekit.entity.UserTbAuthBean
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.page.TbAuthActivity
import com.lordatix.plat_user_lib.page.personal.presenter.UserHighCPresenter
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.user_ac_high_c.*

import kotlin.jvm.JvmStatic

import contract.TbAuthContract

/**
 *  高反订单
 */
class UserHighCActivity : BaseMvpActivity<UserHighCPresenter>(), TbAuthContract.View {

    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, UserHighCActivity::class.java)

    }

    override fun refreshAuthStatus() {
        presenter?.attachView(this)
    }

    override fun onAuthTokenResult(bean: UserTbAuthBean.TokenBean?) {
        presenter?.attachView(this)
    }

    /**
     * Holds the in-flight status request, so onResume can cancel an earlier one and onPause can
     * stop it before it touches the views.
     */
    private var statusDisposable: Disposable? = null

    override fun getLayoutId() = R.layout.user_ac_high_c

    override fun createPresenter() = UserHighCPresenter()

    /**
     * 打开淘宝授权页
     */
    override fun openAuthPage(authUrl: String?) {
        val bundle = Bundle()
        bundle.run { putString("bundle_key_address", authUrl) }
        startActivity(TbAuthActivity.newIntent(this, bundle))
    }

    override fun initView() {
        tv_skip.setOnClickListener {
            //跳过
            val bundle = Bundle()
            bundle.putString("path", "recommend")
            NavigationUtils.openMainPage(this, bundle)
            // Finishing here removes this screen from the back stack, so Back doesn't return to
            // it.
            finish()
        }
        btn_add_auth.setOnClickListener {
            //添加授权
            if (!ClickFilterUtil.isFastClick(it)) {
                // Runs only when ClickFilterUtil.isFastClick returns false for this view.
                NavigationUtils.openAuthPage(this)
                finish()
            }
        }

        btn_join_high.setOnClickListener {
            //加入提效群
            if (!ClickFilterUtil.isFastClick(it)) {
                NavigationUtils.openHighIntro()
                finish()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        //获取红包状态
        statusDisposable?.dispose()
        // Scheduled with io_main before judgeData is applied, so the subscriber that changes views
        // runs after both steps.
        statusDisposable = ApiController.service.getRedEnvelopeStatus()
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData())
                .subscribe({
                    // Positional destructuring takes the result's component functions in declared
                    // order, so it depends on the property order of that type.
                    val (red_pack_state, activity_end_date, activity_begin_date, activity_end_date_desc) = it
                    // Only "1" shows the activity; any other value, null included, gives the plain
                    // tip background and hides the image.
                    if ("1" == red_pack_state){//展示活动
                        ll_parent.setBackgroundResource(R.mipmap.img_bg_activity)
                        img_activity.visibility=View.VISIBLE
                    }else{//不展示
                        ll_parent.setBackgroundResource(R.mipmap.bg_high_tip1)
                        img_activity.visibility=View.GONE
                    }

                }, {
                    // On failure the current background stays as it is.
                })
    }

    override fun onPause() {
        // Disposing stops a late response from changing views while paused, and nulling lets the
        // next onResume start fresh.
        statusDisposable?.dispose()
        statusDisposable = null
        super.onPause()
    }

    fun goToPage() {
        NavigationUtils.openMainPage(this, null)
    }
}
