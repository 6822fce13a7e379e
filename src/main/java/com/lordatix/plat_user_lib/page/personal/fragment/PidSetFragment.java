/*
 * Shows a list of pid entries and lets the user switch to another one. On network load the
 * presenter's requestPidList answer arrives in showPidList, which refills the shared pidList in
 * place and redraws the adapter built on it. A tap on a row stores the row in pendingPosition and
 * asks the presenter to switch. Only onSwitchSuccess moves that row into selectedPosition and
 * reloads the list.
 */
package com.lordatix.plat_user_lib.page.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.basekit.entity.PidEntity;
import com.lordatix.kotlinbase.base.MvpBaseFragment;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.adapter.PidSetAdapter;
import com.lordatix.plat_user_lib.page.personal.presenter.PidSetPresenter;
import com.lordatix.uikit.LoadingHelper;

import java.util.ArrayList;

import contract.PidSetContract;

import decoration.SpaceItemDecoration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PidSetFragment extends MvpBaseFragment<PidSetPresenter> implements PidSetContract.IView {

    private RecyclerView recyclerView;

    private ArrayList<PidEntity> pidList = new ArrayList<>();
    /**
     * The adapter is built over this same pidList object, so showPidList must clear and refill it
     * rather than assign a new list, or the adapter would keep drawing the old entries.
     */
    private PidSetAdapter adapter = new PidSetAdapter(pidList);
    /**
     * -1 means no switch has been confirmed yet, so the first tap on any row, row 0 included,
     * starts a switch.
     */
    private int selectedPosition = -1;
    /**
     * Row of a switch that was requested but not yet confirmed; a later tap before success
     * overwrites it.
     */
    private int pendingPosition = -1;

    public static PidSetFragment newInstance() {
        Bundle bundle = new Bundle();
        PidSetFragment groupSearchFragment = new PidSetFragment();
        groupSearchFragment.setArguments(bundle);
        return groupSearchFragment;
    }

    @NotNull
    @Override
    protected PidSetPresenter initPresenter() {
        return new PidSetPresenter();
    }

    @Override
    public int contentLayoutId() {
        return R.layout.user_fragment_pid_manager;
    }

    @Override
    public void showPidList(@NotNull AuthLocationEntity pidEntity) {
        // Clearing first makes each response replace the list instead of appending to the old
        // entries.
        pidList.clear();
        for (int i=0; i<pidEntity.getPid_data().size();i++){
            PidEntity data=pidEntity.getPid_data().get(i);
            pidList.add(data);
        }
        adapter.notifyDataSetChanged();
        // Swaps the loading state for the content layout once the rows are filled.
        showContent();
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismiss();
    }

    @Override
    protected void getNetworkData() {
        getPresenter().requestPidList();
    }

    @Override
    protected void initView() {
        super.initView();
        // the content layout is added to the view after onCreateView, so the list is found here
        recyclerView = requireView().findViewById(R.id.user_pid_manager_rec);
        // The check stops a second spacing decoration from stacking up if initView runs again on
        // the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(1, 8));
        }
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // only switch when a different pid is tapped
                if (selectedPosition != position) {
                    // For example, tapping row 2 while selectedPosition is 0 sets pendingPosition
                    // to 2 and leaves selectedPosition at 0 until the switch is confirmed, so a
                    // switch that never succeeds keeps the old selection.
                    pendingPosition = position;
                    getPresenter().switchPid(pidList.get(position).getLoc(), pidList.get(position).getPid());
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 显示loading
     */
    @Override
    public void showLoading() {
        LoadingHelper.show(getActivity(),"");
    }

    @Override
    public void onSwitchSuccess() {
        // The reload that follows lets the list show the state after the switch.
        selectedPosition = pendingPosition;
        getPresenter().requestPidList();
    }
}
