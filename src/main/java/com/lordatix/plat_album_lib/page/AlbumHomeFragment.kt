/*
 * Drives a paged album list through AlbumHomePresenter. The first load and pull-to-refresh ask for
 * page 1, and load-more asks for the page after the one last shown. Each answer comes back through
 * showAlbums, which merges it into the albums list the adapter reads and decides whether more can
 * load. A tapped row is packed into a Bundle and routed to /album/detail.
 */
package com.lordatix.plat_album_lib.page

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_album_lib.R
import com.lordatix.plat_album_lib.adapter.AlbumHomeAdapter
import com.lordatix.plat_album_lib.page.presenter.AlbumHomePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 专辑首页：专辑列表，下拉刷新、上拉加载下一页；点开一个专辑进专辑详情（/album/detail）
 */
class AlbumHomeFragment : MvpBaseFragment<AlbumHomePresenter>(), AlbumHomeContract.View {

    /**
     * The adapter wraps this same list, so it is edited in place and then notified rather than
     * reassigned.
     */
    private val albums = arrayListOf<AlbumDetailListBean>()
    private val adapter by lazy { AlbumHomeAdapter(albums) }

    override fun contentLayoutId(): Int = R.layout.album_fragment_home

    override fun initPresenter(): AlbumHomePresenter = AlbumHomePresenter()

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.rec_album_home)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> openAlbum(adapter.getItem(position)) }
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.setOnRefreshListener { presenter?.loadAlbums(1) }
        // E.g. once page 2 has been shown, load-more asks for page 3.
        refresh.setOnLoadMoreListener { presenter?.loadAlbums(page + 1) }
        super.initView()
    }

    override fun getNetworkData() {
        presenter?.loadAlbums(1)
    }

    override fun showAlbums(page: Int, albums: List<AlbumDetailListBean>, total: Int) {
        this.page = page
        // Page 1 replaces the rows; any later page appends.
        if (page == 1) this.albums.clear()
        this.albums.addAll(albums)
        adapter.notifyDataSetChanged()
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        finishRefresh(refresh, true)
        // Load-more stays on while fewer albums are held than total: with 10 per page and total
        // 25, page 3 brings the count to 25 and switches it off.
        refresh.setEnableLoadMore(this.albums.size < total)
        if (this.albums.isEmpty()) statusLayoutManager?.showEmptyData() else showContent()
    }

    private fun openAlbum(album: AlbumDetailListBean?) {
        // A null album from getItem ends the tap here.
        album ?: return
        val extras = Bundle()
        extras.putString("albumId", album.getId())
        extras.putString("albumTitle", album.getTitle())
        extras.putString("groupIcon", album.getUser_info()?.getHead_img())
        extras.putString("groupName", album.getUser_info()?.getNickname())
        extras.putString("firstImg", album.getGoods_list().firstOrNull()?.getPic())
        // 0 when there is no user_info or no flag.
        extras.putInt("isOfficial", album.getUser_info()?.getIs_official() ?: 0)
        ARouter.getInstance().build("/album/detail").with(extras).navigation(context)
    }
}
