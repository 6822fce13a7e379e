/*
 * Shows two lists in one fragment: a horizontal row of recommended users to follow and a vertical
 * feed from followed users. Every onResume reloads both through refreshFocusList, and a follow or
 * unfollow that the server accepts reloads them again so the new state shows. A logged-out user
 * still gets the recommended row, but the feed is cleared and following first sends them to login.
 * All requests are bound with bindAutoDispose, and errors go to onError.
 */
package com.lordatix.plat_home_lib.index.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lordatix.basekit.entity.RecommendFocusBean;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.mvp.BasePresenter;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.ApiService;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.R2;
import com.lordatix.plat_home_lib.adapter.FocusDynamicAdapter;
import com.lordatix.plat_home_lib.adapter.FocusUserAdapter;

import java.util.HashMap;
import java.util.Map;

public class IndexFocusFragment extends BaseMvpFragment<BasePresenter> {

    /**
     * Filled by IndexFocusFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R2.id.worth_focus_rv)
    RecyclerView worth_focus_rv;

    @BindView(R2.id.can_focus_layout)
    LinearLayout can_focus_layout;

    @BindView(R2.id.close_focus_img)
    ImageView close_focus_img;

    @BindView(R2.id.my_focus_rv)
    RecyclerView my_focus_rv;

    /** 值得关注的人；我关注的人的动态 */
    private FocusUserAdapter worthAdapter;
    private FocusDynamicAdapter focusAdapter;

    public static IndexFocusFragment newInstance() {
        // The arguments bundle is empty; the fragment reads nothing from it.
        Bundle bundle = new Bundle();
        IndexFocusFragment fragment = new IndexFocusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Hides only the recommendation area; refreshFocusList still loads its data.
        close_focus_img.setOnClickListener(v -> can_focus_layout.setVisibility(View.GONE));

        setAdapter();
    }

    private void setAdapter() {
        worth_focus_rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // Both adapters start with no data and are filled by refreshFocusList.
        worthAdapter = new FocusUserAdapter(null);
        // A click on an item's child view toggles the follow state of the user at that position.
        worthAdapter.setOnItemChildClickListener((adapter, view, position) -> toggleFollow(worthAdapter.getItem(position)));
        worth_focus_rv.setAdapter(worthAdapter);
        my_focus_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        focusAdapter = new FocusDynamicAdapter(null);
        my_focus_rv.setAdapter(focusAdapter);
    }

    /** Follows the user, or unfollows one already followed; asks for a login first. */
    private void toggleFollow(RecommendFocusBean user) {
        // Without a login no request is sent; the user sees a toast and goes to login.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtils.show(getString(R.string.home_focus_login_first));
            NavigationUtils.toLogin(getActivity(), null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getUserInfo().getToken());
        params.put("follow_user_uid", user.getUid());
        ApiService service = ApiController.INSTANCE.getService();
        (user.getFollow_status() == 1 ? service.cancleFollow(params) : service.postFollow(params))
                .compose(RxSchedulers.Companion.io_main_flowable())
                .as(bindAutoDispose())
                .subscribe(result -> {
                    // Code 1 means accepted, and both lists are reloaded; any other code shows the
                    // server message.
                    if (result.getCode() == 1) {
                        refreshFocusList();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }, this::onError);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragemnt_index_focus;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFocusList();
    }

    private void refreshFocusList(){
        // The recommended list is requested whether or not the user is logged in.
        ApiController.INSTANCE.getService().getRecommendFocusList()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(bindAutoDispose())
                .subscribe(list -> worthAdapter.setNewData(list), this::onError);
        // Only a logged-in user has follows.
        if (!UserManager.getInstance().isLogin()) {
            // Clearing the feed means a logged-out user sees no leftover entries from an earlier
            // session.
            focusAdapter.setNewData(null);
            return;
        }
        // Sent with an empty parameter map; judgeData unwraps the response, and only its
        // social_list reaches the adapter.
        ApiController.INSTANCE.getService().getFocusList(new HashMap<>())
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(bindAutoDispose())
                .subscribe(data -> focusAdapter.setNewData(data.getSocial_list()), this::onError);
    }
}
