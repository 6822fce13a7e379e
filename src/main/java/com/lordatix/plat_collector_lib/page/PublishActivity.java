/*
 * Shows a screen for writing and publishing a review of one of three subjects: an album (type 1),
 * a collection group (type 2) or a material item (type 4). initView reads the launch bundle, and
 * handleLaunchArgs stores the type and ids and asks the presenter to load the subject's details.
 * The presenter answers through one of three callbacks, and each fills and reveals its own section
 * of the layout. A text watcher caps the review at maxLength characters. On publish, submit picks
 * the presenter call from the stored type and ids, and a tracking event is posted through EventBus
 * both when the page opens and on each submit attempt that passes the empty-content check.
 */
package com.lordatix.plat_collector_lib.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.AlbumDetailListBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.PublishGroupBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.MyFlexboxLayoutManager;
import com.lordatix.basekit.utinity.DecimalUtil;
import com.lordatix.basekit.utinity.PriceUtils;
import com.lordatix.plat_collector_lib.R;
import com.lordatix.plat_collector_lib.R2;
import com.lordatix.plat_collector_lib.page.presenter.PublishPresenter;
import com.lordatix.uikit.SimpleTagAdapter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import constants.BundleKeys;
import contract.PublishContract;

/**
 * Registered with ARouter under this path, so other modules open the page by path and pass their
 * arguments in a bundle under BundleKeys.BUNDLE_DATA.
 */
@Route(path = "/collect/group/publish")
public class PublishActivity extends BaseMvpActivity<PublishPresenter> implements PublishContract.IView {

    /**
     * Review text input; its length is capped at maxLength by the watcher set up in
     * bindContentWatcher.
     */
    @BindView(R2.id.ed_content)
    AppCompatEditText edContent;


    /**
     * Goods card views (image, title, price, coupon, commission, monthly sales), filled only by
     * onMaterialLoaded from the material's goods info.
     */
    @BindView(R2.id.img_goods)
    SuperDraweeView imgGoods;
    @BindView(R2.id.tv_sell_count)
    AppCompatTextView tvSellCount;
    @BindView(R2.id.tv_goods_title)
    AppCompatTextView tvGoodsTitle;
    @BindView(R2.id.tv_yongjin)
    AppCompatTextView tvYongjin;
    @BindView(R2.id.tv_samybol)
    AppCompatTextView tvSamybol;
    @BindView(R2.id.tv_price)
    AppCompatTextView tvPrice;
    @BindView(R2.id.tv_quan)
    AppCompatTextView tvQuan;
    @BindView(R2.id.tv_coupon)
    AppCompatTextView tvCoupon;
    @BindView(R2.id.layout_goods)
    ConstraintLayout layoutGoods;
    @BindView(R2.id.tv_group_name)
    AppCompatTextView tvGroupName;
    @BindView(R2.id.img_group_avater)
    AppCompatImageView imgGroupAvater;
    @BindView(R2.id.tv_group_push_count)
    AppCompatTextView tvGroupPushCount;
    @BindView(R2.id.tv_group_album_push_count)
    AppCompatTextView tvGroupAlbumPushCount;
    @BindView(R2.id.tv_goods_count)
    AppCompatTextView tvGoodsCount;
    @BindView(R2.id.tv_group_desc)
    AppCompatTextView tvGroupDesc;
    @BindView(R2.id.img_group_icon)
    SimpleDraweeView img_group_icon;
    @BindView(R2.id.tv_group_album_name)
    AppCompatTextView tv_group_album_name;

    @BindView(R2.id.lauout_group)
    RelativeLayout lauout_group;
    @BindView(R2.id.img_is_official)
    AppCompatImageView img_is_official;
    /**
     * Shows how many characters remain, rewritten after every edit by the content watcher.
     */
    @BindView(R2.id.tv_tip)
    AppCompatTextView tvTip;


    @BindView(R2.id.img_metrial_img_empty)
    SimpleDraweeView imgMetrialImgEmpty;
    @BindView(R2.id.img_metrial_video_empty)
    SimpleDraweeView imgMetrialVideoEmpty;
    @BindView(R2.id.tv_metrial_text)
    AppCompatTextView tvMetrialText;
    @BindView(R2.id.tv_goods_metrail_count)
    AppCompatTextView tvGoodsMetrailCount;
    @BindView(R2.id.tv_group_metrail_name)
    AppCompatTextView tvGroupMetrailName;
    @BindView(R2.id.tv_group_metrail_push_count)
    AppCompatTextView tvGroupMetrailPushCount;
    @BindView(R2.id.tv_metrial_img_count)
    AppCompatTextView tvMetrialImgCount;
    @BindView(R2.id.tv_metrial_text_count)
    AppCompatTextView tvMetrialTextCount;
    @BindView(R2.id.tv_metrial_video_count)
    AppCompatTextView tvMetrialVideoCount;
    @BindView(R2.id.layout_col_group_metrail)
    LinearLayout layoutColGroupMetrail;
    /**
     * Set only for type 4 in handleLaunchArgs and sent with the material comment in submit.
     */
    private String materialId;
    @BindView(R2.id.layout_metrial)
    LinearLayout layoutMetrial;
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.rv_tags)
    RecyclerView rvTags;

    @BindView(R2.id.img_metrial_album_text_empty)
    SimpleDraweeView imgMetrialAlbumTextEmpty;
    @BindView(R2.id.img_metrial_album_img_empty)
    SimpleDraweeView imgMetrialAlbumImgEmpty;
    @BindView(R2.id.img_metrial_album_video_empty)
    SimpleDraweeView imgMetrialAlbumVideoEmpty;
    @BindView(R2.id.tv_metrial_album_video_count)
    AppCompatTextView tvMetrialAlbumVideoCount;
    @BindView(R2.id.tv_album_group_name)
    AppCompatTextView tvAlbumGroupName;

    @BindView(R2.id.layout_album)
    LinearLayout layoutAlbum;
    /**
     * Set only for type 1 in handleLaunchArgs and read by submit when publishing an album comment.
     */
    private String albumId;
    @BindView(R2.id.layout_album_goods_pic)
    LinearLayout layoutAlbumGoodsPic;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_yongjin_tip)
    AppCompatTextView tvYongjinTip;
    /**
     * Character cap for the review; the watcher both reports maxLength minus the current length
     * and trims input past it.
     */
    int maxLength = 120;
    /**
     * Used by both type 2 and type 4, since a material comment also names the group it belongs to.
     */
    private String collectionGroupId;
    /**
     * Chosen once from the launch bundle; it stays 0 when the bundle or its "type" key is missing,
     * and submit then publishes nothing.
     */
    private int publishType;


    /**
     * Keeps the remaining-count label current and trims text that grows past maxLength, so the
     * review can't exceed the cap.
     */
    private void bindContentWatcher() {

        edContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int remainingCount;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Holds the latest text so afterTextChanged can test its length against the cap.
                temp = charSequence;

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // For example, 100 characters typed gives 120 - 100 = 20 and the label reads
                // "您还可以输入20个字".
                remainingCount = maxLength - editable.length();
                tvTip.setText(FormatUtils.format("您还可以输入%d个字", remainingCount));
                // 光标开始位置
                selectionStart = edContent.getSelectionStart();
                selectionEnd = edContent.getSelectionEnd();
                // On overflow, the character just before the cursor is removed and the text is set
                // back. setText fires this watcher again, so the nested pass sees the shortened
                // text and rewrites the counter.
                if (temp.length() > maxLength) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edContent.setText(editable);
                    edContent.setSelection(tempSelection);
                }
            }
        });

    }

    /**
     * Lays out the comma-separated tags as wrapping chips that flow left to right.
     */
    private void setupTagList(RecyclerView rvTagWords, String tags) {

        // With no tags, the adapter is given a null list and no layout manager is set.
        if (TextUtils.isEmpty(tags)) {
            rvTagWords.setAdapter(new SimpleTagAdapter(null));
            return;
        }
        String[] split = tags.split(",");
        // Happens when the string holds only commas, e.g. ",," splits to an empty array because
        // Java's split drops trailing empty parts; the list is then left unchanged.
        if (split.length == 0) return;
        FlexboxLayoutManager flexboxLayoutManager = new MyFlexboxLayoutManager(hostContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvTagWords.setLayoutManager(flexboxLayoutManager);
        rvTagWords.setAdapter(new SimpleTagAdapter(Arrays.asList(tags.split(","))));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.collector_ac_publish;
    }

    @Override
    public void showLoading(String msg) {
        // The msg argument is ignored and the loading dialog is shown with empty text.
        LoadingHelper.show(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismiss();
    }

    /**
     * Maps the launch type to a title, stores the ids that submit later needs and starts the
     * matching detail request. Each type reads different keys: 1 reads "albumId", 2 reads
     * "collection_group_id", and 4 reads both "gid" and "collection_group_id".
     */
    private void handleLaunchArgs(Bundle args) {
        if (args == null) return;
        int type = args.getInt("type");
        publishType = type;
        switch (type) {

            case 1:
                topBar.setTitle("点评专辑");
                //1 专辑 2 采集群点评商品  4 素材点评
                albumId = args.getString("albumId");
                getPresenter().getAlbumDetail(albumId);

                break;
            case 2:
                topBar.setTitle("点评采集群");
                collectionGroupId = args.getString("collection_group_id");
                getPresenter().getCollectGroupDetail(collectionGroupId);
                break;
            case 4:
                topBar.setTitle("点评素材");
                materialId = args.getString("gid");
                collectionGroupId = args.getString("collection_group_id");
                getPresenter().getMaterialDetail(collectionGroupId, materialId);
                break;
            // Any other type loads nothing and keeps the general title; submit then posts only a
            // tracking event with an empty comment type.
            default:

        }
    }

    @Override
    protected void initView() {

        // May be null when the caller passed no bundle, and handleLaunchArgs returns early in that
        // case.
        Bundle bundleExtra = this.getIntent().getBundleExtra(BundleKeys.BUNDLE_DATA);

        // The general title first, so the title of the reviewed kind set below stays.
        topBar.setTitle("发布点评");
        handleLaunchArgs(bundleExtra);

        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(this::onBackClicked);
        // The text button in the top bar is the page's only publish trigger.
        Button rightButton = topBar.addRightTextButton("发布", R.id.qmui_topbar_item_right_menu1);
        rightButton.setTextSize(13);
        rightButton.setTextColor(getApplicationContext().getResources().getColor(R.color.t_1));
        rightButton.setOnClickListener(this::onSubmitClicked);
        bindContentWatcher();

        // Page-view tracking event, posted on the default EventBus with the same event code that
        // submit uses.
        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("commentPage", "点评页面"));
        EventBus.getDefault().post(eventBusBean);


    }

    @Override
    public void showToast(String msg) {

        ToastUtils.show(msg);
    }

    @Override
    public void onPublishSuccess() {
        showToast("点评已发布！");
        finish();
    }

    /**
     * Fills the album section: its label is used both as the tag chips and as the name text, and
     * then the author and up to three goods thumbnails are shown.
     */
    @Override
    public void onAlbumDetailLoaded(AlbumDetailListBean albumDetailListBean) {
        // A null result leaves the album section in its layout state.
        if (albumDetailListBean == null) return;

        layoutAlbum.setVisibility(View.VISIBLE);

        setupTagList(rvTags, albumDetailListBean.getLabel());
        tvAlbumGroupName.setText( albumDetailListBean.getLabel());
        if (albumDetailListBean.getUser_info()!=null) {
            tv_group_album_name.setText(albumDetailListBean.getUser_info().getNickname());
            ImageLoader.loadImage(albumDetailListBean.getUser_info().getHead_img(), img_group_icon);
        }
        List<AlbumDetailListBean.Goods> goodsList = albumDetailListBean.getGoods_list();
        // All three thumbnails start INVISIBLE, so slots without a picture keep their space
        // instead of collapsing the row.
        if (goodsList != null && goodsList.size() > 0) {
            layoutAlbumGoodsPic.setVisibility(View.VISIBLE);
            imgMetrialAlbumTextEmpty.setVisibility(View.INVISIBLE);
            imgMetrialAlbumImgEmpty.setVisibility(View.INVISIBLE);
            imgMetrialAlbumVideoEmpty.setVisibility(View.INVISIBLE);
            int size = goodsList.size();
            // Traced: 1 item shows only the first thumbnail; 2 show the first two; 3 show all
            // three plus "共3款". The count text is set only when there are at least three items.
            if (size <= 3) {
                imgMetrialAlbumTextEmpty.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(goodsList.get(0).getPic(), imgMetrialAlbumTextEmpty);
                if (size >= 2) {
                    imgMetrialAlbumImgEmpty.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(goodsList.get(1).getPic(), imgMetrialAlbumImgEmpty);
                }
                if (size >= 3) {
                    tvMetrialAlbumVideoCount.setText(FormatUtils.format("共%d款", size));
                    imgMetrialAlbumVideoEmpty.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(goodsList.get(2).getPic(), imgMetrialAlbumVideoEmpty);
                }
            } else {
                imgMetrialAlbumTextEmpty.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(goodsList.get(0).getPic(), imgMetrialAlbumTextEmpty);
                imgMetrialAlbumImgEmpty.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(goodsList.get(1).getPic(), imgMetrialAlbumImgEmpty);
                tvMetrialAlbumVideoCount.setText(FormatUtils.format("共%d款", size));
                imgMetrialAlbumVideoEmpty.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(goodsList.get(2).getPic(), imgMetrialAlbumVideoEmpty);

            }
        }else {
            // With a null or empty goods list, the thumbnail row is removed from the layout
            // entirely.
            layoutAlbumGoodsPic.setVisibility(View.GONE);



        }


    }

    @Override
    public void onCollectGroupLoaded(FocusListBean.CollectGroup collectionGroupBean) {

        if (collectionGroupBean != null) {

            lauout_group.setVisibility(View.VISIBLE);
            tvGroupName.setText(collectionGroupBean.getGroup_name());
            tvGroupDesc.setText(collectionGroupBean.getContent());
            tvGoodsCount.setText(collectionGroupBean.getGoods_count());
            tvGroupPushCount.setText(collectionGroupBean.getGroup_push_count());
        }

    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    public void onMaterialLoaded(PublishGroupBean data) {

        if (data != null) {

            layoutColGroupMetrail.setVisibility(View.VISIBLE);
            tvGroupMetrailName.setText("来自于：" + data.getGroup_name());
            tvGroupMetrailPushCount.setText(data.getGroup_push_count());
            tvGoodsMetrailCount.setText(data.getGoods_count());
            PublishGroupBean.MaterialBean material = data.getMaterial();
            if (material != null) {

                List<FocusListBean.MaterialContent> imgArr = material.getImg_arr();
                List<FocusListBean.MaterialContent> textArr = material.getText_arr();
                List<FocusListBean.MaterialContent> videoArr = material.getVideo_arr();

                // The first image is the preview and the label gives the total, e.g. three images
                // give "图片X3". With none, a placeholder picture is shown and the counter is
                // hidden.
                if (imgArr != null && imgArr.size() > 0) {
                    ImageLoader.loadImage(imgArr.get(0).getContent(), imgMetrialImgEmpty);
                    tvMetrialImgCount.setText(FormatUtils.format("图片X%d", imgArr.size()));
                    tvMetrialImgCount.setVisibility(View.VISIBLE);
                } else {
                    tvMetrialImgCount.setVisibility(View.GONE);
                    ImageLoader.loadRes(R.mipmap.ic_metrial_empty_img, imgMetrialImgEmpty);
                    tvMetrialImgCount.setText(FormatUtils.format("图片X%d", 0));
                    tvMetrialImgCount.setVisibility(View.GONE);

                }
                // The first text entry is shown as the preview. With none, the preview is hidden
                // and the counter is set to "文案X0" without changing its visibility.
                if (textArr != null && textArr.size() > 0) {
                    tvMetrialText.setText(textArr.get(0).getContent());
                    tvMetrialTextCount.setText(FormatUtils.format("文案X%d", textArr.size()));

                } else {
                    tvMetrialText.setText("");
                    tvMetrialText.setVisibility(View.GONE);
                    tvMetrialTextCount.setText(FormatUtils.format("文案X%d", 0));

                }
                // The first video entry's content is loaded as the preview picture. With none, a
                // placeholder is shown and the counter is hidden.
                if (videoArr != null && videoArr.size() > 0) {
                    ImageLoader.loadImage(videoArr.get(0).getContent(), imgMetrialVideoEmpty);

                    tvMetrialVideoCount.setVisibility(View.VISIBLE);
                    tvMetrialVideoCount.setText(FormatUtils.format("视频X%d", videoArr.size()));
                } else {
                    tvMetrialVideoCount.setVisibility(View.GONE);
                    tvMetrialVideoCount.setText(FormatUtils.format("视频X%d", 0));
                    ImageLoader.loadRes(R.mipmap.ic_metrial_empty_video, imgMetrialVideoEmpty);
                }


            }

            //商品信息
            PublishGroupBean.GoodsInfoBean goodsInfo = data.getGoods_info();
            if (goodsInfo != null) {
                tvGoodsTitle.setText(goodsInfo.getD_title());
                tvPrice.setText(PriceUtils.formatPrice(goodsInfo.getJiage()));
                ImageLoader.loadImage(goodsInfo.getPic(), imgGoods);
                String quJine = goodsInfo.getQuan_jine();

                // A missing coupon amount or the exact string "0" leaves the coupon label blank;
                // any other value is formatted and followed by "元券".
                if (TextUtils.isEmpty(quJine) || TextUtils.equals("0", quJine)) {


                    tvCoupon.setText("");
                } else {
                    tvCoupon.setText(FormatUtils.format("%s元券", PriceUtils.formatAmount(quJine)));

                }


                if (!TextUtils.isEmpty(goodsInfo.getYongjin())) {
                    String total = PriceUtils.formatPrice(goodsInfo.getYongjin());
                    tvYongjin.setText(total);

                } else {
                    tvYongjin.setText("");

                }

                // The sales figure must be a plain integer string, because Integer.parseInt throws
                // NumberFormatException on anything else.
                if (!TextUtils.isEmpty(goodsInfo.getXiaoliang())) {

                    String s = DecimalUtil.formatCount(Integer.parseInt(goodsInfo.getXiaoliang()));
                    String format = String.format("月销 %s 件", s);
                    SpannableString spannableString = new SpannableString(format);
                    // Finds where the number sits so that only the number gets coloured. For
                    // example, with s "356" the text is "月销 356 件", the index is 3, and the span
                    // covers characters 3 to 6.
                    int index = format.indexOf(s);
                    spannableString.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(com.lordatix.basekit.R.color.t_10)),
                            index, index + s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvSellCount.setText(spannableString);

                } else {
                    tvSellCount.setText("");

                }

            }
        }


    }

    /**
     * Closes the page first and then reports the click to the analytics SDK.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {

        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Runs the publish logic and then reports the click to the analytics SDK.
     */
    @SensorsDataInstrumented
    private void onSubmitClicked(View view) {


        submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks that the review is not empty, sends it through the presenter call that matches
     * publishType, and posts a click tracking event labelled with the kind of subject.
     */
    private void submit() {

        String content = edContent.getText().toString();
        // Only a zero-length review is rejected, so text made of spaces alone passes. No tracking
        // event is posted on this path.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您的点评");
            return;
        }

        String tip = "";
        // Uses the ids stored by handleLaunchArgs; an id missing from the launch bundle reaches
        // the presenter as null.
        switch (publishType) {
            case 1: {
                //专辑
                getPresenter().publishAlbumComment(getApplicationContext(), albumId, content);
                tip = "专辑";
            }
            break;
            case 2: {

                // A group comment sends only the group id, while the type 4 branch also sends the
                // material id.
                getPresenter().publishGroupComment(getApplicationContext(), collectionGroupId,  content);

                tip = "商品";
            }
            break;
            case 4:
                //素材
                getPresenter().publishMaterialComment(getApplicationContext(), collectionGroupId, materialId, content);
                tip = "素材";

                break;
            default:

                break;
        }
        // Posted right after the request is started, so it is sent whether or not the publish
        // later succeeds.
        EventBusBean eventBus = new EventBusBean(100000);
        Map<String, String> params = new HashMap<>();
        params.put("commentType", tip);

        eventBus.setObjects(TrackUtil.TrackEvents.buildEvent("commentPageClick", "发布点评", params));
        EventBus.getDefault().post(eventBus);

    }
}
