package com.lordatix.uikit.addview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lordatix.basekit.utinity.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片控件：已选图片的缩略图（点一下移除），未满时末尾一个“+”，点它由调用方去选图
 */
public class AddPicView extends LinearLayout {

    public interface CustomClickCallBack {
        void onAddClick();

        void onDataChanged();
    }

    private final List<AddPicItem> items = new ArrayList<>();
    private int maxPicNum = 9;
    private CustomClickCallBack callBack;

    public AddPicView(Context context) {
        this(context, null);
    }

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        render();
    }

    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
        render();
    }

    public void setCustomClickCallBack(CustomClickCallBack callBack) {
        this.callBack = callBack;
    }

    /** The pictures to upload, in the order added. */
    public List<AddPicItem> getUploadPicList() {
        return new ArrayList<>(items);
    }

    /** Adds item unless the view is full. */
    public void addPic(AddPicItem item) {
        if (items.size() < maxPicNum) {
            items.add(item);
            render();
            if (callBack != null) {
                callBack.onDataChanged();
            }
        }
    }

    private void render() {
        removeAllViews();
        int size = DensityUtil.dp2px(getContext(), 64);
        LayoutParams params = new LayoutParams(size, size);
        params.setMarginEnd(DensityUtil.dp2px(getContext(), 8));
        for (AddPicItem item : items) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(item.getUri()).into(image);
            image.setOnClickListener(v -> {
                items.remove(item);
                render();
                if (callBack != null) {
                    callBack.onDataChanged();
                }
            });
            addView(image, params);
        }
        if (items.size() < maxPicNum) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(28);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xfff5f5f5);
            add.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onAddClick();
                }
            });
            addView(add, params);
        }
    }
}
