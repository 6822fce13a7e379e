/*
 * A horizontal picker strip that rebuilds its children from pics on every change: one 72dp
 * thumbnail per picture, then the add button. The add button only calls onAddClick, and the caller
 * passes the chosen picture back through addPic. Adding a picture, tapping a thumbnail to remove
 * it, or setUploadPicList each refresh the strip and call onDataChanged.
 */
package com.lordatix.uikit.addview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择栏：已选图片（点一下移除）和一个添加按钮，添加按钮在达到 maxPicNum 张后隐藏
 */
public class AddPicView extends LinearLayout {

    public interface CustomClickCallBack {
        void onAddClick();

        void onDataChanged();
    }

    private final List<AddPicBean> pics = new ArrayList<>();
    /**
     * Defaults to one picture. Lowering the limit below the current count hides the add button but
     * keeps the extra pictures.
     */
    private int maxPicNum = 1;
    private CustomClickCallBack callBack;
    private final TextView addView;

    public AddPicView(Context context) {
        this(context, null);
    }

    public AddPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView = new TextView(context);
        addView.setText("+");
        addView.setTextSize(28);
        addView.setGravity(Gravity.CENTER);
        addView.setBackgroundColor(0xfff5f5f5);
        addView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onAddClick();
            }
        });
        refresh();
    }

    public void setMaxPicNum(int maxPicNum) {
        this.maxPicNum = maxPicNum;
        refresh();
    }

    public void setCustomClickCallBack(CustomClickCallBack callBack) {
        this.callBack = callBack;
    }

    /** The chosen pictures, in the order added. */
    public List<AddPicBean> getUploadPicList() {
        // Returns a copy, so changes a caller makes to the list do not reach pics.
        return new ArrayList<>(pics);
    }

    /** Replaces the chosen pictures; null clears them. */
    public void setUploadPicList(List<AddPicBean> list) {
        pics.clear();
        if (list != null) {
            pics.addAll(list);
        }
        changed();
    }

    public void addPic(AddPicBean bean) {
        // A picture beyond the limit is dropped without a refresh or onDataChanged.
        if (pics.size() < maxPicNum) {
            pics.add(bean);
            changed();
        }
    }

    private void changed() {
        refresh();
        if (callBack != null) {
            callBack.onDataChanged();
        }
    }

    private void refresh() {
        // Everything is rebuilt, so the add button is removed with the rest and re-added after the
        // thumbnails, which keeps it last.
        removeAllViews();
        for (AddPicBean bean : pics) {
            ImageView image = new ImageView(getContext());
            Glide.with(this).load(bean.getUri()).into(image);
            image.setOnClickListener(v -> {
                pics.remove(bean);
                changed();
            });
            addView(image, new LayoutParams(dp(72), dp(72)));
        }
        // For example, with a limit of 3 and 3 pictures the button is hidden; removing one brings
        // it back.
        addView.setVisibility(pics.size() < maxPicNum ? View.VISIBLE : View.GONE);
        addView(addView, new LayoutParams(dp(72), dp(72)));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
