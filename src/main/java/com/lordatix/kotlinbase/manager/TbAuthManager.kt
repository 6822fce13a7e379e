/*
 * Fetches authorization state for two tool types into a shared TbAuthData and decides whether to
 * show an authorization prompt dialog. getAPPAuthInfo fires two independent requests. Each success
 * callback resets and then refills its own separate set of fields in tbAuthData, so neither the
 * order of completion nor one request failing affects the other. getAppAuthHintInfo is separate:
 * it reads a per-phone day stamp from AuthHintStore, shows at most one dialog, and writes today's
 * stamp before showing it. A failed request is only logged and leaves the earlier state unchanged.
 */
package com.lordatix.kotlinbase.manager

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.lordatix.basekit.dialog.NormalHintVerticalDialog
import com.lordatix.basekit.entity.TbAuthEntity
import com.lordatix.basekit.utinity.AuthHintStore
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import constants.BundleKeys

object TbAuthManager {
    /**
     * Single shared instance: readers see whatever the latest successful callbacks wrote, and the
     * defaults until then.
     */
    val tbAuthData: TbAuthData = TbAuthData()
    fun getAPPAuthInfo() {
        getAPPTbToolAuthData()
        getTbRobotData()
    }
    /**
     * 获取插件授权数据 平价
     */
    fun getAPPTbToolAuthData() {
        ApiController.service.getAPPAuthList().compose(RxSchedulers.io_main()).subscribe({
            if (it.code==1){
                // When code is not 1 or data is null, nothing is reset, so the earlier values
                // remain.
                val appAuthData = it.data ?: return@subscribe
                appAuthData.tb_list?.let { data->
                    tbAuthData.tbParityAuthCode= BundleKeys.AuthState.NO_AUTH
                    tbAuthData.tbParityHasPid= false
                    tbAuthData.tbParityAuthPid= ""
                    if(data.token!=null){
                        tbAuthData.tbParityAuthCode= BundleKeys.AuthState.VALID
                    }
                    // Only the first entry whose loc is "11" is used; without one, HasPid stays
                    // false and the pid stays empty.
                    data.pid_data?.firstOrNull{ it.loc=="11" }?.let{
                        // A present but empty pid counts as no pid, giving false here and "" on
                        // the next line.
                        tbAuthData.tbParityHasPid= !it.pid.isNullOrEmpty()
                        tbAuthData.tbParityAuthPid= it.pid ?: ""
                    }
                }
            }
        }, { e -> Log.e("TbAuthManager", "getAPPAuthList error", e) })
    }

    /**
     * 检查授权状态，必要时弹出授权提示；与该手机号上次记录的值相同则不再提示
     */
    fun getAppAuthHintInfo(supportFragmentManager: FragmentManager, context: Context, isMain: Boolean = true) {
        ApiController.service.getAppAuthHintCheck().compose(RxSchedulers.io_main()).subscribe({
            if (it.code==1){
                val currentDay = ServerTimeUtils.getCurrentDay()
                val userData = UserManager.getInstance().getUserInfo(context)
                Log.e("HHHHHH", "phone==: "+userData.phone+"     "+ AuthHintStore.read(context,userData.phone))
                // Prompts at most once per server day per phone: if the stored stamp equals today,
                // it returns without any dialog.
                if(TextUtils.equals(AuthHintStore.read(context,userData.phone),currentDay)){
                    return@subscribe
                }

                val appAuthHint = it.data as AppAuthHintEntity
                val tb = appAuthHint.detailed.firstOrNull { it.platform=="tb" }
                // Not being in the commission plan, while the "tb" entry reports auth_state "0",
                // takes priority over the expiry check. A missing "tb" entry makes this condition
                // false.
                if (appAuthHint.join_commission_plan!="1"&&tb?.auth_state=="0"){
                    AuthHintStore.write(context,userData.phone,ServerTimeUtils.getCurrentDay())
                    NavigationUtils.createTbAuthDialog().show(supportFragmentManager,"xxxxxxx")
                    return@subscribe
                }
                // index picks both whether a dialog appears and which action it runs: 1 for
                // expired "tb", 2 and 3 for the two other known values, 100 otherwise. For
                // example, expired "jd" gives 2, while expired null keeps 100, appends the default
                // label and then returns below with no dialog.
                var index = 100
                val sb = StringBuilder()
                if (appAuthHint.expired=="tb"){
                    index = 1
                }
                when(appAuthHint.expired){
                    "jd"->{
                        index = 2
                        sb.append("京东")
                    }
                    "pdd"->{
                        index = 3
                        sb.append("拼多多")
                    }
                    else ->{
                        sb.append("淘宝")
                    }
                }
                if (index>3){
                    return@subscribe
                }
                // When not called from the main entry point, only an expired "tb" is prompted;
                // index 2 or 3 returns here.
                if(!isMain&&index!=1){
                    return@subscribe
                }
                val dialog = NormalHintVerticalDialog.Factory.create(
                    "授权已过期",
                    "您的" + sb.toString() + "授权已过期，将影响您的推广佣金，请立即更新", "取消", "更新授权"
                )
                dialog.setDescription(gravity = Gravity.CENTER)
                dialog.setListeners {
                    dialog.dismiss()
                    // Index 1 goes to toAuthorize, while 2 and 3 both open the same auth page.
                    when(index){
                        1->{
                            NavigationUtils.toAuthorize(context)
                        }
                        2 ->{
                            NavigationUtils.openAuthPage(context)
                        }
                        3 ->{
                            NavigationUtils.openAuthPage(context)
                        }
                    }
                }
                // The stamp is written before the dialog is shown, so a cancelled dialog still
                // counts for today.
                AuthHintStore.write(context,userData.phone,ServerTimeUtils.getCurrentDay())
                dialog.show(supportFragmentManager, "NormalHintDialog")
            }
        }, { e -> Log.e("TbAuthManager", "getAppAuthHintCheck error", e) })
    }

    /**
     * 获取机器人接口数据
     */
    fun getTbRobotData() {
        val map: MutableMap<String, String> = HashMap()
        map["key_type"] = "3"
        ApiController.service.getTbAuthList(map).compose(RxSchedulers.io_main()).subscribe({
            if (it.code==1){
                // Reset before scanning, so a null or empty list leaves NO_AUTH and no pid.
                tbAuthData.tbRobotAuthCode= BundleKeys.AuthState.NO_AUTH
                tbAuthData.tbRobotHasPid= false
                val tbAuthEntityList = it.data as List<TbAuthEntity>?
                tbAuthEntityList?.let {
                    // Any single entity with a token makes the state VALID. HasPid becomes true
                    // only when one entity has both a token and a non-empty pid_data.
                    for (tbAuthEntity in it) {
                        if(tbAuthEntity.token!=null){
                            tbAuthData.tbRobotAuthCode= BundleKeys.AuthState.VALID
                        }
                        tbAuthEntity.takeIf { it.token!=null }?.pid_data?.takeIf { it.isNotEmpty() }?.let {
                            tbAuthData.tbRobotHasPid= true
                        }
                    }
                }
            }
        }, { e -> Log.e("TbAuthManager", "getTbAuthList error", e) })
    }
}

/**
 * 淘宝授权状态：平价工具（授权码、有无 PID 及 PID）与机器人（授权码、有无 PID）
 */
class TbAuthData {
    /**
     * These defaults equal the reset values that the fetch callbacks write first.
     */
    var tbParityAuthCode: Int = BundleKeys.AuthState.NO_AUTH
    var tbParityHasPid: Boolean = false
    var tbParityAuthPid: String = ""
    var tbRobotAuthCode: Int = BundleKeys.AuthState.NO_AUTH
    var tbRobotHasPid: Boolean = false
}
