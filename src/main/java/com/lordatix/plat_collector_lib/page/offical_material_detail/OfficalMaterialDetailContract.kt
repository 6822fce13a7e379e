package com.lordatix.plat_collector_lib.page.offical_material_detail

import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.entity.MatericalCircleEntity
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 官方素材详情：所在采集群、素材、智能发单的转链内容与网页推广的口令
 */
interface OfficalMaterialDetailContract {

    interface View : BaseContract.BaseView {
        fun showLoading()

        fun hideLoading()

        fun showGroupInfo(data: FocusListBean.CollectGroup)

        fun showMaterialDetail(data: MatericalCircleEntity)

        /** The material's goods converted to the user's link, for the smart-send dialog. */
        fun sendConvertedMaterials(link: String)

        /** The goods' promotion privilege (its token), for the share text. */
        fun buildShareText(data: PrivilegeBean)
    }
}
