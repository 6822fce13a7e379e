/*
 * Shows one kind of goods material (pictures, videos or copywriting text) as a paged list.
 * newInstance packs the goods id, material type, details entity and referer into the fragment
 * arguments. initView reads them back and picks a grid or linear layout with the matching adapter.
 * lazyLoad and the "more" button ask the presenter for page currentPage, and each data callback
 * appends to the list shared with its adapter, advances the page and hides the button once all
 * items are loaded. Preview clicks open an image browser over every loaded picture or video.
 */
package com.lordatix.plat_details_lib.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.entity.GoodsDetailsEntity
import com.lordatix.basekit.entity.LocalGoodsResourceBean
import com.lordatix.basekit.entity.MaterialVideoEntity
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.plat_details_lib.R
import com.lordatix.plat_details_lib.adapter.CopyWriteAdapter
import com.lordatix.plat_details_lib.adapter.PicAdapter
import com.lordatix.plat_details_lib.adapter.VideoAdapter
import com.lordatix.plat_details_lib.presenter.MaterialPresenter
import com.lordatix.videoplayerkit.ImageBroser2Activity
import contract.MaterialContract
import kotlinx.android.synthetic.main.frag_goods_material.*

class GoodsDetailMaterialFragment : LazyLoadByKTFragment<MaterialPresenter>(), MaterialContract.View {

    // Page number to request next. It starts at 1 and only advances in the data callbacks while
    // items remain, so a tap on "more" fetches the following page.
    private var currentPage: Int = 1
    private var type = ""
    private var goodId = ""


    private lateinit var entity: GoodsDetailsEntity
    private var referer: String = ""

    companion object Factory {
        val TYPE_PIC = "picture"       //图片素材
        val TYPE_VIDEO = "video"    //视频素材
        val TYPE_COPYWRITE = "comment"    //文案数据

        fun newInstance(goodid: String, materialType: String, entity: GoodsDetailsEntity, referer: String): GoodsDetailMaterialFragment {
            val bundle = Bundle().apply {
                putString("type", materialType)
                putString("goodId", goodid)
                putParcelable("entity", entity)
                putString("referer", referer)
            }
            return GoodsDetailMaterialFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun contentLayoutId(): Int = R.layout.frag_goods_material

    override fun initPresenter(): MaterialPresenter = MaterialPresenter()

    override fun initView() {
        super.initView()
        // A missing type falls back to pictures, and any value other than video or picture takes
        // the text branch below.
        type = arguments?.getString("type", TYPE_PIC) ?: TYPE_PIC
        goodId = arguments?.getString("goodId", "") ?: ""
        referer = arguments?.getString("referer", "") ?: ""
        // An empty GoodsDetailsEntity is used when none was parcelled, so the lateinit field is
        // set before lazyLoad or a listener reads it.
        entity = arguments?.getParcelable<GoodsDetailsEntity>("entity") ?: GoodsDetailsEntity()
        showContent()
        // One empty-data view is inflated and given to whichever adapter is chosen below.
        val view = LayoutInflater.from(context).inflate(com.lordatix.uikit.R.layout.empty_no_data, null)
        when (type) {
            TYPE_VIDEO, TYPE_PIC -> {
                // Pictures and videos are laid out three per row in a vertical grid.
                val manager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                recyclerview.layoutManager = manager
                if (type == TYPE_VIDEO) {
                    videoAdapter.isUseEmpty(true)
                    videoAdapter.emptyView = view
                    recyclerview.adapter = videoAdapter
                } else {
                    picAdapter.isUseEmpty(true)
                    picAdapter.emptyView = view
                    recyclerview.adapter = picAdapter
                }

            }
            else -> {
                copyWritterAdapter.isUseEmpty(true)
                val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerview.layoutManager = manager
                copyWritterAdapter.emptyView = view
                recyclerview.adapter = copyWritterAdapter
            }
        }

    }


    /** 追加一页数据，未取完时显示"更多"并翻页 */
    override fun onPicData(data: MutableList<String>, total: Int) {
        picData.addAll(data)
        // For example, with total 25 and pages of 10, 10 and 5: after page 1 the size is 10, so
        // currentPage becomes 2 and "more" shows. After page 3 the size is 25, so the button hides
        // and currentPage stays 3. A total of 0 also hides it.
        if (total == 0 || picData.size >= total) {
            tv_more.visibility = View.GONE
        } else {
            currentPage++
            tv_more.visibility = View.VISIBLE
        }
        // The whole accumulated list, not just this page, is handed to the adapter and fully
        // redrawn.
        picAdapter.setData(picData)
        picAdapter.notifyDataSetChanged()
    }

    // Uses the same paging rule as picture data, applied to copywriting text.
    override fun onCopyWriteData(data: MutableList<String>, total: Int) {
        copyWriteData.addAll(data)
        if (total == 0 || copyWriteData.size >= total) {
            tv_more.visibility = View.GONE
        } else {
            currentPage++
            tv_more.visibility = View.VISIBLE
        }
        copyWritterAdapter.setData(copyWriteData)
        copyWritterAdapter.notifyDataSetChanged()
    }

    // Uses the same paging rule for video entries.
    override fun onVideoData(data: MutableList<MaterialVideoEntity>, total: Int) {
        videoData.addAll(data)
        if (total == 0 || videoData.size >= total) {
            tv_more.visibility = View.GONE
        } else {
            currentPage++
            tv_more.visibility = View.VISIBLE
        }
        videoAdapter.setData(videoData)
        videoAdapter.notifyDataSetChanged()
    }

    override fun lazyLoad() {
        // The last argument falls back to "0" when the goods info has no is_buydance_goods value.
        presenter?.loadMaterial(goodId, type, currentPage, entity.goods_info.is_buydance_goods ?: "0")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("xsxsxs", "onDestroyView: frag已经销毁" + type)
    }

    override fun setListener() {
        super.setListener()
        tv_more.setOnClickListener {
            // Requests currentPage, which the previous callback has already advanced past the
            // loaded page.
            presenter?.loadMaterial(goodId, type, currentPage, entity.goods_info.is_buydance_goods
                    ?: "0")
        }

        picAdapter.setOnPreviewClick {
            val list = arrayListOf<LocalGoodsResourceBean>()
            // Builds one resource per loaded picture, with its position taken from indexOf.
            // indexOf returns the first match, so repeated URLs share one index.
            for (path in picData) {
                list.add(LocalGoodsResourceBean(1, path, picData.indexOf(path)))
            }
            startActivity(ImageBroser2Activity.newIntent(context, "全部", it, true, list, entity, referer))
        }
        videoAdapter.setOnPreviewClick {
            val list = arrayListOf<LocalGoodsResourceBean>()
            for (path in videoData) {
                // Video resources carry the cover and source URLs and are indexed the same way.
                list.add(LocalGoodsResourceBean(0, path.coverUrl, path.sourceVideoUrl, videoData.indexOf(path)))
            }
            startActivity(ImageBroser2Activity.newIntent(context, "全部", it, true, list, entity, referer))
        }
    }


    // Each list is created with the fragment and passed to its adapter's constructor, and the
    // callbacks append to that same list.
    private var picData = ArrayList<String>()
    private var picAdapter = PicAdapter(picData)

    private var copyWriteData = ArrayList<String>()
    private var copyWritterAdapter = CopyWriteAdapter(copyWriteData)

    private var videoData = ArrayList<MaterialVideoEntity>()
    private var videoAdapter = VideoAdapter(videoData)
}
