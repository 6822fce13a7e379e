/*
 * A bottom-anchored dialog, opened through the ARouter path on the class, that shows which stored
 * accounts can apply for one goods item and starts the application with a chosen account. Each
 * onResume reloads every account from AlmmUserStore and passes the list to the presenter. If there
 * are any accounts, it also asks the presenter to check the argument goods id against their
 * comma-joined member ids. The presenter answers through showCheckApplyGoods, which fills
 * applyGoods, the same list that CheckGoodsAdapter draws. Tapping a row with apply_status "1"
 * makes it the only selection, and the apply button sends that row to the progress dialog.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan.dialog.detailapply

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.CheckApplyGoodsInfoEntity
import com.lordatix.basekit.entity.CommApplyGoodEntity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.common.database.AlmmUserStore
import com.lordatix.common.database.table.AlmmUserInfo
import com.lordatix.kotlinbase.base.MvpBaseDialogFragment
import com.lordatix.plat_tools_lib.R
import com.lordatix.plat_tools_lib.adapter.CheckGoodsAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/tool/oritention/plan/check/account")
class AcctountApplyGoodsDialog : MvpBaseDialogFragment<AcctountApplyPresenter>(), ApplyGoodsContract.ApplyGoodsView {
    override fun initPresenter(): AcctountApplyPresenter {
        return AcctountApplyPresenter()
    }

    /**
     * Runs on the main thread; code 980014 calls onResume directly to repeat the whole reload, and
     * any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(bean: EventBusBean) {
        when (bean.code) {
            980014 -> {
                onResume()
            }
        }
    }

    override fun initEventBus(): Boolean {
        return true
    }

    /**
     * Rows in applyGoods are matched to these accounts by comparing memberid, as a string, with
     * member_id.
     */
    private val accountList= mutableListOf<AlmmUserInfo>()
    private var goodsId=""
    override fun initView() {
        super.initView()
        // With no "goodsid" argument, the check request is sent with an empty goods id.
        goodsId=arguments?.getString("goodsid","")?:""
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager=LinearLayoutManager(requireContext())
        // Reading adapter here creates the lazy CheckGoodsAdapter around the applyGoods list
        // itself, so later changes to that list appear after a notify call.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter=adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Both lists are cleared and redrawn before the reload, so old rows and the old selection
        // are gone while the new check runs.
        accountList.clear()
        applyGoods.clear()
        adapter.notifyDataSetChanged()
        accountList.addAll(AlmmUserStore.queryAll())
        presenter?.updateAccounts(accountList)
        if (accountList.size>0){
            // For example, accounts with memberid 11 and 22 give member_id "11,22" in the request.
            val member_ids=accountList?.map {
                it.memberid
            }?.joinToString(",")
            val hashMap= hashMapOf<String,String>()
            hashMap.put("member_id",member_ids ?: "")
            hashMap.put("goodsid",goodsId)
            presenter?.checkApplyGoods(hashMap)
            // The hint is hidden while accounts exist; showCheckApplyGoods shows it again if the
            // check returns no rows.
            requireView().findViewById<AppCompatTextView>(R.id.tv_hint).visibility= View.GONE
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.tv_hint).visibility= View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val attr = window!!.attributes
        attr.dimAmount = 0.7f
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        attr.gravity = Gravity.BOTTOM
        window!!.setAttributes(attr)
        window!!.setWindowAnimations(R.style.BottomAnimation)
    }

    override fun setContentId(): Int {
        return R.layout.dialog_detail_account_apply
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<AppCompatImageView>(R.id.img_close).setOnClickListener {
            // Taps caught by isDoubleClick are ignored, both here and on the other two buttons.
            if (!isDoubleClick()) {
                dismiss()
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_account_manager).setOnClickListener {
            if (!isDoubleClick()) {
                NavigationUtils.toAccountManager()
            }
        }
        //申请结果
        requireView().findViewById<AppCompatButton>(R.id.btn_apply).setOnClickListener {
            if (isDoubleClick()) {
                return@setOnClickListener
            }
            // The row click handler keeps at most one row selected, so the first selected row
            // found is the only one.
            val applyInfo=applyGoods.find {
                it.isSelect
            }
            if (null==applyInfo){
                ToastUtils.show("请先选择账户")
                return@setOnClickListener
            }
            val accountInfo=accountList.find {
                it.memberid.toString() == applyInfo.member_id
            }
            // The re-login branch runs only when a matching account is found and its isValid is
            // false; it opens account management instead of applying.
            if (null!=accountInfo&& accountInfo.isValid==false){
                //需要重新登录
                NavigationUtils.toAccountManager()
                return@setOnClickListener
            }
            val list= arrayListOf<CommApplyGoodEntity>()
            // The selected row becomes a one-item list of goods_id, member_id and apply_link. The
            // next line builds the progress dialog with ARouter, passing the account as "almmUser"
            // and the list as "data", and shows it as a child dialog.
            list.add(CommApplyGoodEntity(applyInfo.goods_id,applyInfo.member_id,applyInfo.apply_link))
            (ARouter.getInstance().build("/tool/oritention/plan/progress").withSerializable("almmUser",accountInfo).withParcelableArrayList("data",list).navigation() as DialogFragment).show(childFragmentManager,"dialog")
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            //选中账户申请该商品
            if (applyGoods[position].apply_status=="1"){
                for (item in applyGoods){
                    item.isSelect=false
                }
                applyGoods[position].isSelect=true
                adapter.notifyDataSetChanged()
            }
        }
    }
    private val applyGoods= mutableListOf<CheckApplyGoodsInfoEntity>()
    private val adapter by lazy {
        CheckGoodsAdapter(applyGoods)
    }
    /**
     * On an empty result the list stays as onResume cleared it, and only the hint is shown.
     */
    override fun showCheckApplyGoods(data: List<CheckApplyGoodsInfoEntity>) {
        applyGoods.clear()
        if (data.isNotEmpty()){
            applyGoods.addAll(data)
            //补充昵称
            applyGoods.forEach {
                // A row whose member_id is "22" takes the mmNick of the account with memberid 22;
                // rows without a matching account keep their existing name.
                val find = accountList.find { s -> "${s.memberid}" == it.member_id }
                if (null!=find){
                    it.name=find.mmNick
                }
            }
            adapter.notifyDataSetChanged()
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.tv_hint).visibility= View.VISIBLE
        }
    }
}
