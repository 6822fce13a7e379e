/*
 * An AppCompatEditText that turns the right compound drawable set in XML into a clear button, and
 * tapping that button empties the field. initView saves that drawable, hides it, and attaches a
 * focus listener and a text watcher that both call setClearDrawableVisible. The icon therefore
 * shows after an edit leaves text in the field, or when focus arrives on a non-empty field, and it
 * hides on empty text or on focus loss. The enabled flag from setIsEnable blocks both the icon and
 * the clearing.
 */
package com.lordatix.uikit.editext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText控件
 * 可以设置字符删除按钮，位于输入框的最右侧
 * 在有输入内容时显示删除图标
*/

@SuppressLint("ClickableViewAccessibility")
public class CleanableEditText extends AppCompatEditText {
    //删除按钮的引用
    private Drawable clearDrawable;
    //控件是否有焦点
    private boolean hasFocus ;
    //输入框是否可用
    private boolean enabled = true;
    /**
     * 监听焦点变化的监听器
    */
    private class FocusChangeListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus hides the icon; gaining focus shows it only if the field holds at least
            // one character.
            CleanableEditText.this.hasFocus = hasFocus;

            if (CleanableEditText.this.hasFocus) {
                boolean isShow = getText().toString().length() >= 1;
                setClearDrawableVisible(isShow);
            }else{
                setClearDrawableVisible(false);
            }

        }
    }

    /**
     * 监听输入内容变化的监听器
    */
    private class ContentWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit, including the setText("") from a tap on the icon, so clearing
            // the field also hides the icon; focus is not checked here.
            boolean isShow = getText().toString().length() >= 1;
             setClearDrawableVisible(isShow);


        }
    }



    public CleanableEditText(Context context) {
        super(context);
        initView();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView();
    }


    /**
     * 初始化删除按钮、焦点监听和内容变化监听
    */
    private void initView(){
        //获取删除按钮的引用，这里的前提条件是在布局文件中，一定给该控件设置了右边图标
        //getCompoundDrawables所获取的图标的顺序和XML表述的顺序应该一致
        clearDrawable = getCompoundDrawables()[2];
        //设置焦点变化的监听
        this.setOnFocusChangeListener(new FocusChangeListener());
        //设置内容变化的监听
        this.addTextChangedListener(new ContentWatcher());
        //默认情况下，设置控件的删除按钮不可见
        setClearDrawableVisible(false);

    }

    /**
     * 设置抖动动画，提醒用户输入有误
     */
    public void startShake() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 抖动动画
     *
     * @param counts 1秒钟抖动多少个波 ，正弦曲线
     */
    public Animation createShakeAnimation(int counts) {
        // CycleInterpolator makes the 0 to 10 px diagonal offset swing back and forth counts times
        // within 1000 ms, e.g. 5 swings for startShake.
        Animation a = new TranslateAnimation(0, 10, 0, 10);
        a.setInterpolator(new CycleInterpolator(counts));
        a.setDuration(1000);
        return a;
    }


    /**
     * 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The text is cleared only on finger-up inside the icon area, which runs from width minus
        // total right padding (this includes the icon and its drawable padding) to width minus
        // plain right padding. E.g. width 600, padding 20, icon 40 and drawable padding 10 give
        // 530 < x < 580. With the icon removed both bounds are equal, so no touch matches.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //判断点击位置
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            //判断点击区域
            if (touchable) {
                //点到图标，点击后输入框的内容清空
                if(enabled) {
                    this.setText("");
                }
            }
        }
        // The event always goes on to normal handling, so the cursor and focus still update after
        // a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 当控件焦点发生变化或者输入框的内容发生变化时，判断并设置删除按钮显示或者隐藏
     */
    protected void setClearDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        // A disabled field never shows the icon; the left, top and bottom drawables are read back
        // and kept.
        if (visible && enabled) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    /**
     * Works like setClearDrawableVisible but ignores the enabled flag.
     */
    public void setClearVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = clearDrawable;
        } else {
            rightDrawable = null;
        }
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    /**
     * 设置从外部设置控件本身是否已经具有焦点
     */
    public void setHasFocus(boolean hasFocus) {

        this.hasFocus = hasFocus;
    }

    public void setIsEnable(boolean enable) {
        this.enabled = enable;
    }

}
