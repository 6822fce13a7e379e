/*
 * Edits a message template for one platform type inside a ModifyTempleteActivity. newInstance
 * packs the type and template id into the arguments. initView reads them back, puts the status
 * view into its loading state, sets up a wrapping tag list and asks the presenter for the
 * template, with the retry button repeating that request. The presenter answers through
 * showTemplete, which fills the tag list and edit box and copies the text into the host activity.
 * On failure it calls onError, which switches the status view to its error state.
 */
package com.lordatix.plat_details_lib.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lordatix.basekit.Constants;
import com.lordatix.basekit.dialog.NormalTipDialogFragment;
import com.lordatix.basekit.entity.ModifyTempleteBean;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.utinity.EditTextUtil;
import com.lordatix.basekit.utinity.MyFlexboxLayoutManager;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.activity.ModifyTempleteActivity;
import com.lordatix.plat_details_lib.contract.TempleteContract;
import com.lordatix.plat_details_lib.presenter.ModifyTempletePresenter;
import com.lordatix.uikit.TempleteTagAdapter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexboxLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ModifyTempletePageFragment extends BaseMvpFragment<ModifyTempletePresenter> implements TempleteContract.TempleteView {
    /**
     * Only 1 and 2 are handled by showTemplete; any other value, including the 0 left when
     * arguments are missing, loads nothing into the list or text.
     */
    int                  platformType;
    private String       templeteId;
    /**
     * Set in onAttach and cleared in onDestroyView, so showTemplete checks it for null before
     * writing into it.
     */
    ModifyTempleteActivity templeteActivity;

    @BindView(R2.id.edit_content)
    AppCompatEditText      editContent;
    @BindView(R2.id.recycerview)
    RecyclerView           recyclerView;
    @BindView(R2.id.load_status_view)
    LoadStatusView         loadStatusView;

    private TempleteTagAdapter adapter;

    /**
     * Without a Bundle both fields keep their defaults, 0 and null, and the request is then made
     * with a null id.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (null != args) {
            platformType = args.getInt(Constants.KEY_TYPE);
            templeteId = args.getString(Constants.KEY_ID);
        }
    }

    private void loadTemplete() {
        getPresenter().getTemplete(getActivity(), templeteId);
    }

    /**
     * The dialog text comes from a string resource; its button only dismisses the dialog.
     */
    private void showTipDialog(String tip) {
        NormalTipDialogFragment dialogFragment = NormalTipDialogFragment.newInstance(getString(R.string.label_long_kouling_tip));
        dialogFragment.setOnButtonClickListener((View.OnClickListener) v->{
            dialogFragment.dismiss();
        });
        dialogFragment.show(getChildFragmentManager(),"NormalTipDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_modify_sub_templete;
    }

    /**
     * Returns an empty string while editContent is not bound, so it can be called before or after
     * the view exists.
     */
    public String getContent() {
        if (null != editContent) {
            return editContent.getText().toString();
        }
        return "";
    }

    /**
     * Casts the host, so attaching to any other activity type throws ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        templeteActivity = (ModifyTempleteActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        templeteActivity = null;
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        loadStatusView.error();
    }

    public static ModifyTempletePageFragment newInstance(int platformType, String templteId) {
        Bundle args = new Bundle();
        args.putInt(Constants.KEY_TYPE, platformType);
        args.putString(Constants.KEY_ID, templteId);
        ModifyTempletePageFragment                  fragment = new ModifyTempletePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ModifyTempletePresenter createPresenter() {
        return new ModifyTempletePresenter();
    }

    @Override
    protected void initView(View view) {
        readArguments();
        // Stays in this state until showTemplete or onError switches it.
        loadStatusView.loading();
        loadStatusView.setRetryClickListener(v->{
            loadTemplete();
        });
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setJustifyContent(0);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TempleteTagAdapter(null);
        recyclerView.setAdapter(adapter);
        // Tapping a tag inserts it into the template text
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter1, view1, position)->{
            String test = adapter.getItem(position);
            EditTextUtil.insertText(editContent, test);
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view1, position)->{
            String        item = adapter.getItem(position);
            // Only clicks on the img_tips child open the dialog; other child views are ignored.
            if (view1.getId() == R.id.img_tips) {
                showTipDialog(item);
            }
        });
        loadTemplete();
        editContent.addTextChangedListener(new ContentTextWatcher(this));
    }


    /**
     * Marks the load successful before checking platformType, so an unhandled type leaves a
     * success state with no tags.
     */
    @Override
    public void showTemplete(ModifyTempleteBean result) {
        loadStatusView.success();
        if (platformType == 1) {
            adapter.setNewData(result.getTpl_tag_wx());
            editContent.setText(result.getTpl_wx());
            if (templeteActivity!=null) {
                // Reads the text back from editContent rather than from result, so the activity
                // gets exactly what the box holds. Example: with platformType 2, getTpl_tag_qq
                // fills the list, getTpl_qq fills the box and qqTemplete receives that text.
                templeteActivity.wxTemplete=getContent();
            }
        } else if (platformType == 2) {
            adapter.setNewData(result.getTpl_tag_qq());
            editContent.setText(result.getTpl_qq());
            if (templeteActivity!=null) {
                templeteActivity.qqTemplete=getContent();
            }
        }
    }


}
