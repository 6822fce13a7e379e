/*
 * Edits one share template inside BotSetActivity. It reads a page type, starting text and tag list
 * from its arguments and shows the tags in a wrapping flexbox list. When the page type is 1 or 2,
 * it copies each edit of the text box into field p or q of the host activity. Tapping a tag
 * inserts it at the cursor, and a tag's tip icon opens a dialog. A retry on the status view asks
 * ModifyTempletePresenter to reload; onTempleteLoaded then replaces the tags and text with the
 * values for that type, while onError switches the status view to its failed state.
 */
package com.lordatix.plat_cloud_lib.page.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.dialog.NormalTipDialogFragment;
import com.lordatix.basekit.entity.ModifyTempleteBean;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.utinity.InputTextUtil;
import com.lordatix.basekit.utinity.MyFlexboxLayoutManager;
import com.lordatix.plat_cloud_lib.R;
import com.lordatix.plat_cloud_lib.R2;
import com.lordatix.plat_cloud_lib.page.BotSetActivity;
import com.lordatix.plat_details_lib.presenter.ModifyTempletePresenter;
import com.lordatix.uikit.TemplateTagAdapter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import cloudcontract.ModifyTempleteContract;
import constants.BundleKeys;

public class TempletePageFragment extends BaseMvpFragment<ModifyTempletePresenter> implements ModifyTempleteContract.ModifyTempleteView {


    @BindView(R2.id.edit_content)
    AppCompatEditText editContent;

    @BindView(R2.id.recycerview)
    RecyclerView recyclerView;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * A value of 1 or 2 selects which template set is loaded and which BotSetActivity field
     * receives the text; any other value leaves both untouched.
     */
    private int pageType;
    private TemplateTagAdapter adapter;
    /**
     * Host activity that receives the edited text; set on attach and again in initView, and
     * cleared in onDestroyView so the text watcher stops writing to it.
     */
    private BotSetActivity botSetActivity;
    private String initialText;
    /**
     * Replaced in loadArguments by the argument list, which getStringArrayList returns as null
     * when the key is missing; the adapter then gets that value as is.
     */
    private ArrayList<String> tags = new ArrayList<>();

    /**
     * Reads the keys written by newInstance; the "tpl" and "tags" strings must match those there
     * or the values are lost.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            pageType = bundle.getInt(BundleKeys.KEY_TYPE);
            initialText = bundle.getString("tpl");
            tags = bundle.getStringArrayList("tags");
        }
    }

    /**
     * Item tap: hands the tag at the tapped position to InputTextUtil.insertAtCursor, with the
     * edit box as the target.
     */
    private void insertTagItem(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String addLabel = adapter.getItem(position);
        InputTextUtil.insertAtCursor(editContent, addLabel);
    }

    /**
     * Child tap: only the tip icon (R.id.img_tips) reacts, by opening the tip dialog; taps on
     * other child views are ignored.
     */
    private void onTagChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String addLabel = adapter.getItem(position);
        if (view.getId() == R.id.img_tips) {
            showTipDialog(addLabel);
        }
    }

    @SensorsDataInstrumented
    private static void dismissTipOnClick(NormalTipDialogFragment normalTipDialogFragment, View view) {
        normalTipDialogFragment.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows one fixed tip string, the same for every tag, with a confirm button that only
     * dismisses the dialog.
     */
    private void showTipDialog(String tag) {
        final NormalTipDialogFragment normalTipDialogFragment = NormalTipDialogFragment.newInstance(getString(R.string.label_long_kouling_tip));
        normalTipDialogFragment.setOnConfirmListener(v -> dismissTipOnClick(normalTipDialogFragment, v));
        normalTipDialogFragment.show(getChildFragmentManager(), "NormalTipDialogFragment");
    }

    /**
     * Packs the type, starting text and tags into the fragment arguments so they survive
     * recreation; loadArguments reads them back under the same keys.
     */
    public static TempletePageFragment newInstance(int type, String initialText, ArrayList<String> tags) {

        Bundle bundle = new Bundle();
        bundle.putInt(BundleKeys.KEY_TYPE, type);
        bundle.putString("tpl", initialText);
        bundle.putStringArrayList("tags", tags);
        TempletePageFragment fragment = new TempletePageFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Shows the loading state and requests the template again with two empty strings; the result
     * comes back through onTempleteLoaded or onError.
     */
    private void onReload() {
        loadStatusView.showLoading();
        getPresenter().loadTemplete(getActivity(), "", "");
    }


    @Override
    protected ModifyTempletePresenter createPresenter() {
        return new ModifyTempletePresenter();
    }

    /**
     * Returns an empty string while editContent is null, before binding or after unbind, instead
     * of throwing.
     */
    public String getContent() {
        if (null != editContent) {
            return editContent.getText().toString();
        } else {
            return "";
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_modify_sub_templete;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        botSetActivity = (BotSetActivity) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        botSetActivity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // Shows the failed state; its retry button leads to onRetryClick and then onReload.
        loadStatusView.showFailed();
    }

    @Override
    protected void initView(View rootView) {
        loadArguments();
        botSetActivity = (BotSetActivity) getActivity();
        loadStatusView.setRetryClickListener(this::onRetryClick);
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateTagAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::insertTagItem);
        adapter.setOnItemChildClickListener(this::onTagChildClick);
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // pageType 1 (WeChat) and 2 (QQ) pick the activity field, as onTempleteLoaded does.
                if (null == botSetActivity) {
                    return;
                }
                if (pageType == 1) {
                    botSetActivity.p = getContent();
                } else if (pageType == 2) {
                    botSetActivity.q = getContent();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        adapter.setNewData(tags);
        // Runs after the watcher is registered, so setting the initial text also pushes it into
        // botSetActivity.p or q.
        editContent.setText(initialText);


    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        onReload();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void onTempleteLoaded(ModifyTempleteBean bean) {
        // Clears the loading or failed overlay before the loaded data is shown.
        loadStatusView.removeStatusViews();

        // Type 1 uses the wx tag list and text, type 2 the qq ones; any other type leaves the list
        // and text unchanged.
        if (pageType == 1) {
            adapter.setNewData(bean.getTpl_tag_wx());
            editContent.setText(bean.getTpl_wx());
            if (null != botSetActivity) {
                botSetActivity.p = getContent();
            }
        } else if (pageType == 2) {
            adapter.setNewData(bean.getTpl_tag_qq());
            editContent.setText(bean.getTpl_qq());
            if (null != botSetActivity) {
                botSetActivity.q = getContent();
            }
        }
    }
}
