/*
 * Bottom-panel dialog that lists the collection groups for one goods id in pages of 10, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. The goods id comes from the arguments
 * that newInstance sets, and it is read before the views are built, because building them requests
 * page 1 at once. Refresh goes through reloadFirstPage and load-more through loadNextPage; both
 * end in requestGroups, whose callbacks fill the adapter and finish the layout. Requests are held
 * in a CompositeDisposable that is cleared when the view is destroyed. Tapping a group opens its
 * detail page and posts a tracking event on EventBus.
 */
package com.lordatix.plat_details_lib.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.GoodsCollectionGroupListResponse;
import com.lordatix.basekit.mvp.BaseApplication;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.netkit.converter.ConverterCallback;
import com.lordatix.netkit.converter.ResponseConsumer;
import com.lordatix.plat_details_lib.adapter.GoodsCollectAdapter;
import com.lordatix.uikit.R;
import com.lordatix.uikit.LoadingHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import constants.BundleKeys;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import remote.DdqLiveListContract;

public class GoodsDetailsCollectListDialog extends DialogFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Created on first use by addDisposable; it holds every request that requestGroups starts.
     */
    private CompositeDisposable disposables;

    private String goodsId;
    /**
     * 1-based page of the latest request. loadNextPage advances it before asking, and
     * onRequestFailed steps it back when a load-more fails.
     */
    private int page = 1;

    /**
     * Optional; only the last listener passed to setDismissListener is kept.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private GoodsCollectAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the style takes effect; onStart later
        // resizes the window into a bottom panel.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_goods_de_collect, container);
        // The arguments must be read before initViews, which requests page 1 right away and sends
        // goodsId with it.
        readArguments(getArguments());
        initViews(view);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void setupRecyclerView(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, and it must exist before reloadFirstPage runs, because
        // that method clears it.
        recycler.setAdapter(adapter = new GoodsCollectAdapter(null));
        adapter.setOnItemClickListener(this::onGroupItemClick);
        reloadFirstPage();
    }

    private void requestGroups(String goodsId, int page, boolean refresh) {
        LoadingHelper.show(getActivity(),"");
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsid", goodsId);
        params.put("page", page + "");
        params.put("size", "10");
        // Runs the call on the io scheduler and delivers results on the main thread, since the
        // callbacks touch refreshLayout and adapter. The subscription is kept so that
        // onDestroyView can cancel it.
        addDisposable(DdqLiveListContract.INSTANCE.getCollectionGroupList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BaseResult<GoodsCollectionGroupListResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<GoodsCollectionGroupListResponse> bean) {
                        LoadingHelper.dismiss();
                        // Only code 1 counts as success. A refresh then replaces the list with
                        // whatever came back, even an empty or null list. Any other code shows the
                        // server message and is handled like a failed request.
                        if (bean.getCode() == 1) {
                            //判断是否是刷新
                            if (refresh) {
                                //刷新需要关闭刷新动画
                                refreshLayout.finishRefresh();
                                //将数据写入adapter
                                adapter.setNewData(bean.getData().getList());
                            } else {
                                // On load-more, an empty or null page ends paging: the footer
                                // reports that there is no more data, and page is not stepped
                                // back.
                                if (bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    adapter.addData(bean.getData().getList());
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            ToastUtils.show(bean.getMsg());
                            onRequestFailed(refresh);
                        }
                    }
                }, new ConverterCallback() {
                    // A token error or a general error hides the loading indicator and ends the
                    // refresh or load-more, with no message shown.
                    @Override
                    protected void onTokenError() {
                        //隐藏进度条
                        LoadingHelper.dismiss();
                        onRequestFailed(refresh);
                    }

                    @Override
                    protected void onError(int code, String errorMsg) {
                        //隐藏进度条
                        LoadingHelper.dismiss();
                        onRequestFailed(refresh);
                    }

                    // Unlike the two callbacks above, this one shows errorMsg and does not call
                    // onRequestFailed, so the refresh or load-more is not finished here and page
                    // keeps its advanced value.
                    @Override
                    protected void onApiError(int errorCode, String errorMsg) {
                        //隐藏进度条
                        LoadingHelper.dismiss();
                        ToastUtils.show(errorMsg);
                    }
                }));
    }
    /**
     * Marks the refresh or load-more as failed. Only a load-more steps page back, undoing the
     * increment made in loadNextPage: if page 3 fails, page returns to 2 and the next load-more
     * asks for 3 again. A refresh needs no rollback because reloadFirstPage always sets page to 1.
     */
    private void onRequestFailed(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
            page -= 1;
        }
    }

    private void placeholder(){

    }
    private void readArguments(Bundle arguments) {
        if (arguments != null) {
            // The key must match the one newInstance writes; with no arguments, goodsId stays
            // null.
            goodsId = arguments.getString("goodsid");
        }
    }


    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(com.lordatix.plat_details_lib.R.id.refreshLayout);
        // Pulling up loads the next page through onRefresh; pulling down is handled by the
        // listener below.
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setEnableLoadMore(true);
                reloadFirstPage();
            }
        });
        setupRecyclerView(recyclerView);
        view.findViewById(R.id.img_close).setOnClickListener(this::onCloseClick);
    }


    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter field rather than the callback's adapter parameter. It
        // then builds a CollectGroup that holds only the group id and name, with empty strings,
        // one "0", the int 0 and three nulls everywhere else.
        GoodsCollectionGroupListResponse.Data gid = this.adapter.getItem(position);
        //组装数据
        FocusListBean.CollectGroup collectGroup = new FocusListBean.CollectGroup(gid.getGroup_id(), "", "",
                gid.getName(),
                "", "", "", 0, "", "", "", "", "",
                "", "", "", "", "0", null, null, null);
        //open page
        Bundle bundle = new Bundle();
        // gid carries this dialog's goods id, while collection_group_id and the parcelable group
        // carry the group that was tapped.
        bundle.putString("gid", goodsId);
        bundle.putString("collection_group_id", gid.getGroup_id());
        bundle.putParcelable(BundleKeys.GROUP, collectGroup);
        NavigationUtils.toCollectGroupDetail(BaseApplication.Companion.getContext(), bundle);
        //发送统计事件
        EventBusBean busBean = new EventBusBean(100000);
        // The tracking event carries the group id under groupid and is posted on the default
        // EventBus, wrapped in an EventBusBean with code 100000.
        Map<String, String> params = new HashMap<>();
        params.put("groupid", gid.getGroup_id());
        busBean.setObjects(TrackUtil.TrackEvents.buildEvent("groupRecommendClick", "采集群详情", params));
        EventBus.getDefault().post(busBean);
    }


    /**
     * This calls loadNextPage, so each call asks for the page after the last one loaded.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // Dismissing also runs onDismiss, which forwards the event to any listener set through
        // setDismissListener.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * page moves forward before the request is sent and a failed request moves it back. For example,
     * after the first load a call asks for page 2.
     */
    private void loadNextPage() {
        page += 1;
        requestGroups(goodsId, page, false);
    }

    public static GoodsDetailsCollectListDialog newInstance(String goodsid) {
        GoodsDetailsCollectListDialog goodsDetailsCollectListDialog = new GoodsDetailsCollectListDialog();
        Bundle bundle = new Bundle();
        // Stored under goodsid, the key that readArguments looks up; because fragment arguments
        // survive recreation, the dialog still finds its goods id after being rebuilt.
        bundle.putString("goodsid", goodsid);
        goodsDetailsCollectListDialog.setArguments(bundle);
        return goodsDetailsCollectListDialog;
    }

    private void reloadFirstPage() {
        // Resets paging and empties the list before the request, so old rows are not shown while
        // page 1 loads.
        page = 1;
        adapter.setNewData(null);
        requestGroups(goodsId, page, true);
    }

    private void dismissDialog() {
        dismiss();
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void cancelRequests() {
        if (disposables != null && !disposables.isDisposed()) {
            // clear() disposes every pending request but leaves the container usable for later
            // requests, unlike dispose().
            disposables.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests once the views are gone, so no callback reaches the destroyed
        // refreshLayout or adapter.
        cancelRequests();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This override and the pause, resume and visibility overrides only add Sensors Data
        // tracking after the normal super call.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {

        // super.onStart() shows the dialog, so the window is adjusted after it: full width, height
        // fitted to the content, anchored to the bottom, dimmed to 0.7 and given the
        // BottomAnimation style.
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = win.getAttributes();
        windowParams.dimAmount = 0.7f;
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowParams.gravity = Gravity.BOTTOM;
        win.setAttributes(windowParams);
        win.setWindowAnimations(R.style.BottomAnimation);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
