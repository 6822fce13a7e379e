/*
 * A row of codeNumber one-character boxes for entering a verification code, backed by a
 * transparent WiseEditText stretched over the whole view that receives the keyboard input. The
 * text watcher moves each character typed into that field into the box at currentIndex through the
 * private setText, which advances the index and fires the VerifyCodeListener, and then empties the
 * field again. A backspace reaches deleteLastCode through the soft-key listener. refreshViewState
 * swaps the box backgrounds and shifts the field's cursor over the current box using left padding.
 * Construction reads the attributes, then builds the views, then the listeners, because each step
 * uses what the previous one set.
 */
package com.lordatix.uikit.editext;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.lordatix.uikit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class VerificationCodeView extends RelativeLayout {
    //---------------------------------------------[成员变量]---------------------------------------------//
    private TextView[] codeViews; //码显示的TextView数组
    /**
     * Read once from attributes with a default of 4; it fixes the length of codeViews.
     */
    private int codeNumber;       //验证码的个数
    private int codeColor;         //验证码颜色
    private int codeSize;          //验证码字体大小
    /**
     * When true, each box gets a numeric password input type, so its character is shown masked.
     */
    private boolean inputStyle = false; //验证码输入类型


    private TextWatcher textWatcher; //输入监听
    private OnKeyListener keyListener; //按键监听
    private VerifyCodeListener verifyCodeListener; //监听验证码的回调
    private WiseEditText hiddenInput;

    /**
     * Gap between boxes in px; it stays 0 until the first layout computes it, and onLayout treats
     * 0 as not yet computed.
     */
    private float codeSpacing = 0;//验证码间隔
    private float codeWidth;   //单个验证码的宽度

    private float codeHeight;  //单个验证码的高度

    /**
     * Index of the next box to fill, from 0 to codeNumber. It equals the count of filled boxes,
     * and codeNumber means full.
     */
    private int currentIndex = 0; //当前光标的位置

    private Drawable normalBackground; //正常状态下验证码的背景
    private Drawable focusBackground;  //当前验证码的背景

    //---------------------------------------------[构造方法]---------------------------------------------//
    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    //---------------------------------------------[私有方法]---------------------------------------------//

    /**
     * 删除上一个验证码
     */
    private void deleteLastCode() {
        // There is nothing to delete before the first box. Otherwise the index steps back first,
        // so the box cleared is the last filled one, e.g. with 3 filled it clears box 2 and leaves
        // currentIndex at 2.
        if (currentIndex == 0) return;
        currentIndex--;
        codeViews[currentIndex].setText("");
        refreshViewState();
    }

    /**
     * dp转px
     *
     * @param dpValue dp
     * @param context 上下文
     * @return px
     */
    private float dpToPx(float dpValue, Context context) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
        return px;
    }

    /**
     * 初始化属性集合
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取属性集合
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyleAttr, 0);
        //获取验证码数量
        codeNumber = ta.getInteger(R.styleable.VerificationCodeView_vcv_code_number, 4);
        //验证码的宽高
        codeWidth = ta.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_code_width, (int) (dpToPx(50, context)));
        // Like the width, the height defaults to 50 dp in whole pixels; the text size below
        // defaults to 16 sp.
        codeHeight = ta.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_code_height, (int) (dpToPx(50, context)));
        //验证码字体颜色
        codeColor = ta.getColor(R.styleable.VerificationCodeView_vcv_code_color, Color.BLACK);
        //验证码字体大小
        codeSize = ta.getDimensionPixelSize(R.styleable.VerificationCodeView_vcv_code_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));

        //获取验证码正常状态下的背景
        normalBackground = ta.getDrawable(R.styleable.VerificationCodeView_vcv_code_bg_normal);
        //获取验证码当前状态下的背景
        focusBackground = ta.getDrawable(R.styleable.VerificationCodeView_vcv_code_bg_focus);
        //验证码的输入style
        inputStyle = ta.getBoolean(R.styleable.VerificationCodeView_vcv_code_input_style, false);

        // Every attribute is read before the array is recycled; missing backgrounds are then
        // replaced with transparent ones, so both are non-null from here on.
        ta.recycle();
        //背景为null给一个透明背景
        if (normalBackground == null) {
            normalBackground = new ColorDrawable(Color.TRANSPARENT);
        }
        //背景为null给一个透明背景
        if (focusBackground == null) {
            focusBackground = new ColorDrawable(Color.TRANSPARENT);
        }

        // Order matters: initViews creates hiddenInput, which initListeners attaches to, and
        // refreshViewState needs codeViews.
        initViews(context);
        initListeners();
        refreshViewState();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        //输入监听
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();

                // Emptying the field at the end of this method re-enters here with an empty
                // string, which stops at this check.
                if (TextUtils.isEmpty(str)) { //输入为空
                    return;
                }
                if (str.length() == 1) { //输入一个字符
                    // One keystroke: the private setText of this class, not the field's, fills the
                    // current box.
                    setText(str);
                } else { //输入的是多个字符
                    //验证输入的验证码是否为指定个数，并校验验证码是否合法
                    if (str.length() == codeNumber && isValidCode(str)) {
                        // Multi-character input such as a paste is taken only when its length
                        // equals codeNumber and it consists of letters or digits; otherwise it is
                        // dropped.
                        setContent(str);
                    }
                }
                // The field is always emptied, so it never holds text between edits and the boxes
                // alone carry the code.
                hiddenInput.setText("");
            }
        };
        hiddenInput.addTextChangedListener(textWatcher);
        //软键盘按键监听
        keyListener = new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of a delete removes a box, so the up event that WiseEditText
                // also sends does not delete a second time; returning true marks the key as
                // handled.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteLastCode();
                    return true;
                }
                return false;
            }
        };
        // Key events reach this listener from WiseEditText's input connection wrapper, which also
        // reports single-character backspaces as delete keys.
        hiddenInput.setSoftKeyListener(keyListener);
    }

    /**
     * 初始化验证码的view
     */
    private void initViews(Context context) {
        codeViews = new TextView[codeNumber];

        //创建验证码的TextView
        TextView codeView;
        for (int i = 0; i < codeNumber; i++) {
            //初始化验证码TextView的属性
            codeView = new TextView(context);
            codeView.setGravity(Gravity.CENTER);
            codeView.setTextColor(codeColor);
            codeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeSize);
            codeView.setIncludeFontPadding(false);
            if (inputStyle) {//验证码以数字密码形式显示
                codeView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
            codeViews[i] = codeView;
            //添加子控件
            addView(codeView);
            //验证码布局属性
            LayoutParams lp = (LayoutParams) codeView.getLayoutParams();
            // addView gives each box RelativeLayout params, so the cast holds. Every box starts at
            // the left edge until layoutCodeViews sets its leftMargin.
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.width = (int) codeWidth;
            lp.height = (int) codeHeight;
            //View设置点击监听
            codeView.setOnClickListener(this::onCodeViewClick);
        }
        //初始化隐藏输入框
        hiddenInput = new WiseEditText(context);
        // The field is transparent and is added last at match_parent size, so it sits above the
        // boxes and takes the touches and the keyboard input.
        hiddenInput.setBackgroundColor(Color.TRANSPARENT);
        hiddenInput.requestFocus();
        hiddenInput.setTextIsSelectable(true);
        hiddenInput.setLongClickable(true);
        hiddenInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Must follow the creation of hiddenInput, because the cursor drawable is set on that
        // field.
        setCursorRes(R.drawable.cursor);
        hiddenInput.setOnTouchListener(this::onHiddenTouch);
        addView(hiddenInput, -1, -1);
        //延迟展示键盘
        Timer timer = new Timer();
        // The keyboard is requested 500 ms after construction: the Timer's own thread posts the
        // request to the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(VerificationCodeView.this::showKeyboard);
            }
        }, 500);
    }

    /**
     * 验证码被点击触发的事件
     * @param v View
     */
    @SensorsDataInstrumented
    private void onCodeViewClick(View v) {
        // Tapping a box only reopens the keyboard and does not move currentIndex; the click is
        // then recorded by the analytics helper.
        showKeyboard();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 隐藏输入触摸
     * @param v View
     * @param event MotionEvent
     * @return boolean
     */
    private boolean onHiddenTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showKeyboard();
        }
        // Returns false so the field still handles the touch itself after the keyboard request.
        return false;
    }

    /**
     * 布局验证码的位置
     */
    private void layoutCodeViews() {
        //验证码之间间隔可用宽度
        float usableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        //验证码个数不大于1时不计算间隔
        if (codeNumber > 1) {
            //codeWidth + codeSpacing + codeWidth + codeSpacing + ...
            codeSpacing = (float) (usableWidth - codeWidth * codeNumber) / (float) (codeNumber - 1);
            // Box 0 keeps margin 0, and box i starts after i boxes and i gaps. E.g. usable width
            // 1000, codeWidth 150 and 4 boxes give spacing (1000 - 600) / 3 ≈ 133.3 and margins
            // 283, 566 and 850, so the last box ends at 1000.
            for (int i = 1; i < codeNumber; i++) {
                float left = codeWidth * i + codeSpacing * i;
                LayoutParams lp = (LayoutParams) codeViews[i].getLayoutParams();
                lp.leftMargin = (int) left;
            }
        }
        // The field spans the usable width and is as tall as one box is wide.
        hiddenInput.setWidth((int) usableWidth);
        hiddenInput.setHeight((int) codeWidth);
        LayoutParams lp = (LayoutParams) hiddenInput.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    /**
     * 更新界面的视图, 强调的是, 当前的光标一定要在可输入的范围之内
     */
    private void refreshViewState() {
        //判断当前的位置属于哪个验证码的位置, 并且改变背景
        for (int i = 0; i < codeNumber; i++) {
            TextView textView = codeViews[i];
            // The box at currentIndex gets the focus background and the rest get the normal one;
            // when all boxes are full, no index matches.
            if (i == currentIndex) { //焦点在该验证码上
                textView.setBackgroundDrawable(focusBackground);
            } else {
                textView.setBackgroundDrawable(normalBackground);
            }
        }
        //计算当前位置的光标的位置
        //只有有多个验证码的时候才展示光标
        if (codeNumber > 1) {
            // A single box gets no managed cursor; with several boxes, the cursor is hidden once
            // all of them are filled.
            if (currentIndex < codeNumber) {//当前输入项在验证码范围内
                //显示光标
                hiddenInput.setCursorVisible(true);
                //光标位置
                float cursorMargin = currentIndex * codeWidth + codeWidth / 2 + codeSpacing * currentIndex;
                // Left padding places the field's cursor at the centre of the current box, e.g.
                // index 2 with width 150 and spacing 133.3 gives 2*150 + 75 + 2*133.3 ≈ 641 px.
                hiddenInput.setPadding((int) cursorMargin, 0, 0, 0);
            } else {//禁用光标
                hiddenInput.setCursorVisible(false);
            }
        }
    }
    //---------------------------------------------[公开方法]---------------------------------------------//

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Box positions are worked out on a layout pass, when the measured width is known, and
        // skipped once codeSpacing is nonzero.
        if (codeSpacing == 0) {
            layoutCodeViews();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An AT_MOST height, such as wrap_content, is replaced by an exact 80 dp; other modes pass
        // through unchanged.
        super.onMeasure(widthMeasureSpec, heightMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec((int) dpToPx(80, getContext()), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    /**
     * 添加内容, 一般是在afterTextChanged里面调用, 此时输入的内容长度大于1
     */
    public void setContent(String content) {
        // Trims the input, then feeds it one character at a time to setText, which ignores
        // characters once every box is full; each accepted character fires onCodeChanged.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
            for (int i = 0; i < content.length(); i++) {
                int a = i + 1;
                setText(content.substring(i, a));
            }
        }
    }

    /**
     * 设置索引为currentIndex的验证码, 并向前一步
     *
     * @param str 输入内容的一个字符
     */
    private void setText(String str) {
        //内容更新的索引不能够超过验证码的数量
        if (currentIndex >= codeNumber) {
            // All boxes are filled, so any further characters are dropped.
            return;
        }
        //设置内容
        codeViews[currentIndex].setText(str);
        //更新当前光标的位置
        currentIndex++;
        //回调
        if (verifyCodeListener != null) {
            // Fires after every placed character, and before onCodeFull when that character fills
            // the last box.
            verifyCodeListener.onCodeChanged();
        }
        //验证码是否都输入完成了
        if (currentIndex == codeNumber) {
            if (verifyCodeListener != null) {
                verifyCodeListener.onCodeFull();
            }
        }

        refreshViewState();
    }

    /**
     * 获取当前的内容
     *
     * @return 当前的内容
     */
    public String getContent() {
        // Joins the box texts in order; empty boxes add nothing, so a partial code is shorter than
        // codeNumber.
        StringBuilder content = new StringBuilder();
        for (TextView tv : codeViews) {
            content.append(tv.getText());
        }
        return content.toString();
    }

    public void clearCode() {
        for (TextView tv : codeViews) {
            tv.setText("");
        }
        // Resetting the index and refreshing moves the focus background and the cursor back to the
        // first box; no listener is called.
        currentIndex = 0;
        refreshViewState();
    }

    /**
     * 验证码是否已填充满
     *
     * @return 是否已填充满
     */
    public boolean isFull() {
        // Checks each box's text rather than currentIndex, and returns false at the first empty
        // box.
        for (TextView tv : codeViews) {
            String content = tv.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置隐藏输入框的输入类型
     */
    public void setInputType(int type) {
        // Changes only what the keyboard offers for the hidden field; the way the boxes display
        // their text is unchanged.
        hiddenInput.setInputType(type);
    }

    /**
     * 设置监听
     *
     * @param verifyCodeListener 监听的回调
     */
    public void setVerifyCodeListener(VerifyCodeListener verifyCodeListener) {
        this.verifyCodeListener = verifyCodeListener;
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // initViews also calls this through its Timer 500 ms after construction.
        if (hiddenInput != null) {
            InputMethodManager imm = (InputMethodManager) hiddenInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(hiddenInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (hiddenInput != null) {
            InputMethodManager imm = (InputMethodManager) hiddenInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(hiddenInput.getApplicationWindowToken(),
                        0);
            }
        }
    }



    /**
     * 设置光标的资源
     */
    public void setCursorRes(@DrawableRes int ResId) {
        try {
            // Sets TextView's private cursor drawable field on the hidden field by reflection; any
            // failure is swallowed, and the cursor keeps its default drawable.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(hiddenInput, ResId);
        } catch (Exception e) {
        }

    }

    /**
     * 验证码的监听回调
     */
    public interface VerifyCodeListener {
        /**
         * Called after each character is placed in a box, but not on deletes or on clearCode.
         */
        void onCodeChanged();

        /**
         * Called once the last box is filled, right after that character's onCodeChanged.
         */
        void onCodeFull();
    }

    public boolean isValidCode(String str) {
        // The whole string must be 0 to 20 ASCII letters or digits; the caller also requires
        // exactly codeNumber characters.
        String reg2 = "[0-9a-zA-Z]{0,20}";
        return Pattern.compile(reg2).matcher(str).matches();
    }
}
