package com.lordatix.basekit.util

import com.lordatix.basekit.bean.EventBusBean
import org.greenrobot.eventbus.EventBus

/**
 * 埋点：事件由事件名、标题和属性组成，放进 code 为 100000（BI 埋点）的 EventBusBean 发出
 */
object TrackUtil {

    /** EventBus code of a tracking event (EventBusCodeConstants.BI_MAIDIAN) */
    const val BI_MAIDIAN = 100000

    /** The page a goods was opened from (e.g. "home/recommond"), read by the goods detail page. */
    @JvmStatic
    var lastClickPath: String = ""

    object TrackEvents {

        /** The event as the map a tracking EventBusBean carries; properties may be a map or JSON. */
        @JvmStatic
        @JvmOverloads
        fun buildEvent(event: String, title: String, properties: Any? = null): HashMap<String, Any?> {
            val map = HashMap<String, Any?>()
            map["event"] = event
            map["title"] = title
            if (properties != null) {
                map["properties"] = properties
            }
            return map
        }

        /** An event with one property, key = value. */
        @JvmStatic
        fun buildEvent(event: String, title: String, key: String, value: Any?): HashMap<String, Any?> =
            buildEvent(event, title, hashMapOf(key to value))

        /** An event about goods gid, with the page it was opened from. */
        @JvmStatic
        fun buildEventData(event: String, title: String, gid: String?, referer: String?): HashMap<String, Any?> =
            buildEvent(event, title, hashMapOf("gid" to gid, "referer" to referer))

        /** Builds the event and posts it. */
        @JvmStatic
        @JvmOverloads
        fun track(event: String, title: String, properties: Any? = null) {
            val bean = EventBusBean(BI_MAIDIAN)
            bean.objects = buildEvent(event, title, properties)
            EventBus.getDefault().post(bean)
        }
    }
}
