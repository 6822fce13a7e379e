/*
 * Shows one goods' details, read from the parcelable entity that newInstance puts in the
 * arguments: a strip of square pictures, then title, prices, coupon, sales and shop. It also wires
 * entries that open the sub-category hot-sale list and the feedback dialog, dialogs listing
 * collection groups and recommenders, and a material pane swapped into a child container. All
 * views are filled once in onViewCreated; without arguments or goods info the inflated layout
 * stays unfilled.
 */
package com.lordatix.plat_details_lib.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.lordatix.basekit.entity.GoodsDetailsEntity
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.plat_details_lib.R
import com.lordatix.plat_details_lib.activity.GoodsDetailsRankActivity
import com.lordatix.plat_details_lib.dialog.GoodsDetailsCollectListDialog
import com.lordatix.plat_details_lib.dialog.GoodsDetailsSeleotorListDialog
import com.lordatix.plat_details_lib.dialog.GoodsFeedbackDialog
import constants.BundleKeys

/**
 * 商品详情的主体：商品图（主图与淘宝详情图）、标题、券后价与原价、券、销量、店铺，细分类目热销榜、收录它的采集群、推荐它的淘客、素材库与纠错的入口
 */
class GoodsDetailNewFragment : Fragment() {

    companion object {
        fun newInstance(entity: GoodsDetailsEntity): GoodsDetailNewFragment {
            val fragment = GoodsDetailNewFragment()
            // The entity travels as a parcelable in the arguments, so it survives fragment
            // re-creation; onViewCreated reads it back under the same key.
            fragment.arguments = Bundle().apply { putParcelable(BundleKeys.KEY_GOODS_DETAILS, entity) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.details_fragment_goods_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = arguments?.getParcelable<GoodsDetailsEntity>(BundleKeys.KEY_GOODS_DETAILS) ?: return
        val goods = entity.goods_info ?: return
        val images = view.findViewById<LinearLayout>(R.id.layout_images)
        val pics = ArrayList<String>()
        goods.main_pic?.let { pics.add(it) }
        // The main picture comes first, then Taobao detail pictures that are non-empty and differ
        // from it; for example, main "a" and tb_img ["a", "", "b"] give ["a", "b"].
        goods.tb_img?.filterTo(pics) { !TextUtils.isEmpty(it) && it != goods.main_pic }
        // Each picture gets a 300dp square, converted to pixels for the layout params.
        val size = DensityUtil.dp2px(requireContext(), 300)
        for (pic in pics) {
            val image = ImageView(requireContext())
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            images.addView(image, LinearLayout.LayoutParams(size, size))
            Glide.with(this).load(ImageLoaderHelper.getImageUrl(pic)).into(image)
        }
        view.findViewById<TextView>(R.id.tv_title).text = goods.title
        view.findViewById<TextView>(R.id.tv_price).text = "¥${goods.price}"
        view.findViewById<TextView>(R.id.tv_original_price).text = "¥${goods.original_price}"
        val coupon = view.findViewById<TextView>(R.id.tv_coupon)
        coupon.text = "${goods.coupon_amount}元券"
        // The coupon label is hidden when the amount is empty or exactly "0".
        coupon.visibility = if (TextUtils.isEmpty(goods.coupon_amount) || goods.coupon_amount == "0") View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tv_sales).text = "已售${goods.sales}"
        view.findViewById<TextView>(R.id.tv_shop_name).text = goods.shop_name
        // The hot-sale list of the goods' sub-category, where it has one.
        val toRank = view.findViewById<TextView>(R.id.layout_to_rank)
        // The entry is hidden without a sub-category id; its text and click still use the name and
        // rank as given.
        toRank.visibility = if (TextUtils.isEmpty(goods.subdivision_id)) View.GONE else View.VISIBLE
        toRank.text = "${goods.subdivision_name}热销榜 第${goods.subdivision_rank}名 >"
        toRank.setOnClickListener {
            startActivity(GoodsDetailsRankActivity.createIntent(requireContext(), goods.subdivision_id, goods.subdivision_name))
        }
        // Reporting a wrong goods (reasons, a description and up to 4 pictures).
        view.findViewById<View>(R.id.btn_feed).setOnClickListener {
            GoodsFeedbackDialog.newInstance(goods.id).show(childFragmentManager, "GoodsFeedbackDialog")
        }
        // The collection groups that hold the goods, where there are any.
        val collect = view.findViewById<TextView>(R.id.layout_collect_groups)
        // A missing or non-numeric count becomes 0, which hides the entry; "5" shows "5个采集群收录了该商品
        // >".
        val groups = entity.collection_group_count?.toIntOrNull() ?: 0
        collect.visibility = if (groups > 0) View.VISIBLE else View.GONE
        collect.text = "${groups}个采集群收录了该商品 >"
        collect.setOnClickListener {
            // Dialogs go through the child fragment manager, so they belong to this fragment; the
            // collect and recommender dialogs take goodsid, while feedback and materials take id.
            GoodsDetailsCollectListDialog.newInstance(goods.goodsid).show(childFragmentManager, "GoodsDetailsCollectListDialog")
        }
        // The users who recommended the goods, with the selectors' comments, where there are any.
        val selectors = view.findViewById<TextView>(R.id.layout_selector)
        // A null recommend block counts as 0 recommenders and hides the entry.
        val recommenders = entity.recommend_data?.total ?: 0
        selectors.visibility = if (recommenders > 0) View.VISIBLE else View.GONE
        selectors.text = "${recommenders}位淘客推荐了该商品 >"
        selectors.setOnClickListener {
            GoodsDetailsSeleotorListDialog.newInstance(goods.goodsid).show(childFragmentManager, "GoodsDetailsSeleotorListDialog")
        }
        // The material library: the goods' pictures, videos or copywriting, the tapped kind shown.
        mapOf(R.id.tv_material_pic to GoodsDetailMaterialFragment.TYPE_PIC, R.id.tv_material_video to GoodsDetailMaterialFragment.TYPE_VIDEO,
                R.id.tv_material_copy to GoodsDetailMaterialFragment.TYPE_COPYWRITE).forEach { (id, type) ->
            view.findViewById<View>(id).setOnClickListener {
                // Each tap replaces whatever material fragment is in layout_material with a new
                // one of the tapped type, so only one kind shows at a time.
                childFragmentManager.beginTransaction()
                        .replace(R.id.layout_material, GoodsDetailMaterialFragment.newInstance(goods.id, type, entity, ""))
                        .commit()
            }
        }
    }
}
