/*
 * An AppCompatEditText whose input connection copies every key event sent by the soft keyboard to
 * the listener set with setSoftKeyListener, and then lets the event through. A one-character
 * backspace that arrives as a text deletion is first turned into delete key-down and key-up
 * events, so the listener sees it as a key. VerificationCodeView relies on this to drive deletes
 * while its hidden field stays empty.
 */
package com.lordatix.uikit.editext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *
 * 通过包装InputConnection，将软键盘发送的按键事件转发给设置的按键监听器
 *
*/
        public class WiseEditText extends AppCompatEditText {

            private View.OnKeyListener keyListener;

            public WiseEditText(Context context) {
                super(context);
            }

            public WiseEditText(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            public WiseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
            }

            public void setSoftKeyListener(OnKeyListener keyListener) {
                this.keyListener = keyListener;
            }

            @Override
            public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
                // Each connection the keyboard gets is wrapped, so the interception covers every
                // new input session.
                return new CodeInputConnection(super.onCreateInputConnection(outAttrs), true);
            }

            private class CodeInputConnection extends InputConnectionWrapper {

                public CodeInputConnection(InputConnection target, boolean mutable) {
                    super(target, mutable);
                }

                //删除前一个字符时转换为删除按键的按下和抬起事件
                @Override
                public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                    // Only exactly one character before the cursor and none after is converted.
                    // Because of &&, the up event is skipped if sending the down event fails, and
                    // true is returned only when both succeed; other deletions go to the wrapped
                    // connection.
                    if (beforeLength == 1 && afterLength == 0) {
                        return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                                && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    }
                    return super.deleteSurroundingText(beforeLength, afterLength);
                }

                //将按键事件转发给按键监听器
                @Override
                public boolean sendKeyEvent(KeyEvent event) {
                    // The listener's return value is ignored, so the event always goes on to the
                    // wrapped connection.
                    if (keyListener != null) keyListener.onKey(WiseEditText.this, event.getKeyCode(), event);
                    return super.sendKeyEvent(event);
                }

            }
        }
