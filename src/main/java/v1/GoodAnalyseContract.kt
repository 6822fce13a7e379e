/*
 * View callbacks for goods analysis, one per section: the goods card, order totals and the per-day
 * list, the user-distribution pie chart, slot and channel rankings, order details, Taobao
 * authorizations and date tabs.
 */
package v1

import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsInfoAnalyseBean
import com.lordatix.basekit.entity.OrderDataSortEntity
import com.lordatix.basekit.entity.PieChartEntity
import com.lordatix.basekit.entity.TbAuthEntity
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.kotlinbase.basemvp.BaseContract
import com.lordatix.plat_data_lib.bean.TbOrderTotalListResponse

/**
 * 商品分析：商品卡片、汇总与每日数据、用户分布、推广位与渠道排行、订单、淘宝授权、日期标签
 */
interface GoodAnalyseContract {

    interface View : BaseContract.BaseView {
        fun showGoodsInfo(data: GoodsInfoAnalyseBean)
        fun showOrderTotal(response: TbOrderTotalResponse)
        /**
         * Unlike the other callbacks, this one takes a nullable response, so the view has to
         * handle null.
         */
        fun showOrderTotalList(response: TbOrderTotalListResponse?)
        fun showPieChart(data: PieChartEntity)
        fun showOrderDataSort(data: OrderDataSortEntity)
        fun showOrderDetailList(data: List<TbOrderDetailListResponse.Data>)
        fun showTbAuthList(authData: List<TbAuthEntity>)
        fun onTbAuthInvalid()
        fun showDateList(dateList: List<GoodsCategoryBean>)
    }
}
