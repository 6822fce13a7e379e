/*
 * A sort bar item made of an optional label and an optional state icon, both configured from
 * layout attributes. setItem is the single update path. It passes the same type to the label,
 * which becomes checked for any type except TYPE_NORMAL, and to the icon, whose type constants
 * have the same values.
 */
package com.lordatix.plat_goods_lib.util.orderview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lordatix.plat_goods_lib.R;

/**
 * 排序栏目
 */

public class OrderByItemView extends LinearLayout {
    /**
     * 普通状态
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 选中状态
     */
    public static final int TYPE_SELECTED = 2;
    /**
     * 箭头向上弹起
     */
    public static final int TYPE_UP = 3;
    /**
     * 箭头向下
     */
    public static final int TYPE_DOWN = 4;

    /**
     * 文字
     */
    private CheckableTextView textView;
    /**
     * 图标
     */
    private SelectorImageView imageView;

    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 文字
     */
    private CharSequence text;
    /**
     * 图片资源
     */
    private Drawable image;

    private Context context;


    private View container;


    public OrderByItemView(Context context) {
        this(context, null);
    }

    public OrderByItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderByItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Without attributes nothing is read, so text and image stay null and initView hides both
        // children.
        TypedArray typedArray = attrs == null ? null : getContext().obtainStyledAttributes(attrs, R.styleable.SearchOrderByItemView);
        if (typedArray != null) {
            // Text size and color fall back to 13sp and white when the attributes are absent.
            textSize = typedArray.getDimension(R.styleable.SearchOrderByItemView_order_item_text_size, spToPx(13));
            textColor = typedArray.getColor(R.styleable.SearchOrderByItemView_order_item_text_color, Color.parseColor("#ffffff"));
            text = typedArray.getString(R.styleable.SearchOrderByItemView_order_item_text);
            image = typedArray.getDrawable(R.styleable.SearchOrderByItemView_order_item_img);
            typedArray.recycle();
        }

        initView(context);
    }

    /**
     * 更新排序栏目的文字
     *
     * @param type 状态，非 TYPE_NORMAL 时文字为选中
     */
    private void updateText(String itemText, int type) {
        if (textView != null) {
            // An empty or null label keeps the current text, so a caller can change only the
            // checked state.
            if (!TextUtils.isEmpty(itemText)) {
                textView.setText(itemText);
            }
            textView.setChecked(type != TYPE_NORMAL);
        }
    }

    /**
     * 更新图标
     */
    private void setImgStatus(int type) {
        if (imageView != null) {
            // Passing the type straight through works because this class and SelectorImageView use
            // the same numbers for the four types.
            imageView.setType(type);
        }
    }


    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the item layout as its children.
        container = inflater.inflate(R.layout.goods_wg_layout_order_by_view_item, this);
        textView = container.findViewById(R.id.tv_order_by_view_item);
        imageView = container.findViewById(R.id.img_order_by_view_item);
        // Visibility is decided only here; later setItem calls change text and state but never
        // show a hidden child.
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
            textView.setChecked(false);
        } else {
            textView.setVisibility(GONE);
        }

        if (image != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setBackgroundDrawable(image);
            imageView.setType(TYPE_NORMAL);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * dp转化为px
     */
    protected int dpToPx(float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating in order to round to the nearest pixel; for example, 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * sp转化为px
     */
    protected int spToPx(float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses the same rounding with scaledDensity, which includes the user's font scale; for
        // example, 13sp at 2.75 is 35.75, which plus 0.5 truncates to 36.
        return (int) (spValue * scale + 0.5f);
    }

    public void setItem(String itemText, int type) {
        updateText(itemText, type);
        setImgStatus(type);
    }


}
