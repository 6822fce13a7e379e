// Stand-in for android-pickers by addapp (cn.addapp.pickers), not served by Maven Central.
package cn.addapp.pickers.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A bottom dialog with cancel and confirm buttons above the view a subclass makes. */
public abstract class ConfirmDialog<V extends View> {
    protected final Activity activity;
    protected int screenWidthPixels;
    protected int topPadding = 15;
    protected int submitTextColor = Color.BLACK;
    protected int cancelTextColor = Color.BLACK;
    protected int pressedTextColor = 0XFF0288CE;
    protected int backgroundColor = Color.WHITE;
    private Dialog dialog;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
        this.screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    /**
     * The pressed color is only stored in this stub; the library uses it as the pressed-state text
     * color of both buttons.
     */
    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    protected abstract V makeCenterView();

    protected void onSubmit() {
    }

    protected void onCancel() {
    }

    public void show() {
        if (activity.isFinishing()) return;
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (topPadding * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setPadding(padding, padding / 2, padding, padding / 2);
        TextView cancel = new TextView(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(cancelTextColor);
        cancel.setOnClickListener(v -> {
            dismiss();
            onCancel();
        });
        View space = new View(activity);
        TextView submit = new TextView(activity);
        submit.setText(android.R.string.ok);
        submit.setTextColor(submitTextColor);
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        header.addView(cancel);
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(submit);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(screenWidthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
