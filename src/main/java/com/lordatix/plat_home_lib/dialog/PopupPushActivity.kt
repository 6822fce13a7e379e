/*
 * Turns a push-notification tap into an app launch: each callback passes the notification's extra
 * map, or null when the intent has no push data or fails to parse, to handleMsg, which reports the
 * click and opens the main screen.
 */
package com.lordatix.plat_home_lib.dialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.sdk.android.push.AndroidPopupActivity
import com.aliyun.ams.push.AliyunPushModule
import com.sybezo.union.MainActivity

/**
 * 处理推送通知点击，并打开主页面
 */
class PopupPushActivity: AndroidPopupActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onSysNoticeOpened(title: String, summary: String, extMap: MutableMap<String, String>) {
    handleMsg(extMap)
  }

  override fun onNotPushData(intent: Intent) {
    super.onNotPushData(intent)
    handleMsg(null)
  }

  override fun onParseFailed(intent: Intent) {
    super.onParseFailed(intent)
    handleMsg(null)
  }

  /**
   * 处理点击
   */
  private fun handleMsg(extMap: Map<String, String>?) {
    Log.d("PopupPushActivity", "handleMsg: " + extMap)
    AliyunPushModule.handlePushClick(extMap)

    // 打开主页面
    val intent = Intent(this, MainActivity::class.java)
    // CLEAR_TOP removes activities above an existing MainActivity rather than stacking another
    // copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(intent)
    // Finished so this screen does not stay behind the main page.
    finish()
  }
}
