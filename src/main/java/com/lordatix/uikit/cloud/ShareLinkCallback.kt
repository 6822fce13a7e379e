/*
 * Builds a share URL from the config response's kz_url and the view's entity and tbpl.tpwd. It
 * hands that URL to the view's showLink with the update and comment flags unchanged.
 */
package com.lordatix.uikit.cloud

import com.lordatix.basekit.entity.TbActivityPrivilege
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.netkit.ex.ApiClientHolder

class ShareLinkCallback(private val view: MatericalCircleView, private val tbpl: TbActivityPrivilege,
                        private val isUpdate: Boolean,
                        private val isJumpToComment: Boolean
) : ApiClientHolder.ConfigCallback {
    override fun onSuccess(tklData: TklConfigBean) {
        // A null entity yields empty values, for example tb_ac_id=&tb_pwd=. Values are
        // concatenated as-is, without URL encoding.
        val s = (tklData.kz_url
                + "#/nwx_share?tb_ac_id="
                + (view.entity?.goodsid ?: "")
                + "&tb_pwd=" + tbpl.tpwd
                + "&tb_pic=" + (view.entity?.pic ?: ""))
        view.showLink(s, isUpdate, isJumpToComment)
    }
}
