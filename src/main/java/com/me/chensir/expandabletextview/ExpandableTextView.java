/*
 * Shows text that folds to a set number of lines, with a toggle row beneath it. setText marks the
 * view for measuring. The next onMeasure measures the text at full length, and only when it has
 * more lines than the limit does it show the toggle, clamp the lines while collapsed and record
 * the full and collapsed heights. A click on the toggle flips isCollapsed, updates its label and
 * arrow, blocks touches to the children and starts a fade on a helper view with update and end
 * listeners attached. Attributes are read in the constructor, before onFinishInflate applies them
 * to the children.
 */
package com.me.chensir.expandabletextview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordatix.uikit.R;

/**
 * 可以展开收合的TextView
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener{

    /**
     * Defaults used when the matching XML attribute is missing; the text size is in sp and is
     * turned into pixels in initAttributes.
     */
    private static final int DEFAULT_MAX_LINES = 2;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final int DEFAULT_TEXT_SIZE = 14;//sp
    private static final float DEFAULT_LINE_SPACING = 1.0f;

    /**
     * Values of the DrawableAndTextGravity attribute; initViews maps them to start,
     * center-horizontal and end gravity for the toggle.
     */
    private static final int GRAVITY_START = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_END = 2;

    public TextView contentView; // 内容TextView
    protected TextView stateView;//状态
    private int maxCollapsedLines; //收起显示的行数
    int collapsedHeight;            // 收起的高度
    private Drawable expandDrawable;        // 展开的标志
    private Drawable collapseDrawable;      // 收起的标志
    private String expandText;               // 展开的文本
    private String collapseText;             // 收起的文本
    private int drawableTextGravity;                 // 文字行的位置
    private int animDuration;                  // 动画的执行时间
    ExpandStateListener expandStateListener;
    private float contentTextSize;
    private float contentLineSpacing;

    private int contentTextColor;

    /**
     * True while collapsed: the toggle then shows the expand text and arrow, and it shows the
     * opposite pair while expanded.
     */
    boolean isCollapsed = true; // 是否收起，默认true

    /**
     * Set by setText and cleared by onMeasure, so the two-pass line count runs once per new text.
     */
    private boolean needsMeasure;           // 是否需要重绘

    private View animView;

    private int expandCollapseTextColor;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
        expandStateListener = listener;
    }

    public void setText(@Nullable SpannableStringBuilder text) {
        // Forces the next measure pass to recount lines, and hides the whole view when the text is
        // null or empty.
        needsMeasure = true;
        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public @Nullable
    CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    public void setTextWithState(@Nullable SpannableStringBuilder text, boolean isCollapsed) {
        // Clears any view animation and sets the state before the text, so the following measure
        // clamps or not to match. Resetting the height to WRAP_CONTENT stops a fixed height left
        // by an earlier resize from sticking.
        clearAnimation();
        this.isCollapsed = isCollapsed;
        stateView.setText(this.isCollapsed ? expandText : collapseText);
        stateView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.isCollapsed ? expandDrawable : collapseDrawable, null);
        setText(text);
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setIsLinkClick(boolean isLinkClick) {
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    //初始化属性
    private void initAttributes(Context context, AttributeSet attrs) {
        // The layout is inflated with this view as parent, and the view stays hidden until setText
        // supplies non-empty text.
        LayoutInflater.from(context).inflate(R.layout.widget_expandable_textview, this, true);
        setOrientation(VERTICAL);
        setVisibility(GONE);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        // The 14sp default becomes pixels here, e.g. 42 px on a screen with a scaled density of 3,
        // which is why initViews sets the size in px.
        contentTextSize = typedArray.getDimension(R.styleable.ExpandableTextView_contentTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE, getResources().getDisplayMetrics()));
        contentLineSpacing = typedArray.getFloat(R.styleable.ExpandableTextView_contentLineSpacingMultiplier,
                DEFAULT_LINE_SPACING);
        contentTextColor = typedArray.getColor(R.styleable.ExpandableTextView_contentTextColor, Color.BLACK);

        drawableTextGravity = typedArray.getInt(R.styleable.ExpandableTextView_DrawableAndTextGravity, GRAVITY_END);

        expandText = typedArray.getString(R.styleable.ExpandableTextView_expandText);
        collapseText = typedArray.getString(R.styleable.ExpandableTextView_collapseText);
        expandCollapseTextColor = typedArray.getColor(R.styleable.ExpandableTextView_expandCollapseTextColor, Color.BLACK);

        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        // Missing drawables or texts fall back to the gray arrow drawables and to the expand and
        // collapse string resources.
        if (expandDrawable == null)
            expandDrawable = getResources().getDrawable(R.drawable.view_arrow_gray_down);
        if (collapseDrawable == null)
            collapseDrawable = getResources().getDrawable(R.drawable.view_arrow_gray_up);

        if (expandText == null) expandText = getContext().getString(R.string.expand_string);
        if (collapseText == null) collapseText = getContext().getString(R.string.collapsed_string);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs here, after the constructor has read the attributes it applies to the
        // children.
        initViews();
    }


    //初始化控件
    private void initViews() {
        contentView = (TextView) findViewById(R.id.expandable_text);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setLineSpacing(0f, contentLineSpacing);
        stateView = (TextView) findViewById(R.id.expand_collapse);
        animView = findViewById(R.id.view);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Any other gravity value leaves the toggle's layout gravity unset.
        if (drawableTextGravity == GRAVITY_START) {
            layoutParams.gravity = Gravity.START;
        } else if (drawableTextGravity == GRAVITY_CENTER) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (drawableTextGravity == GRAVITY_END) {
            layoutParams.gravity = Gravity.END;
        }
        stateView.setLayoutParams(layoutParams);

        stateView.setText(isCollapsed ? expandText : collapseText);

        stateView.setCompoundDrawablesWithIntrinsicBounds(null, null, isCollapsed ? expandDrawable:collapseDrawable , null);

        stateView.setCompoundDrawablePadding(10);
        stateView.setOnClickListener(this);
    }

    boolean interceptTouch;

    /**
     * Returning true takes all touch events away from the children; onClick turns this on when a
     * toggle starts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果正在展开或者伸缩的时候，我们拦截触摸事件
        return interceptTouch;
    }

    @Override
    public void onClick(View v) {
        // A hidden toggle means the text fits within the limit, so there is nothing to expand;
        // this also makes performClick from setExpanded do nothing then.
        if (stateView.getVisibility() != View.VISIBLE) {
            return;
        }

        // 切换收起/展开的状态
        isCollapsed = !isCollapsed;
        stateView.setText(isCollapsed ? expandText : collapseText);


        stateView.setCompoundDrawablesWithIntrinsicBounds(null, null, isCollapsed ? expandDrawable : collapseDrawable, null);
        interceptTouch = true;

        Log.i("tag","expand:onClick:mCollapsedHeight="+collapsedHeight);
        // Fades animView from opaque to transparent over animDuration; the update and end
        // listeners receive this view.
        final ObjectAnimator holderAnim = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(holderAnim);
        animatorSet.setDuration(animDuration).start();
        holderAnim.addUpdateListener(new ExpandAnimatorUpdateListener(this));
        animatorSet.addListener(new ExpandAnimatorListener(this));
    }

    //高度变化动画
    class ExpandAnimation extends Animation {

        private final View target;

        private final int startHeight;

        private final int endHeight;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // The height moves linearly between the two ends, e.g. from 100 to 300 at
            // interpolatedTime 0.5 gives 200; contentView's max height is kept verticalPadding
            // below it.
            final int newHeight = (int)(startHeight + (endHeight - startHeight) * interpolatedTime);
            // 更新contentView的最大高度
            contentView.setMaxHeight(newHeight - verticalPadding);
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
            Log.i("tag","expand:newHeight="+newHeight+",interpolatedTime="+interpolatedTime);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return false;
        }
    }

    /**
     * verticalPadding is subtracted from each animated height; fullHeight holds the uncollapsed
     * text height from the last full measure.
     */
    int verticalPadding;
    int fullHeight;

    //取数据的时候，测量一次
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no new text, or while hidden, measuring is left to LinearLayout as usual.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 执行测量
        needsMeasure = false;
        // The toggle is hidden and lines are unlimited for the first pass, so getLineCount reports
        // the full text.
        stateView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 如果contentView的行数大于我们需要收缩到的行数
        if (contentView.getLineCount() > maxCollapsedLines && maxCollapsedLines != -1) {

            // Reached only when the text exceeds the limit and the limit is not -1. With a limit
            // of 2, five lines of text collapse to two with the toggle shown, while two lines stay
            // as they are with the toggle GONE.
            fullHeight = getFullTextHeight(contentView);
            if (isCollapsed) {
                contentView.setMaxLines(maxCollapsedLines);
            }

            stateView.setVisibility(VISIBLE);
            // 测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The second pass measured the toggle too, so collapsedHeight is the height of the
            // whole view: the clamped text plus the toggle row.
            if (isCollapsed) {
                contentView.post(resizeRunnable);
                //计算收起高度
                collapsedHeight = getMeasuredHeight();//(我们就是把这个获取出来而已)
                if (expandStateListener != null) {
                    expandStateListener.onCollapsedHeightMeasured(collapsedHeight);
                }
            }
        }
    }

    //获取全部文本的高度
    private static int getFullTextHeight(@NonNull TextView textView) {
        // Needs a laid-out TextView, which the first measure pass in onMeasure provides.
        // getLineTop of the line count is the bottom of the last line, so 5 lines of 20 px with
        // paddings of 4 and 4 give 108.
        Layout layout = textView.getLayout();
        int textHeight = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight + padding;
    }

    // 重置高度
    private Runnable resizeRunnable = new ResizeRunnable(this);

    /**
     * onCollapsedHeightMeasured is called from onMeasure with the collapsed height in pixels each
     * time a collapsed text is remeasured.
     */
    public interface ExpandStateListener {

        // 收起状态的高度
        void onCollapsedHeightMeasured(int height);

        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    @Override
    public void setOrientation(int orientation) {
        if (orientation == HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setContentClickListener(View.OnClickListener onClickListener){
        if(contentView!=null) {
            contentView.setOnClickListener(onClickListener);
        }
    }

    public void setContentLongClickListener(View.OnLongClickListener onLongClickListener){
        if(contentView!=null) {
            contentView.setOnLongClickListener(onLongClickListener);
        }
    }

    public TextView getmStateTv() {
        return stateView;
    }

    public void setmStateTv(TextView mStateTv) {
        this.stateView = mStateTv;
    }

    public TextView getmTv() {
        return contentView;
    }

    public void setmCollapsedHeight(int mCollapsedHeight) {
        this.collapsedHeight = mCollapsedHeight;
    }

    //收起时展示几行
    public void setMaxLines(int maxCount) {
        // Does not set needsMeasure, so the new limit takes effect at the next setText; -1 turns
        // collapsing off.
        maxCollapsedLines = maxCount;
    }

    /**
     * 按传入的状态决定是否点击一次展开/收起按钮
     * @param pos 未使用
     * @param isExpanded 收起时为false、展开时为true则触发一次切换
     */
    public void setExpanded(int pos, boolean isExpanded) {
        // Goes through performClick, so the toggle's onClick runs with all its checks and the
        // animation.
        if (isCollapsed) {
            if (!isExpanded) stateView.performClick();
        } else {
            if (isExpanded) stateView.performClick();
        }
    }
}
