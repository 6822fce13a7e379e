/*
 * Shows a titled, single-column list of BaseItemBean choices and a submit button. The list and a
 * preselected title arrive through the arguments; populateItems resets the selection flags and
 * marks the matching items before handing the list to the adapter. Tapping an item records it as
 * the adapter's selected position. When an OnTypeClickListener is set, the tap also reports the
 * item with its subtitle and dismisses the dialog. Listeners must be set before the view is
 * created, because onCreateView wires them once.
 */
package com.lordatix.uikit.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分类选择弹框
 */
public class TribeTypeChoiceDialogFragment extends DialogFragment {


    /**
     * The adapter is created in onCreateView, so getSelectedItem and the item handlers work only
     * after the view exists.
     */
    private TribeTypeAdapter adapter;
    private boolean submitEnabled;
    private RecyclerView recyclerView;
    private AppCompatTextView titleView;
    private AppCompatButton submitButton;
    private View.OnClickListener submitListener;
    /**
     * data is cast to ArrayList for the Bundle, so callers must pass an ArrayList; any other List
     * type makes the cast throw ClassCastException.
     */
    public static TribeTypeChoiceDialogFragment newInstance(List<BaseItemBean> data, String ids) {
        TribeTypeChoiceDialogFragment dialog = new TribeTypeChoiceDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        args.putString("ids", ids);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSubmitListener(View.OnClickListener listener) {
        this.submitListener = listener;
    }

    private OnTypeClickListener typeClickListener;

    /** Told the item tapped (with its value, the item's subtitle) and a close by the submit button. */
    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.typeClickListener = listener;
    }

    public interface OnTypeClickListener {
        void onType(BaseItemBean item, String type);

        void onClose(DialogFragment dialog);
    }

    public void setSubmitEnabled(boolean canSubmit) {
        submitEnabled = canSubmit;
    }

    /**
     * Returns the item at the adapter's selected position, which is set either by populateItems
     * from ids or by the last tap. It works only after onCreateView has created the adapter.
     */
    public BaseItemBean getSelectedItem() {
        return adapter.getItem(adapter.getSelectedPosition());
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the Dialog is built; STYLE_NO_TITLE removes the title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blct_fragment_tribe_type_chiose, container);
        titleView = view.findViewById(R.id.tv_titile);
        recyclerView = view.findViewById(R.id.recyclerView);
        submitButton = view.findViewById(R.id.btn_submit);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; populateItems supplies the list afterwards.
        adapter = new TribeTypeAdapter(null);
        recyclerView.setAdapter(adapter);
        // submitListener takes precedence over typeClickListener.onClose. With neither set, the
        // button has no handler.
        if (submitListener != null) {
            submitButton.setOnClickListener(submitListener);
        } else if (typeClickListener != null) {
            submitButton.setOnClickListener(v -> typeClickListener.onClose(this));
        }
        adapter.setOnItemClickListener((a, v, position) -> {
            // The position is recorded first, so getSelectedItem reflects the tap even when no
            // listener is set and the dialog stays open.
            adapter.setSelectedPosition(position);
            if (typeClickListener != null) {
                BaseItemBean item = adapter.getItem(position);
                typeClickListener.onType(item, item.getSubtitle());
                // dismissAllowingStateLoss closes the dialog even if the host state was already
                // saved, and does not record that dismissal in the saved state.
                dismissAllowingStateLoss();
            }
        });
        Bundle arguments = getArguments();
        // Without a "data" entry, the list stays empty.
        if (arguments != null && arguments.containsKey("data")) {
            List<BaseItemBean> data = arguments.getParcelableArrayList("data");
            populateItems(data, arguments.getString("ids"));
        }
        return view;
    }
    // Clears every selection, then selects the items whose value matches ids
    private void populateItems(List<BaseItemBean> data, String ids) {
        // Null or empty data leaves the adapter untouched. The flags are reset first so that only
        // the items matching ids end up selected.
        if (data != null && !data.isEmpty()) {
            for (BaseItemBean itemBean : data) {
                itemBean.setSelected(false);
            }
            if (!TextUtils.isEmpty(ids)) {
                for (int i = 0; i < data.size(); i++) {
                    BaseItemBean bean = data.get(i);
                    // Every item whose title equals ids exactly is flagged, and the adapter keeps
                    // the last matching index. For example, titles A, B, B with ids "B" flag
                    // positions 1 and 2 and leave the selected position at 2.
                    if (bean.getTitle().equals(ids)) {
                        bean.setSelected(true);
                        adapter.setSelectedPosition(i);
                    }
                }
            }
            // The adapter receives the same list whose flags were just set.
            adapter.setNewData(data);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void noOp() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // In onStart the window exists. It is made full-width with wrapped height, centered, and
        // the background is dimmed by 0.7.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside cancels the dialog. The back key is not intercepted here, so it cancels
        // the dialog as well.
        getDialog().setCanceledOnTouchOutside(true);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // Each tracking override calls the framework first and then reports the event to
        // FragmentTrackHelper.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
