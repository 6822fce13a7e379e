package com.sybezo.union

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity() {

  override protected fun onCreate(savedInstanceState:Bundle?) {
    // The splash screen is shown before super.onCreate so that it is up before any React content
    // renders.
    org.devio.rn.splashscreen.SplashScreen.show(this, true);
    com.tencent.bugly.crashreport.CrashReport.initCrashReport(this.baseContext, "YOUR_BUGLY_APP_ID", false)
    // Passing null discards saved instance state, so a recreated activity starts fresh instead of
    // restoring views from the previous process.
    super.onCreate(null)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "union"

  override fun createReactActivityDelegate(): ReactActivityDelegate = DefaultReactActivityDelegate(
    this,
    mainComponentName,
    // If you opted-in for the New Architecture, we enable the Fabric Renderer.
    DefaultNewArchitectureEntryPoint.fabricEnabled)


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 将结果转交给友盟分享 SDK
    com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
  }
}
