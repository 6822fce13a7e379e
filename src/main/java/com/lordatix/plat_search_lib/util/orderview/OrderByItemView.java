/*
 * Single item of the sort bar: a text label plus a state-driven image, inflated from a layout and
 * set up once from XML attributes, then updated through setState. setState forwards its type
 * unchanged to SelectorImageView, whose constants have the same values, and marks the text checked
 * for every type except TYPE_NORMAL.
 */
package com.lordatix.plat_search_lib.util.orderview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lordatix.plat_search_lib.R;

public class OrderByItemView extends LinearLayout
{
    /**
     * These values must equal SelectorImageView's constants of the same names, because
     * setImgStatus forwards them unchanged.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SELECTED = 2;
    public static final int TYPE_UP = 3;
    public static final int TYPE_DOWN = 4;
    private Context context;
    private View rootView;
    private Drawable imageDrawable;
    private CheckableTextView textView;
    private CharSequence text;
    private int textColor;
    private SelectorImageView indicatorImage;
    private float textSize;

    public OrderByItemView(Context context)
    {
        // Both shorter constructors delegate down to the three-argument one, which reads the
        // attributes before initViews.
        this(context, null);
    }

    public OrderByItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    protected int dpToPx(float dp)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private void initViews(Context context)
    {
        this.rootView = ((LayoutInflater) context
                .getSystemService("layout_inflater"))
                .inflate(R.layout.search_wg_layout_order_by_view_item, this);
        this.textView = ((CheckableTextView) this.rootView.findViewById(R.id.tv_order_by_view_item));
        this.indicatorImage = ((SelectorImageView) this.rootView.findViewById(R.id.img_order_by_view_item));

        // Only the order_item_text attribute decides whether the label is shown; without it the
        // text view stays GONE even if setState later sets text.
        if (!TextUtils.isEmpty(this.text))
        {
            this.textView.setVisibility(View.VISIBLE);
            this.textView.setText(this.text);
            this.textView.setChecked(false);
        }
        else
        {
            this.textView.setVisibility(View.GONE);
        }

        if (this.imageDrawable != null)
        {
            this.indicatorImage.setVisibility(View.VISIBLE);
            // The drawable becomes the image background and starts in TYPE_NORMAL, so a state-list
            // drawable picks its normal item.
            this.indicatorImage.setBackgroundDrawable(this.imageDrawable);
            this.indicatorImage.setType(TYPE_NORMAL);
        }
        else
        {
            this.indicatorImage.setVisibility(View.GONE);
        }
    }

    private void updateText(String text, int type)
    {
        if (this.textView != null)
        {
            // Empty text keeps the current label, which lets callers change only the state; UP and
            // DOWN also check the text view.
            if (!TextUtils.isEmpty(text)) this.textView.setText(text);
            this.textView.setChecked(type != TYPE_NORMAL);
        }
    }

    private void setImgStatus(int type)
    {
        if (this.indicatorImage != null) this.indicatorImage.setType(type);
    }

    public void setState(String text, int type)
    {
        updateText(text, type);
        setImgStatus(type);
    }

    protected int spToPx(float sp)
    {
        // Uses scaledDensity, which includes the user's font scale, with the same rounding as
        // dpToPx.
        return (int) (sp * this.context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public OrderByItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray;
        // Without attributes there is no text and no drawable, so initViews hides both children.
        if (attrs == null) {
            typedArray = null;
        } else {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchOrderByItemView);
        }
        if (typedArray != null)
        {
            this.textSize = typedArray
                    .getDimension(R.styleable.SearchOrderByItemView_order_item_text_size, spToPx(13.0F));
            this.textColor = typedArray
                    .getColor(R.styleable.SearchOrderByItemView_order_item_text_color, Color.parseColor("#ffffff"));
            this.text = typedArray
                    .getString(R.styleable.SearchOrderByItemView_order_item_text);
            this.imageDrawable = typedArray
                    .getDrawable(R.styleable.SearchOrderByItemView_order_item_img);
            // Recycled after all four values are read; the array must not be used after this.
            typedArray.recycle();
        }
        initViews(context);
    }
}
