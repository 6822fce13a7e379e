/*
 * Lists the user's app keys through AppKeySetPresenter and lets the user select or delete one.
 * Every onResume and each retry tap ask the presenter to fetch keys. Results come back through
 * onAppKeysLoaded or onError, which switch the LoadStatusView between the list and its empty
 * state. Selecting or deleting first shows a loading indicator. The onReloadRequested and
 * onAuthChanged callbacks dismiss it and fetch again, so the list shows the change.
 */
package com.lordatix.plat_details_lib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.dialog.NormalHintVerticalDialog;
import com.lordatix.basekit.entity.AppKeyEntity;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.adapter.AppKeyAdapter;
import com.lordatix.plat_details_lib.presenter.AppKeySetPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.LoadingHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import contract.DdqLiveListContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AppKeySetFragment extends BaseMvpFragment<AppKeySetPresenter> implements DdqLiveListContract.DdqLiveListPresenter {

    /**
     * Bound by id through the R2 constants when the view is bound, so both fields are null before
     * that and after unbinding.
     */
    @BindView(R2.id.recycerView)
    RecyclerView recycerView;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    private AppKeyAdapter adapter;

    public static AppKeySetFragment newInstance() {
        Bundle args = new Bundle();
        AppKeySetFragment fragment = new AppKeySetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means coming back to this screen always refreshes the list.
        loadAppKeys();
    }

    @Override
    protected void initView(View view) {
        // The status view starts in its loading state. Its empty text is shown when a fetch
        // returns nothing or fails, and its retry button fetches again.
        loadStatusView.showLoading();
        loadStatusView.setEmptyStyle(R.mipmap.icon_status_blank, "没有Appkey数据，如果您已经在淘宝联盟申请了，点击右上角添加吧~");
        loadStatusView.setRetryClickListener(this::onRetryClick);
        recycerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data. onAppKeysLoaded fills it later through setNewData.
        adapter = new AppKeyAdapter(null);
        recycerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onAppKeyItemClick);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.tv_delete) {
                    // The tapped entity is captured now, so the confirm callback deletes this
                    // row's id even if the list changes while the dialog is open.
                    final AppKeyEntity entity = (AppKeyEntity) AppKeySetFragment.this.adapter.getData().get(position);
                    final NormalHintVerticalDialog dialog = NormalHintVerticalDialog.Factory.create("是否删除", "", "取消", "确认", true);
                    // The first callback, for cancel, does nothing. The second dismisses the
                    // dialog, shows the loading indicator and asks the presenter to delete by id.
                    dialog.setListeners(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return null;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            dialog.dismiss();
                            //删除事件
                            LoadingHelper.show(getActivity(),"");
                            getPresenter().deleteAppKey(getActivity(), entity.getId());
                            return null;
                        }
                    });
                    dialog.show(getChildFragmentManager(), "NormalHintDialog");
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        loadAppKeys();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAppKeyItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selected key's id goes to the presenter. The loading indicator stays up until a
        // later callback dismisses it.
        String id = this.adapter.getItem(position).getId();
        LoadingHelper.show(getActivity(),"");
        getPresenter().selectAppKey(getActivity(), id);
    }

    private void loadAppKeys() {
        getPresenter().fetchAppKeys(getActivity());
    }

    @Override
    protected AppKeySetPresenter createPresenter() {
        return new AppKeySetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_app_key_set;
    }


    @Override
    public void onAppKeysLoaded(List<AppKeyEntity> list) {
        // A null list and an empty list both show the empty state and leave the adapter's old rows
        // as they are.
        if (list == null || list.size() == 0) {
            loadStatusView.empty();
            return;
        }

        // The status overlay is removed before the rows are set, so the list becomes visible.
        loadStatusView.removeStatusViews();
        adapter.setNewData(list);
    }

    @Override
    public void onError(Throwable e) {
        // A failure shows the empty state and also closes any loading indicator left from a select
        // or delete.
        loadStatusView.empty();
        LoadingHelper.dismiss();
    }

    @Override
    public void onReloadRequested() {
        // Dismisses the loading indicator, then fetches again. onAuthChanged below does the same
        // whatever its flag is.
        LoadingHelper.dismiss();
        loadAppKeys();
    }

    @Override
    public void onAuthChanged(boolean authorized) {
        LoadingHelper.dismiss();
        loadAppKeys();
    }
}
