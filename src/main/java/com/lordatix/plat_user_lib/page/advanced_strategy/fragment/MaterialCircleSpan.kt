/*
 * A clickable text span that opens the ARouter route "/home/material_circlr" unless
 * ClickFilterUtil flags a rapid repeat click, and draws its text without an underline.
 */
package com.lordatix.plat_user_lib.page.advanced_strategy.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.lordatix.basekit.util.ClickFilterUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class MaterialCircleSpan : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            if (!ClickFilterUtil.isFastClick(widget)) {
                ARouter.getInstance().build("/home/material_circlr").navigation()
            }
            // This tracking call sits outside the fast-click check, so every click is reported,
            // including ones whose navigation was skipped.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false // 取消下划线
        }
    }
