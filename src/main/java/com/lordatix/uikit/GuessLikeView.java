/*
 * A "guess you like" block that inflates a grid and fills it through bindData. Each bindData call
 * creates a new adapter, attaches it to the grid with two columns and 8dp spacing, routes item
 * clicks to an optional position listener followed by click tracking, and finally passes the list
 * to the adapter.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lordatix.basekit.entity.GuessYouLikeBean;
import com.lordatix.basekit.utinity.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GuessLikeView extends LinearLayout {

    private MyGridView gridView;
    private OnItemClickListener itemClickListener;
    /**
     * Set by every constructor and replaced by bindData's argument. The adapter and the spacing
     * conversion use it.
     */
    private Context context;
    private GuessLikeAdapter adapter;

    public GuessLikeView(Context context) {
        this(context, null);
        this.context = context;
    }

    public GuessLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public GuessLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Inflating with a parent and no attach flag adds the layout to this view, so root is this
        // view itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.common_layout_guess_like, this);
        gridView = root.findViewById(R.id.grid_view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The listener may be null. Tracking runs for every item click either way.
     */
    @SensorsDataInstrumented
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 绑定数据
     *
     * @param _context
     * @param _dataSet
     */
    public void bindData(Context _context, List<GuessYouLikeBean> _dataSet) {
        context = _context;

        // A fresh adapter is created on every call, so the previous adapter and its data are
        // dropped.
        adapter = new GuessLikeAdapter(context);
        gridView.setAdapter(adapter);
        // Both gaps are converted from 8dp to pixels using the context passed to bindData.
        gridView.setHorizontalSpacing(DensityUtil.dp2px(context, 8.0));
        gridView.setVerticalSpacing(DensityUtil.dp2px(context, 8.0));
        gridView.setNumColumns(2);

        // The grid listener is replaced on each call, and it forwards to onItemClick with the
        // clicked position.
        gridView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
        // The data is handed over only after the adapter is attached to the grid.
        adapter.setData(_dataSet);//绑定数据
    }

}
