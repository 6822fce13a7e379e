/*
 * Shows a product's promotion materials in one or two pages, switched through a segment tab bar.
 * newInstance packs goods details, privilege and picture URLs into arguments, and initView puts
 * the status view into its loading state and reads those arguments back. lazyLoad calls loadData,
 * which asks the presenter for materials. The result comes back through showMaterials, which
 * builds the pages and marks success, or through onError, which shows the error state whose retry
 * runs loadData again.
 */
package com.lordatix.plat_details_lib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lordatix.basekit.Constants;
import com.lordatix.basekit.adapter.FragmentAdapter;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.PurePushBean;
import com.lordatix.basekit.mvp.LazyLoadByJavaFragment;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.contract.SocialContract;
import com.lordatix.plat_details_lib.presenter.SocialGroupPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.flyco.tablayout.SegmentTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群推广
 */
public class SocialGroupFragment extends LazyLoadByJavaFragment<SocialGroupPresenter> implements SocialContract.View2 {
    /**
     * These three fields are assigned by SocialGroupFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R2.id.segment_tab_layout)
    SegmentTabLayout segmentTabLayout;
    @BindView(R2.id.child_viewpager)
    ViewPager child_viewpager;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Two titles are used when the selected-materials list has items, and the single title is used
     * when it does not.
     */
    private String[] defaultTabTitles = {"默认素材", "精推素材"};
    private String[] singleTabTitles = {"默认素材"};
    private GoodsDetailsEntity goodsDetails;
    private PrivilegeBean privilege;
    /**
     * readArguments replaces this list with the "tbPics" argument, which is null if that key was
     * not stored.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**{@link com.lordatix.plat_details_lib.contract.SocialContract.View2} implementation for success data show*/
    @Override
    public void showMaterials(PurePushBean purePushBean) {
        // Both child fragments are created here, but the second is added only when the list has
        // items. For example, a null or empty list gives one page with the tab bar hidden, and a
        // list of three items gives two pages and two tabs.
        DefaultMeterialFragment defaultFragment = DefaultMeterialFragment.newInstance(goodsDetails, privilege, purePushBean, picUrls);
        OfChoiseMeterialFragment ofChoiseFragment = OfChoiseMeterialFragment.newInstance(goodsDetails, privilege, purePushBean);
        List fragments = new ArrayList<>();
        fragments.add(defaultFragment);
        if (purePushBean.getList() == null || purePushBean.getList().isEmpty()) {
            segmentTabLayout.setTabData(singleTabTitles);
            segmentTabLayout.setVisibility(View.GONE);
        } else {
            segmentTabLayout.setVisibility(View.VISIBLE);
            segmentTabLayout.setTabData(defaultTabTitles);
            fragments.add(ofChoiseFragment);
        }
        child_viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, 1 or 2, so no page is destroyed when the user switches
        // tabs.
        child_viewpager.setOffscreenPageLimit(fragments.size());
        child_viewpager.addOnPageChangeListener(new ChildPageChangeListener(this));
        segmentTabLayout.setOnTabSelectListener(new TabSelectListener(this));
        loadStatusView.success();
    }

    /**
     * The "tbPics" key and the two Constants keys must match the keys that readArguments reads.
     */
    public static SocialGroupFragment newInstance(GoodsDetailsEntity goodsDetails, PrivilegeBean privilege, ArrayList<String> tbPics) {
        Bundle args = new Bundle();
        args.putParcelable(Constants.KEY_GOODS_DETAILS, goodsDetails);
        args.putParcelable(Constants.KEY_PRIVILEGE, privilege);
        args.putStringArrayList("tbPics", tbPics);
        SocialGroupFragment fragment = new SocialGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When goodsDetails is null, nothing is requested and the status view stays in loading. A null
     * privilege sends an empty string instead of its tpwd.
     */
    private void loadData() {
        if (goodsDetails != null) {
            getPresenter().loadMaterials(getActivity(),goodsDetails.getGoods_info().getId(), privilege == null ? "" : privilege.getTpwd());
        }
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    @Override
    public void onError(Throwable errMsg) {
        // The base handling runs first, and then the error state offers the retry set up in
        // initView.
        super.onError(errMsg);
        loadStatusView.error();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_social_group;
    }

    @Override
    protected SocialGroupPresenter createPresenter() {
        return new SocialGroupPresenter();
    }

    @Override
    protected void initView(View root) {
        loadStatusView.loading();
        // Retry calls loadData again with the arguments already read. The tracking call only
        // records the click for analytics.
        loadStatusView.setRetryClickListener(view -> {
            loadData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // goodsDetails and privilege stay null until this runs, so any loadData call made earlier
        // does nothing.
        readArguments(getArguments());
    }

    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            goodsDetails = arguments.getParcelable(Constants.KEY_GOODS_DETAILS);
            privilege = arguments.getParcelable(Constants.KEY_PRIVILEGE);
            picUrls = arguments.getStringArrayList("tbPics");
        }
    }
}
