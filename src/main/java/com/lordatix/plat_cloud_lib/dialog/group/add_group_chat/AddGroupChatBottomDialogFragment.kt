/*
 * Shows a bottom dialog for choosing groups from a list passed in the arguments and adding them to
 * one grouping. initView reads the grouping id, name and list, clears every select flag and shows
 * the full list. The search button narrows the adapter to names containing the typed text, and
 * clearing the text box restores the full list. Confirm sends the comma-joined ids of the selected
 * beans in the adapter's current data to the presenter. When the presenter reports success, the
 * dialog toasts, posts EventBusBean(70006) and closes.
 */
package com.lordatix.plat_cloud_lib.dialog.group.add_group_chat

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.cloud_send_order.CloudGroupBean
import com.lordatix.kotlinbase.base.MvpBaseDialogFragment
import com.lordatix.plat_cloud_lib.R
import com.lordatix.plat_cloud_lib.adapter.GroupChatAdapter
import kotlinx.android.synthetic.main.add_group_chat_bottom_layout.*
import org.greenrobot.eventbus.EventBus

class AddGroupChatBottomDialogFragment : MvpBaseDialogFragment<AddGroupChatPresenter>(),
    AddGroupChatContract.View {
    /**
     * Applies the bottom slide animation to the dialog window.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        window?.setWindowAnimations(R.style.BottomAnimation)
    }

    override fun setContentId(): Int {
        return R.layout.add_group_chat_bottom_layout
    }
    /**
     * Created lazily on first use in initView, when the context is available.
     */
    private val groupAdapter: GroupChatAdapter by lazy {
        GroupChatAdapter(context)
    }
    /**
     * Stays 0 until initView reads it, and getInt also gives 0 if the key is missing. It is sent
     * with every add request.
     */
    private var groupingId = 0
    /**
     * Holds the full unfiltered list. searchGroups filters from it, and emptying the text box puts
     * it back in the adapter.
     */
    private var groupList: List<CloudGroupBean>? = null

    override fun setListener() {
        super.setListener()
        top_view.setOnClickListener(this::onDismissClick)
        img_close.setOnClickListener(this::onCloseClick)
        search_text.setOnClickListener(this::onSearchClick)
        sure_text.setOnClickListener(this::onSureClick)
        group_name_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only an empty box resets the list. Typing does not filter until the search button is
            // tapped.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    groupAdapter.setData(groupList)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = groupAdapter

        title_text.text = StringBuilder().append(arguments?.getString("groupingName", ""))
            .append(" - 添加群聊").toString()
        groupingId = arguments?.getInt("groupingId") ?: 0
        groupList = arguments?.getSerializable("groupList") as List<CloudGroupBean>
        // Clears any earlier selection so the dialog opens with nothing chosen.
        groupList?.forEach {
            it.select = false
        }
        groupAdapter.setData(groupList)
    }

    override fun initPresenter(): AddGroupChatPresenter {
        return AddGroupChatPresenter()
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onSearchClick(v: View) {
        searchGroups()
    }

    private fun onSureClick(v: View) {
        submitSelectedGroups()
    }

    /**
     * Matching is a case-sensitive substring test, and a null name never matches. For example,
     * with names "Alpha" and "Beta Team", searching "Beta" shows only "Beta Team". A null or empty
     * list leaves the adapter unchanged.
     */
    private fun searchGroups() {
        val groupName = group_name_text.text.toString()
        if (TextUtils.isEmpty(groupName)) {
            t("请输入群名称")
            return
        }

        // 按群名称过滤群列表
        groupList?.let { groups ->
            if (groups.isNotEmpty()) {
                val filteredGroups = ArrayList<CloudGroupBean>()
                
                groups.forEach { group ->
                    if (group.name?.contains(groupName) == true) {
                        filteredGroups.add(group)
                    }
                }
                
                // 更新适配器显示过滤后的群
                groupAdapter.setData(filteredGroups)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onAddGroupChatSuccess() {
        t("添加群聊成功")
        // Posts event code 70006 so subscribers can react to the added groups, then closes.
        EventBus.getDefault().post(EventBusBean(70006))
        dismiss()
    }

    /**
     * This reads the adapter's current data, so after a search only the visible groups count. For
     * example, selected ids 3 and 8 are sent as "3,8". If nothing is selected, the user gets a
     * toast and no request is sent.
     */
    private fun submitSelectedGroups() {
        val data = groupAdapter.getData()
        data?.let { ds ->
            // 获取选中的群聊
            val selectedGroups = ds.filter { it.select }

            if (selectedGroups.isEmpty()) {
                t("请选择要添加的群")
                return
            }

            // 获取选中的群聊id
            val selectedGroupIds = selectedGroups.joinToString(",") { it.id.toString() }

            // 提交请求将选中的群聊添加到分组中
            presenter?.addGroups(
                groupingId,
                selectedGroupIds
            )
        }
    }
}
