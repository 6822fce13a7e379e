/*
 * Shows, as a bottom sheet, a paged list of selector records for the goods given by the "tbId"
 * argument, above a header that summarises the user's own recommendation and the selection count.
 * onViewCreated calls resetAndLoad for page 1, and the adapter's load-more callback asks for later
 * pages through loadNextPage. Both paths share the page field and the reloading flag with the
 * response callbacks in loadGoods. The header's cancel link sends a cancel request and, on
 * success, posts a sticky event and closes the dialog. Every request is kept in one
 * CompositeDisposable, which onDestroyView clears.
 */
package com.lordatix.plat_details_lib.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.GoodsDetailsApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.GoodsSelectorResponse;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.ServerTimeUtils;
import com.lordatix.basekit.utinity.TimeUtils;
import com.lordatix.netkit.converter.ResponseConsumer;
import com.lordatix.plat_details_lib.adapter.SelectorRecordAdapter;
import com.lordatix.uikit.R;
import com.lordatix.uikit.SimpleTagAdapter;
import com.lordatix.uikit.LoadingHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoodsReChoiceDoneDialog extends DialogFragment
{
    private RecyclerView tagRecyclerView;
    private AppCompatTextView btnSure;
    /**
     * Runs after the fragment's own dismiss handling in onDismiss. It is set through
     * setDismissListener and may stay null.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Goods identifier read from the "tbId" argument. It is sent as goodsid when loading pages and
     * when cancelling the user's recommendation.
     */
    private String tbId;
    /**
     * Created lazily by addDisposable. disposeRequests clears it without disposing it, so it can
     * still accept new requests.
     */
    private CompositeDisposable disposables;
    private SelectorRecordAdapter adapter;
    /**
     * Last page requested, counting from 1. resetAndLoad sets it to 1, loadNextPage advances it
     * before each request, and onLoadFailed may step it back.
     */
    private int page = 1;
    /**
     * True from resetAndLoad until a code-1 response arrives. While it is true, a successful
     * response replaces the list and rebuilds the header instead of appending rows.
     */
    private boolean reloading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_layout_goods_rec_choice_tag_done, container);
        // Arguments are read before the views are built, so tbId is set before the first request;
        // that request waits for onViewCreated.
        readArguments(getArguments());
        initViews(root);
        return root;
    }

    private void readArguments(Bundle arguments)
    {
        if(arguments != null)
        {
            tbId = arguments.getString("tbId");
        }
    }

    private void initViews(View root) {
        tagRecyclerView = root.findViewById(R.id.rv_tag);
        btnSure = root.findViewById(R.id.btn_sure);

        setupList(tagRecyclerView);

        // The default confirm action only dismisses. setSureClickListener can replace it once the
        // views exist.
        btnSure.setOnClickListener((View.OnClickListener)view->onSureClick(view));
        root.findViewById(R.id.img_close).setOnClickListener((View.OnClickListener)view->onCloseClick(view));
    }

    @SensorsDataInstrumented
    private void onSureClick(View view)
    {
        dismissDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view)
    {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupList(RecyclerView rvList)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvList.setLayoutManager(layoutManager);
        adapter = new SelectorRecordAdapter(null);
        // The adapter calls this when the list reaches its load-more footer. loadMoreComplete,
        // loadMoreEnd and loadMoreFail, called from loadGoods, decide whether it fires again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        },rvList);

        rvList.setAdapter(adapter);
    }

    /**
     * The field advances before the request is made and is moved back if the request fails.
     */
    private void loadNextPage()
    {
        page ++;
        loadGoods(tbId,page);
    }

    private void onLoadFailed(int failedPage)
    {
        adapter.loadMoreFail();
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    /**
     * Stores tbId in the arguments bundle, which the fragment keeps when the system recreates it.
     */
    public static GoodsReChoiceDoneDialog newInstance(String tbId)
    {
        GoodsReChoiceDoneDialog instance = new GoodsReChoiceDoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tbId",tbId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window a bottom sheet: full width, height that wraps its content, anchored to
        // the bottom, background dimmed to 0.7, and the BottomAnimation style for entering and
        // leaving.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping outside cancels the dialog, and that path also reaches onDismiss.
        getDialog().setCanceledOnTouchOutside(true);
        // The first page is requested only here, after initViews has built the adapter that the
        // response fills.
        resetAndLoad();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void resetAndLoad()
    {
        page = 1;
        reloading = true;
        loadGoods(tbId,page);
    }

    /**
     * The page parameter shadows the field. Every callback below therefore compares against, and
     * rolls back, the page this request asked for, even if the field has moved since.
     */
    private void loadGoods(String goodsId,int page)
    {
        // The loading overlay is shown for every page, load-more pages included, and each callback
        // path dismisses it.
        LoadingHelper.show(getActivity(), "");
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        // The page number is sent as a string, with a fixed page size of 10.
        params.put("page", page+"");
        params.put("size", "10");
        GoodsDetailsApi api = GoodsDetailsApi.INSTANCE;
        addDisposable(api.getSelectorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BaseResult<GoodsSelectorResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<GoodsSelectorResponse> data) {
                        LoadingHelper.dismiss();
                        // Code 1 means success. Any other code shows the server message and counts
                        // as a failed page.
                        if (data.getCode() == 1) {

                            //添加头部
                            if(reloading)
                            {
                                reloading = false;
                                // The header is rebuilt from the whole response before the first
                                // page's rows are set.
                                addHeaderView(data.getData());
                                if(data.getData().getData().getList() != null) {
                                    adapter.setNewData(data.getData().getData().getList());
                                }
                            }
                            else
                            {
                                if(data.getData().getData().getList() != null) {
                                    adapter.addData(data.getData().getData().getList());
                                }
                            }

                            // When the requested page equals total_page (for example page 3 of 3),
                            // the adapter shows its end footer and stops asking for more.
                            // Otherwise the next scroll to the footer calls loadNextPage.
                            if(data.getData().getData().getTotal_page() == page)
                            {
                                adapter.loadMoreEnd();
                            }
                            else
                            {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            ToastUtils.show(data.getMsg());
                            onLoadFailed(page);
                        }

                    }
                }, new com.lordatix.netkit.converter.ConverterCallback() {
                    // Network, token and API errors all roll back the page, just as a non-1 code
                    // does. Only the API error shows its message.
                    @Override
                    protected void onError(int code, String msg) {
                        LoadingHelper.dismiss();
                        onLoadFailed(page);
                    }

                    @Override
                    protected void onTokenError() {
                        LoadingHelper.dismiss();
                        onLoadFailed(page);
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        LoadingHelper.dismiss();
                        ToastUtils.show(msg);
                        onLoadFailed(page);
                    }
                }));
    }

    private void addHeaderView(GoodsSelectorResponse data)
    {
        // Existing headers are removed first, so each replacing response rebuilds the header. A
        // null response body leaves the list with no header.
        adapter.removeAllHeaderView();

        if(data == null)
        {
            return;
        }

        if(adapter == null || adapter.getHeaderLayoutCount() != 0)
        {
            return;
        }

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.cell_selector_header_top, null);
        LinearLayout layoutTop = headView.findViewById(R.id.layout_top_count);
        AppCompatTextView tvTitle = headView.findViewById(R.id.tv_title);
        RecyclerView rvTags = headView.findViewById(R.id.rv_tags);
        AppCompatTextView tvCancel = headView.findViewById(R.id.tv_cancle);
        AppCompatTextView tvSelfTitle = headView.findViewById(R.id.tv_title1);
        RelativeLayout layoutSelf = headView.findViewById(R.id.layout_self);
        AppCompatTextView tvComments = headView.findViewById(R.id.tv_comments);

        List<String> tags = new ArrayList<>();

        // The own-recommendation block appears only when self data exists. It shows that entry's
        // tags, how long ago it was made, its comment when not empty, and a cancel link.
        if(data.getSelf_data() != null)
        {
            layoutSelf.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(view -> onCancelClick(data,view));

            bindTags(rvTags, data.getSelf_data().getTags());
            // The relative time is measured against ServerTimeUtils.now() rather than the device
            // clock.
            tvSelfTitle.setText(FormatUtils.format("您%s推荐了该商品",TimeUtils.formatRelativeTime(
                    data.getSelf_data().getCreate_time(),
                    ServerTimeUtils.now().getTime())));
            String comments = data.getSelf_data().getComment();
            if(!TextUtils.isEmpty(comments))
            {
                tvComments.setVisibility(View.VISIBLE);
                tvComments.setText(comments);
            }
            else
            {
                tvComments.setVisibility(View.GONE);
            }
        }
        else
        {
            layoutSelf.setVisibility(View.GONE);
        }


        // The count row shows only for a positive selection count. A missing num object or a count
        // of 0 hides it.
        if(data.getNum() != null && data.getNum().getSelection_count() > 0)
        {
            layoutTop.setVisibility(View.VISIBLE);
            tvTitle.setText(FormatUtils.format("已有%s位",data.getNum().getSelection_count()+""));
        }
        else
        {
            layoutTop.setVisibility(View.GONE);
        }

        adapter.addHeaderView(headView);
    }

    @SensorsDataInstrumented
    private void onCancelClick(GoodsSelectorResponse data,View view)
    {
        // The cancel request names the goods by tbId and the recommendation record by the self
        // data id captured when the header was built.
        cancelRecommend(tbId,data.getSelf_data().getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void cancelRecommend(String goodsId,String id)
    {
        LoadingHelper.show(getActivity(), "");
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        params.put("id", id);
        GoodsDetailsApi api = GoodsDetailsApi.INSTANCE;
        addDisposable(api.cancelRecommend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<BaseResult<List>>() {
                    @Override
                    protected void onSuccess(BaseResult<List> data) {
                        LoadingHelper.dismiss();
                        // On code 1 it shows a toast, posts sticky event 60001 (sticky, so
                        // subscribers that register later still receive it) and closes the dialog.
                        // On any failure only the overlay closes and the dialog stays open.
                        if (data.getCode() == 1) {
                            ToastUtils.show("已取消，期待下次推荐");
                            EventBus.getDefault().postSticky(new EventBusBean(60001));
                            dismiss();
                        } else {
                            ToastUtils.show(data.getMsg());
                        }

                    }
                }, new com.lordatix.netkit.converter.ConverterCallback() {
                    @Override
                    protected void onError(int code, String msg) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    protected void onTokenError() {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    protected void onApiError(int code, String msg) {
                        LoadingHelper.dismiss();
                    }
                }));
    }

    /**
     * Tags arrive as one comma-separated string and are shown in a four-column grid. "a,b" shows
     * two tags. An empty string hides the grid, and so does one made only of commas such as ",,",
     * because Java's split drops trailing empty strings and returns no elements.
     */
    private void bindTags(RecyclerView rvTags,String content)
    {
        if(TextUtils.isEmpty(content) || content.split(",").length == 0)
        {
            rvTags.setVisibility(View.GONE);
        }
        else
        {
            rvTags.setVisibility(View.VISIBLE);
            rvTags.setLayoutManager(new GridLayoutManager(getActivity(),4));
            rvTags.setAdapter(new SimpleTagAdapter(Arrays.asList(content.split(","))));
        }
    }

    private void dismissDialog()
    {
        dismiss();
    }

    /**
     * Does nothing until onCreateView has set btnSure. After that it replaces onSureClick as the
     * confirm handler.
     */
    public void setSureClickListener(View.OnClickListener listener)
    {
        if(btnSure != null)
        {
            btnSure.setOnClickListener(listener);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener)
    {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(dismissListener != null)
        {
            dismissListener.onDismiss(dialog);
        }
    }

    public void addDisposable(Disposable disposable)
    {
        if(disposables == null)
        {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    /**
     * clear() disposes the pending page and cancel requests, so their callbacks no longer reach
     * the adapter or views. The composite stays usable afterwards.
     */
    public void disposeRequests()
    {
        if(disposables != null && !disposables.isDisposed())
        {
            disposables.clear();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before DialogFragment creates its dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        disposeRequests();
    }

    /**
     * This hook and the three after it call the framework first, then pass the same lifecycle
     * change to the analytics SDK.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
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
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private void empty()
    {

    }
}
