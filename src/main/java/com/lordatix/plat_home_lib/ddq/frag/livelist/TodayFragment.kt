/*
 * Today's page reuses the yesterday page, overriding the day type and live status it reports and
 * reloading through onRetry when an event with code 11002 arrives.
 */
package com.lordatix.plat_home_lib.ddq.frag.livelist

import com.lordatix.basekit.bean.EventBusBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 今日直播：昨日页的列表与点击，取今天的直播（type 0），进直播间时为直播中（status 0），
 * 点今日标签（11002）时重新加载
 */
class TodayFragment : YesterdayFragment() {

    override fun getPageType(): Int {
        return 0
    }

    override fun liveStatus(): Int {
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventReceiveMsg(eventBusBean: EventBusBean) {
        if (eventBusBean.code == 11002) {
            onRetry()
        }
    }
}
