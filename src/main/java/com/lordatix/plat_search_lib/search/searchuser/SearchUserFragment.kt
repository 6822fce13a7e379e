/*
 * Shows user search results for the keyword held by the hosting SearchActivity, filtered by two
 * checkboxes, in a paged list that can be refreshed and extended. initView sets up the list and
 * checkbox listeners, then asks the presenter for page 1. The presenter answers through
 * showUserList, which replaces or extends the shared userList that the adapter draws. Follow taps
 * go through onFollowClicked to the presenter, and the success callbacks update the row at the
 * returned index. The inherited page field moves forward only when a page with results arrives.
 */
package com.lordatix.plat_search_lib.search.searchuser

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.UserIdentityBaseBean
import com.lordatix.basekit.statuebar.StatusBarUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_search_lib.R
import com.lordatix.plat_search_lib.SearchActivity
import com.lordatix.plat_search_lib.adapter.SearchUserAdapter
import com.lordatix.uikit.LoadingHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.search_fragment_search_result_user.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchUserFragment : MvpBaseFragment<SearchUserPresenter>(), SearchUserContract.View, SearchUserAdapter.ItemActionListener {

    private lateinit var searchActivity: SearchActivity
    private val userList = ArrayList<UserIdentityBaseBean>()
    /**
     * Created lazily with context!!, so first use must happen while the fragment is attached; it
     * shares the userList instance, so every change to the list needs a notify call.
     */
    private val searchUserAdapter by lazy { SearchUserAdapter(context!!, userList, this) }

    private fun setAdapter(){
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchUserAdapter
        }
    }
    override fun showUserList(list: ArrayList<UserIdentityBaseBean>, page: Int) {
        finishRefresh(refreshLayout, true)
        // Page 1 with no items clears the list and shows the empty view; a later page with no
        // items only stops load-more; otherwise page 1 replaces the list and later pages append to
        // it.
        if (page == 1 && list.size == 0) {
            userList.clear()
            searchUserAdapter.notifyDataSetChanged()
            empty_data_layout11.visibility = View.VISIBLE
            empty_data_text11.text = "未搜索到相关用户"
        } else {
            empty_data_layout11.visibility = View.GONE
            if (page != 1 && list.size == 0) {
                refreshLayout.setNoMoreData(true)
            } else {
                if (page == 1) {
                    userList.clear()
                }
                userList.addAll(list)
                searchUserAdapter.notifyDataSetChanged()
                // Recorded only when items arrive, so if page 3 comes back empty, page stays 2 and
                // load-more stays off until a refresh.
                this.page = page
            }
            showContent()
        }
    }

    override fun onFollowClicked(resId: Int, index: Int, obj: UserIdentityBaseBean) {
        // resId -1: open the user's home page
        if (resId == -1){
            NavigationUtils.toUserCenter(searchActivity, obj.id)
        } else {
            // Both follow and unfollow need a logged-in user's token, so logged-out users are sent
            // to login first.
            if (!UserManager.getInstance().isLogin) {
                ToastUtils.show("请先登录")
                NavigationUtils.toLogin(activity, null)
                return
            }
            if (resId == R.id.tv_focus) {
                // A status of "1" means the user is already followed, matching what
                // onFollowSuccess writes, so tapping it unfollows.
                if ("1" == obj.follow_status) {
                    LoadingHelper.show(searchActivity, "")
                    presenter?.cancelFollow(UserManager.getInstance().userInfo.token, obj.id, index)
                } else {
                    LoadingHelper.show(searchActivity, "")
                    presenter?.follow(UserManager.getInstance().userInfo.token, obj.id, "1", "", index)
                }
            }
        }
    }

    override fun contentLayoutId(): Int {
        return R.layout.search_fragment_search_result_user
    }

    override fun initPresenter(): SearchUserPresenter {
        return SearchUserPresenter()
    }

    override fun initEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // Must run before setData, which reads searchBean from this activity; the cast throws if
        // any other activity hosts the fragment.
        searchActivity = activity as SearchActivity
        search_result_v_top.setPadding(0, StatusBarUtils.getStatusBarHeight(activity?.applicationContext), 0, 0)
        showContent()
        setAdapter()
        // Any change to either filter restarts the search from page 1.
        check_leader.setOnCheckedChangeListener { buttonView, isChecked -> setData() }
        check_group.setOnCheckedChangeListener { buttonView, isChecked -> setData() }
        setData()
    }

    override fun isCleanBaseBac(): Boolean {
        return true
    }

    override fun onFollowSuccess(index: Int) {
        LoadingHelper.dismiss()
        userList[index].follow_status = "1"
        searchUserAdapter.notifyItemChanged(index)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(event: EventBusBean) {
        when (event.code) {
            // Event code 30000 reloads the first page with the current filters.
            30000 -> setData()
        }
    }

    override fun onUnfollowSuccess(index: Int) {
        LoadingHelper.dismiss()
        userList[index].follow_status = "0"
        searchUserAdapter.notifyItemChanged(index)
    }

    fun setData() {
        // The list is not cleared here; it is replaced when the page 1 response reaches
        // showUserList.
        page = 1
        presenter?.searchUser(
            searchActivity.searchBean?.keyWords ?:"",
            if (check_leader.isChecked) 1 else 0,
            if (check_group.isChecked) 1 else 0,
            page
        )
    }

    fun resetFilters(): Boolean {
        // Unchecking a box that was checked fires its listener, which starts a new page 1 search.
        check_leader.isChecked = false
        check_group.isChecked = false
        userList.clear()
        searchUserAdapter.notifyDataSetChanged()
        return true
    }

    override fun setListener() {
        super.setListener()
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refresh: RefreshLayout) {
                // Asks for the next page without changing page; showUserList updates it only if
                // results come back.
                presenter?.searchUser(
                    searchActivity.searchBean?.keyWords ?:"",
                    if (check_leader.isChecked) 1 else 0,
                    if (check_group.isChecked) 1 else 0,
                    page + 1
                )
            }

            override fun onRefresh(refresh: RefreshLayout) {
                // Clears the no-more-data flag that an empty later page set, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false)
                setData()
            }
        })
    }

}
