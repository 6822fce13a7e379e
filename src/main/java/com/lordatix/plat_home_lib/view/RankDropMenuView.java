/*
 * A drop-down panel for a ranking list that shows goods categories in a three-column grid above a
 * "make" button. The view builds itself from its layout at construction, but the grid has no
 * adapter until setData supplies one with the category list. A tap on a grid item passes that
 * category to the registered listener and then marks the item as selected in the adapter. setPage
 * lets outside code move that selection later.
 */
package com.lordatix.plat_home_lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.adapter.CategoryAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 榜单分类下拉菜单View
 */
public class RankDropMenuView extends LinearLayout {
	/**
	 * Set by each constructor and then overwritten by the context given to setData, which is the
	 * one the adapter and the spacing conversion use.
	 */
	private Context	context;
	private CategoryAdapter adapter;
	private GridView gridView;
    private AppCompatTextView makeButton;
	private OnCategoryClickListener categoryClickListener;
	/**
	 * 分类点击回调接口
	 */
	public interface OnCategoryClickListener {
        /**
         * 分类点击回调
         * @param categoryBean  分类数据Bean
         */
		void onCategoryClick(GoodsCategoryBean categoryBean);
	}

	/**
	 * Every constructor chains to the three-argument one, so initView runs exactly once per
	 * instance.
	 */
	public RankDropMenuView(Context context) {
		this(context, null);
		this.context = context;
	}

	public RankDropMenuView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public RankDropMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

    private void initView() {
	    // Passing this as the root attaches the inflated layout to this view, so view here is this
	    // layout itself.
	    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_drop_menu, this);
	    gridView = view.findViewById(R.id.rv_menu);
	    makeButton = view.findViewById(R.id.btn_make);
    }

    /**
     * 制作按钮点击监听
     */
    public void setMakeClickListener(OnClickListener clickListener){
	    // makeButton is null only if the layout has no btn_make view. In that case the listener is
	    // silently dropped.
	    if(makeButton!=null){
	        makeButton.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置分类点击回调监听器
     * @param categoryClickListener 分类点击回调接口
     */
	public void setOnCategoryClickListener(OnCategoryClickListener categoryClickListener) {
		this.categoryClickListener = categoryClickListener;
	}

    /**
     * 初始化列表并填充分类数据
     * @param context 上下文
     * @param cateList  所有分类列表数据
     */
	public void setData(Context context,List<GoodsCategoryBean> cateList) {
		// Each call builds a new adapter, so any earlier selection is lost and must be set again
		// with setPage.
		this.context = context;
		adapter = new CategoryAdapter(this.context);
		gridView.setAdapter(adapter);
		// An 8 dp gap is converted to pixels for the current screen density.
		gridView.setHorizontalSpacing(DensityUtil.dp2px(this.context,8.0));
		gridView.setVerticalSpacing(DensityUtil.dp2px(this.context,8.0));
		gridView.setNumColumns(3);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (categoryClickListener != null) {
					// The listener is called before the selection changes, so it sees the tapped
					// category while the old highlight is still showing.
					categoryClickListener.onCategoryClick(adapter.getItem(position));
				}
				adapter.setPage(position);
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});

		adapter.setData(cateList);


	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}


    /**
     * 设置当前选中项
     */
		public void setPage(int position) {
		// Does nothing until setData has created the adapter.
		if (adapter != null){
			adapter.setPage(position);
		}
	}


}
