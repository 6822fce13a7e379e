/*
 * Hosts a two-page favorites screen: a tab bar and a ViewPager2 hold an online-goods fragment at
 * page 0 and an off-shelf-goods fragment at page 1, under one bottom bar for select-all, album
 * creation and deletion. The title's right text toggles edit mode. That mode goes to whichever
 * fragment the tab bar reports as current, and the fragment's answer decides whether the bottom
 * bar shows. Selection changes come back over EventBus as code-98002 events, which update the
 * count label, the select-all icon and the buttons. Tab taps move the pager, and the pager's page
 * callback moves the tab, keeping both in step.
 */
package com.lordatix.plat_user_lib.page.personal

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.dialog.NormalDialogFragment
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.page.personal.fragment.OffshelfGoodsFrag
import com.lordatix.plat_user_lib.page.personal.fragment.OnlineGoodsFrag
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.app.hubert.guide.NewbieGuide
import kotlinx.android.synthetic.main.activity_favorite_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

@Route(path = "/user/mine/favorite")
class FavoriteListActivity : BaseActivity(), ScreenAutoTracker {


    /**
     * Select-all flag for the current page; flipped by the select-all row and overwritten by each
     * code-98002 event's boolValue.
     */
    private var isAllSelect: Boolean = false
    /**
     * Requested edit mode; after changeEditStatus it stays true only if the current fragment
     * accepted edit mode.
     */
    private var editMode: Boolean = false
    private val titleData = arrayOf("在线商品", "下架商品")
    /**
     * Reuses an OnlineGoodsFrag already held by the fragment manager so calls from this activity
     * reach the instance on screen; a new one is made only when none exists.
     */
    private val onlineGoodsFrag by lazy {
        supportFragmentManager.fragments.filterIsInstance<OnlineGoodsFrag>().firstOrNull() ?: OnlineGoodsFrag()
    }
    private val offshelfGoodsFrag by lazy {
        supportFragmentManager.fragments.filterIsInstance<OffshelfGoodsFrag>().firstOrNull() ?: OffshelfGoodsFrag()
    }

    /**
     * Pages in index order; the adapter, the tab titles and every currentTab == 0 check assume
     * online goods at 0 and off-shelf goods at 1.
     */
    private val fragList: MutableList<Fragment> = mutableListOf()

    override fun initView() {
        super.initView()
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        showTitleLine(true)
        setBaseTitleRightText("管理", com.lordatix.kotlinbase.R.color.color_1962db)

        // 收藏页引导：在标题下方展示引导布局
        NewbieGuide.with(this).setLabel("收藏").setShowCounts(3)
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        findViewById<View>(R.id.base_line_view),
                        object : RelativeGuide(R.layout.view_guide4, Gravity.BOTTOM, 10) {}
                    )
                    .setBackgroundColor(Color.parseColor("#00FFFFFF"))
            ).show()

        // Filled before the adapter is built below, since the adapter reads this list for both its
        // item count and its pages.
        fragList.add(onlineGoodsFrag)
        fragList.add(offshelfGoodsFrag)
        tab_layout.setTabData(titleData)
        tab_layout.currentTab = 0
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Posts a tracking event carrying the tapped tab's title before the page switches.
                val bean = EventBusBean(100000).apply {
                    setObjects(TrackUtil.getTrack("myFavPageClick", titleData[position]))
                }
                EventBus.getDefault().post(bean)
                viewPager2.setCurrentItem(position)
                // Re-applies the current edit flag to the newly selected page so edit mode carries
                // across tabs; if that page refuses, editMode drops to false.
                changeEditStatus(editMode)

            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager2.adapter = FavoritePagerAdapter(this, fragList)
        // Swiping is turned off just below, so pages normally change from the tab bar; this
        // callback still copies any pager move back to tab_layout.
        viewPager2.registerOnPageChangeCallback(listener)
        viewPager2.isUserInputEnabled=false
    }

    override fun titleString(): String {
        return "我的收藏"
    }

    override fun setContentId(): Int {
        return R.layout.activity_favorite_list
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    /**
     * Toggles edit mode, which changeEditStatus may veto; updateSelectAllStatus then pushes the
     * select-all flag to the visible fragment and refreshes the buttons.
     */
    override fun clickBaseTitleRightText() {
        editMode = !editMode
        changeEditStatus(editMode)
        updateSelectAllStatus()
    }

    override fun setListener() {
        super.setListener()
        select_all_parent.setOnClickListener {
            // Clicks that ClickFilterUtil.isFastClick flags for this view, given 200, are ignored;
            // the other bottom-bar handlers use the same filter.
            if (!ClickFilterUtil.isFastClick(it,200)) {
                isAllSelect = !isAllSelect
                updateSelectAllStatus()
            }
        }
        btn_create_album.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it,200)) {
                // Album creation always targets the online page; changeEditStatus hides this
                // button while the off-shelf page is current.
                onlineGoodsFrag.createAlbum()
            }
        }
        btn_delete.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it,200)) {
                NormalDialogFragment()
                    .apply {
                        setTexts("删除收藏商品", "确定要删除已选中的商品吗？")
                        setShowSubContent(false)
                        setCheckClickListener {
                            dismiss()
                        }
                        setShowSubContent(true)
                        setBackgroundRes(com.lordatix.kotlinbase.R.drawable.bg_00a5ff_to_0060e2_20dp_solid)
                        setSearchClickListener {
                            if (!ClickFilterUtil.isFastClick(it,200)) {
                                // The page to delete from is read from the tab bar when the
                                // confirm button is pressed, not when the dialog was opened.
                                if (this@FavoriteListActivity.tab_layout.currentTab == 0) {
                                    //在线商品
                                    onlineGoodsFrag.deleteSelected()
                                } else {
                                    //下架商品
                                    offshelfGoodsFrag.deleteSelected()
                                }
                                dismiss()
                            }
                        }
                    }.show(supportFragmentManager, "delet")
            }
        }
    }


    /**
     * Screen name reported through ScreenAutoTracker; getTrackProperties adds no extra properties.
     */
    override fun getScreenUrl(): String {
        return "bi_mycollect"
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    /**
     * Returns the prebuilt instances from the list rather than new ones, so the activity's lazy
     * references and the pages on screen are the same objects.
     */
    inner class FavoritePagerAdapter(
        fragmentActivity: FragmentActivity, private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * 显示已选择商品数量
     * @param count 已选择的商品数量
     */
    private fun changeSelectedCount(count: Int) {
        // Example: count 3 shows the label with " 3 " highlighted; zero or a negative count hides
        // the label.
        if (count > 0) {
            tv_select_goods_count.visibility = View.VISIBLE
            val s = SpannableString("已选择 ${count} 个商品")
            changeSpColor2(s, " ${count} ")
            tv_select_goods_count.text = s
        } else {
            tv_select_goods_count.visibility = View.GONE
        }
    }

    /**
     * 更改已选择的商品的颜色显示
     */
    private fun changeSpColor2(s: SpannableString, key: String){
        // Colors the first match of key; the spaces around the number make it match inside the
        // sentence, so " 12 " colors four characters.
        val start = s.indexOf(key)
        s.setSpan(
            ForegroundColorSpan(Color.parseColor("#ED4014")),
            start,
            start + key.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 选择全选状态
     */
    private fun updateSelectAllStatus() {

        // Only the page the tab bar reports as current receives the flag; the other page keeps its
        // own selection.
        if (tab_layout.currentTab == 0) {
            onlineGoodsFrag.setAllSelect(isAllSelect)
        } else {
            offshelfGoodsFrag.setAllSelect(isAllSelect)
        }
        img_all_select.setImageResource(if (isAllSelect) R.mipmap.icon_selected else R.mipmap.icon_unselected)
        // Here the buttons are enabled only when all items are selected; a later code-98002 event
        // re-decides this from the selected count instead.
        if (isAllSelect) {
            btn_create_album.alpha = 1.0f
            btn_delete.alpha = 1.0f
            btn_create_album.isClickable = true
            btn_delete.isClickable = true
        } else {
            btn_create_album.alpha = 0.6f
            btn_delete.alpha = 0.6f
            btn_create_album.isClickable = false
            btn_delete.isClickable = false
        }
    }
    /**
     * 切换编辑状态
     */
    private fun changeEditStatus(isEdit: Boolean) {
        // Holds the fragment's answer to the edit request, which is combined with isEdit below.
        var flag: Boolean
        if (tab_layout.currentTab == 0) {
            flag = onlineGoodsFrag.switchEditMode(isEdit)
            btn_create_album.visibility=View.VISIBLE
        } else {
            flag = offshelfGoodsFrag.switchEditMode(isEdit)
            btn_create_album.visibility=View.GONE
        }
        // Example: if isEdit is true but the fragment returns false, editMode becomes false, the
        // bottom bar hides and the title shows the non-edit text.
        editMode = flag && isEdit
        ll_parent.visibility = if (editMode) View.VISIBLE else View.GONE
        setBaseTitleRightText(if (editMode) "完成" else "管理", com.lordatix.kotlinbase.R.color.color_1962db)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the page callback and the EventBus subscriber so neither keeps referring to
        // the destroyed activity.
        viewPager2.unregisterOnPageChangeCallback(listener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Handles events with code 98002, reading intValue as the selected count and boolValue as the
     * select-all state; any other code is ignored, including the 100000 tracking events this
     * activity posts.
     */
    @Subscribe
    fun changeFavGoodsNum(event: EventBusBean) {
        if (event.code == 98002) {
            changeSelectedCount(event.intValue)
            isAllSelect = event.boolValue
            img_all_select.setImageResource(if (isAllSelect) R.mipmap.icon_selected else R.mipmap.icon_unselected)
            // Button state here follows the selected count, so selecting even one item enables
            // delete and album creation.
            if (event.intValue > 0) {
                btn_create_album.alpha = 1.0f
                btn_delete.alpha = 1.0f
                btn_create_album.isClickable = true
                btn_delete.isClickable = true
            } else {
                btn_create_album.alpha = 0.6f
                btn_delete.alpha = 0.6f
                btn_create_album.isClickable = false
                btn_delete.isClickable = false
            }

        }
    }

    /**
     * The property initializer runs when the activity is constructed, so this callback already
     * exists when initView registers it.
     */
    private val listener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            tab_layout.currentTab = position
        }

    }

}
