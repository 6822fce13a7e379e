/*
 * Fills caller-owned lists in place with the filter dialog's fixed options and turns the chosen
 * announcement time into request parameters. Every init method appends without clearing, so
 * calling one twice duplicates its entries.
 */
package com.lordatix.kotlinbase.dialog.initdata

import com.lordatix.basekit.entity.FilterBrandBean
import com.lordatix.basekit.entity.FilterSourceBean
import com.lordatix.basekit.entity.FilterSpecialBean
import com.lordatix.basekit.entity.FilterStoreBean
import com.lordatix.basekit.entity.GoodsMarketBean

/**
 * 筛选弹窗的固定选项：活动类型、品牌、店铺、来源、特色与公告时间
 */
object InitDataUtil {

    /** 公告时间的日期（dt 2/3/4）与小时（ti "a" 全部，否则 0–23 点） */
    private val DAYS = arrayOf("今天", "明天", "后天")

    /** 服务端的圈子（市场）记为 marketGroup，再接上互斥的两个活动类型（特惠购 2、聚划算 3） */
    @JvmStatic
    fun initActivityList(list: ArrayList<GoodsMarketBean>) {
        // Existing entries are tagged before the two activity types are appended, so those two
        // keep activityType; three markets in give five entries out.
        list.forEach { it.mapKey = "marketGroup" }
        list.add(activityType("2", "特惠购"))
        list.add(activityType("3", "聚划算"))
    }

    private fun activityType(id: String, name: String): GoodsMarketBean {
        val bean = GoodsMarketBean()
        bean.id = id
        bean.name = name
        bean.mapKey = "activityType"
        return bean
    }

    @JvmStatic fun initBrandList(list: ArrayList<FilterBrandBean>) = list.addAll(FilterBrandBean.newList())
    @JvmStatic fun initStoreList(list: ArrayList<FilterStoreBean>) = list.addAll(FilterStoreBean.newList())
    @JvmStatic fun initSourceList(list: ArrayList<FilterSourceBean>) = list.addAll(FilterSourceBean.newList())
    @JvmStatic fun initSpecialList(list: ArrayList<FilterSpecialBean>) = list.addAll(FilterSpecialBean.newList())

    /** 每个日期一列小时：全部、0点…23点 */
    @JvmStatic
    fun initTimePicker(dayList: ArrayList<String>, hourList: ArrayList<ArrayList<String>>) {
        // Each day gets its own new 25-entry hour list, so hourList index i belongs to dayList
        // index i.
        DAYS.forEach { day ->
            dayList.add(day)
            val hours = arrayListOf("全部")
            for (h in 0..23) hours.add("${h}点")
            hourList.add(hours)
        }
    }

    /** 选中的公告时间写进请求：dt 今天 2、明天 3、后天 4；ti 全部为 "a"，否则去掉“点” */
    @JvmStatic
    fun addChooseTimeMap(map: MutableMap<String, String>, day: String, hour: String) {
        // Any label other than the three days maps to 5.
        map["dt"] = when (day) {
            "今天" -> "2"
            "明天" -> "3"
            "后天" -> "4"
            else -> "5"
        }
        // "7点" becomes "7", and an hour without the suffix passes through unchanged.
        map["ti"] = if (hour == "全部") "a" else hour.removeSuffix("点")
    }
}
