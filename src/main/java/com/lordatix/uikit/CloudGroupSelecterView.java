/*
 * Selectable group row: an icon, a title and a selection indicator inside a root layout whose
 * background also switches with selection. The label, icon resource and initial selection come
 * from the cloud_bot_select styleable and are applied once in initView. Later callers can rebind
 * the title and icon from a resource, or from an image path loaded by Glide.
 */
package com.lordatix.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;

public class CloudGroupSelecterView extends LinearLayout {
    int iconResId;
    boolean selected;
    String label;
    private AppCompatImageView selectIcon;
    RelativeLayout rootLayout;
    private AppCompatImageView iconView;
    private AppCompatTextView titleView;

    public CloudGroupSelecterView(Context context) {
        this(context, null);
    }

    public CloudGroupSelecterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudGroupSelecterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when the XML omits these attributes: no label, icon_unselected as the icon, and
        // the unselected state. The TypedArray is recycled before initView runs.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.cloud_bot_select);
        label = ta.getString(R.styleable.cloud_bot_select_label);
        iconResId = ta.getResourceId(R.styleable.cloud_bot_select_resourceId, R.mipmap.icon_unselected);
        selected = ta.getBoolean(R.styleable.cloud_bot_select_selected, false);
        ta.recycle();
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_cloud_bot_select2, this, true);
        iconView = rootView.findViewById(R.id.img);
        selectIcon = rootView.findViewById(R.id.img_select);
        titleView = rootView.findViewById(R.id.tv_title);
        rootLayout = rootView.findViewById(R.id.root_layout);
        setTitleText(label, iconResId);
        setSelectedState(selected);
    }

    /**
     * Only the indicator image listens for clicks, not the whole row.
     */
    public void setSelectClickListener(OnClickListener onClickListener) {
        if (selectIcon != null) {
            selectIcon.setOnClickListener(onClickListener);
        }
    }

    public void setTitleText(String title, int iconId) {
        iconView.setImageResource(iconId);
        titleView.setText(title);
    }

    /**
     * Loads the icon path through ImageLoaderHelper.getImageUrl and shows ic_group_default both
     * while loading and when loading fails.
     */
    public void setGroupData(String title, String icon) {
        Glide.with(this).load(ImageLoaderHelper.getImageUrl(icon)).apply(new RequestOptions().error(R.mipmap.ic_group_default)
                .placeholder(R.mipmap.ic_group_default)).into(iconView);
        titleView.setText(title);
    }

    /**
     * Updates only the indicator image and the row background; the selected field is left as read
     * from XML.
     */
    public void setSelectedState(boolean selected) {
        selectIcon.setImageResource(selected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        rootLayout.setBackground(getResources().getDrawable(selected ? R.drawable.base_recommon_tip_75ceff_10dp1 : R.drawable
                .base_recommon_tip_75ceff_10dp));
    }
}
