/*
 * Shows a bottom-anchored, full-width dialog that lists comments for one goods id, loaded ten at a
 * time from PlatDetailsApi into a CommentAdapter inside a SmartRefreshLayout. The goods id comes
 * from the arguments bundle that newInstance sets; onCreateView reads it, builds the views and
 * starts the first load through refreshData. Pull-to-refresh resets the page to 1 and empties the
 * list, while load-more advances the page before requesting it. failLoad rolls the page back when
 * a request fails. Every subscription joins a CompositeDisposable that is disposed in
 * onDestroyView.
 */
package com.lordatix.plat_details_lib.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.GDSelectorListResponse;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.netkit.converter.ApiErrorHandler;
import com.lordatix.netkit.converter.ResponseConsumer;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.adapter.CommentAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import api.PlatDetailsApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailsSeleotorListDialog extends DialogFragment {

    private AppCompatTextView titleText;
    private String goodsId;
    /**
     * 1-based number of the latest requested page. loadNextPage advances it before sending the
     * request, so while a load-more is in flight it already names that page.
     */
    private int page = 1;
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private CommentAdapter commentAdapter;

    private void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data. Successful loads append with addData, and refreshData
        // empties it with setNewData(null).
        rv.setAdapter(commentAdapter = new CommentAdapter(null));
        commentAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void loadComments(final String goodsid, final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsid);
        params.put("page", page + "");
        // The page size is fixed at 10 here; the stop check in onSuccess compares the adapter size
        // against the server's total_real rather than counting pages.
        params.put("size", "10");
        addDisposable(PlatDetailsApi.INSTANCE
                .getComments(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BaseResult<GDSelectorListResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<GDSelectorListResponse> result) {
                        // finishRefresh runs on every outcome, so the pull header stops even when
                        // this response answers a load-more.
                        refreshLayout.finishRefresh();
                        // Only code 1 counts as success. Any other code shows the server message
                        // and is handled like a failed load.
                        if (result.getCode() == 1) {
                            if (result.getData().getList() != null) {
                                commentAdapter.addData(result.getData().getList());
                                int total = result.getData().getTotal();
                                int totalReal = result.getData().getTotal_real();
                                // The title shows total, but paging stops on total_real. For
                                // example, with total 120 and total_real 25, after three pages the
                                // adapter holds 30 ≥ 25, so no more data is marked while the title
                                // still says 120.
                                setTitleCount(total + "");
                                if (commentAdapter.getData().size() >= totalReal) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                            } else {
                                // A null list ends paging the same way as reaching total_real.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                            // This is the captured page parameter (the page this request asked
                            // for), not the field, so failLoad can tell whether the field has
                            // moved on.
                            failLoad(page);
                        }
                    }
                }, new ApiErrorHandler() {
                    @Override
                    protected void onTokenError() {
                        refreshLayout.finishRefresh();
                        failLoad(page);
                    }

                    @Override
                    protected void onApiError(int errorCode, String message) {
                        ToastUtils.show(message);
                        refreshLayout.finishRefresh();
                        failLoad(page);
                    }

                    @Override
                    protected void onError(int code, String message) {
                        refreshLayout.finishRefresh();
                        failLoad(page);
                    }
                }));
    }

    /**
     * Marks the load-more as failed and undoes the increment from loadNextPage, but only if the
     * field still equals the failed page. For example, if page 3 fails while page is 3, it becomes
     * 2 and the next load-more retries page 3. If a refresh has reset page to 1 meanwhile, it is
     * left alone, and page 1 is never decremented.
     */
    private void failLoad(int requestedPage) {
        refreshLayout.finishLoadMore(false);
        if (requestedPage > 1 && page == requestedPage) {
            page = requestedPage - 1;
        }
    }

    private void readArguments(Bundle arguments) {
        // Without arguments goodsId stays null and is sent as the goodsid parameter.
        if (arguments != null) {
            goodsId = arguments.getString("goodsid");
        }
    }

    private void initViews(View view) {
        // setupRecyclerView must run before refreshData at the end of this method, because
        // refreshData calls setNewData on the adapter it creates.
        rv = (RecyclerView) view.findViewById(R.id.rv);
        setupRecyclerView(rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        titleText = (AppCompatTextView) view.findViewById(R.id.tv_title);
        view.findViewById(R.id.img_close).setOnClickListener(v -> onCloseClick(v));
        // Load-more is routed to the private onRefresh(RefreshLayout), which fetches the next
        // page; the pull-to-refresh listener is the anonymous one below.
        refreshLayout.setOnLoadMoreListener(layout -> onRefresh(layout));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any pending load-more state before refreshData resets the list and the
                // page.
                refreshLayout.finishLoadMore(true);
                refreshData();
            }
        });
        // Starts the first load as soon as the views exist.
        refreshData();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks on the user area of an item whose uid is non-empty navigate and report
        // tracking.
        if (view.getId() == R.id.layout_user_
                && !TextUtils.isEmpty(commentAdapter.getItem(position).getUid())) {
            NavigationUtils.toUserCenter(getActivity(), commentAdapter.getItem(position).getUid());

            // Report the avatar click for tracking
            EventBusBean dataMessageBus = new EventBusBean(100000);
            Map<String, String> map = new HashMap<>();
            map.put("personid", commentAdapter.getItem(position).getUid());
            // The tracking payload carries the clicked uid under personid and rides in an
            // EventBusBean built with code 100000 for whichever subscriber handles that code.
            dataMessageBus.setObjects(TrackUtil.TrackEvents.buildEvent("tkRecommendClick", "选品官头像", map));
            EventBus.getDefault().post(dataMessageBus);
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // The dialog closes first, then the click is reported to Sensors.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * Incrementing first means a failed request leaves page ahead by one until failLoad restores
     * it.
     */
    private void loadNextPage() {
        page++;
        loadComments(goodsId, page);
    }

    private void noOp() {
        // nop
    }

    /**
     * Stores the id under the same "goodsid" key that readArguments reads back.
     */
    public static GoodsDetailsSeleotorListDialog newInstance(String goodsid) {
        GoodsDetailsSeleotorListDialog fragment = new GoodsDetailsSeleotorListDialog();
        Bundle args = new Bundle();
        args.putString("goodsid", goodsid);
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissDialog() {
        dismiss();
    }

    private void refreshData() {
        // Resetting page, clearing the list and reloading page 1 together ensure old pages are not
        // mixed with the new first page.
        page = 1;
        commentAdapter.setNewData(null);
        loadComments(goodsId, page);
    }

    /**
     * An empty count shows a dash placeholder. Otherwise the count is formatted into the title and
     * its first occurrence is colored with t_1. For example, count "12" colors the two characters
     * starting where indexOf finds "12".
     */
    private void setTitleCount(String count) {
        if (TextUtils.isEmpty(count)) {
            titleText.setText("共有 - 位淘客推荐了该商品，以下为选品官点评");
        } else {
            String text = FormatUtils.format("共有 %s 位淘客推荐了该商品，以下为选品官点评", count);
            SpannableString spannableString = new SpannableString(text);
            int index = text.indexOf(count);
            spannableString.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.t_1)), index, index + count.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleText.setText(spannableString);
        }
    }

    /**
     * Created lazily by addDisposable and shared by every load request.
     */
    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        // Dispose runs at most once here. In RxJava, a disposed CompositeDisposable disposes
        // anything added to it later straight away.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog theme before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_goods_de_selector_comments, container);
        // Arguments must be read before initViews, because initViews immediately requests comments
        // with goodsId.
        readArguments(getArguments());
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearDisposables();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists here, so the dim, full width, content height, bottom gravity
        // and slide animation can be applied to it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    /**
     * 给Fragment设置是否可见
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each lifecycle override below calls super and then forwards the same event to
        // FragmentTrackHelper for Sensors page tracking.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
