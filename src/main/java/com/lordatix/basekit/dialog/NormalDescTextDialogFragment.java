/*
 * Shows a centered dialog with a title, a body text and a confirm button, where chosen phrases in
 * the body are recolored and enlarged. newInstance puts the body, title and phrase list into the
 * arguments. onCreateView inflates the layout, wires the confirm button to the caller's listener
 * or to dismiss, and then bindArguments fills in the texts. Only the first occurrence of each
 * phrase is styled. Tapping outside closes the dialog, and closing forwards to an optional dismiss
 * listener.
 */
package com.lordatix.basekit.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordatix.basekit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NormalDescTextDialogFragment extends AnzoUiBaseDialogFragment {
    private TextView posText,titleText,contentText;
    private DialogInterface.OnDismissListener dismissListener7;
    /**
     * This is read only in onCreateView, so setPosClickListener must be called before the dialog
     * is shown.
     */
    private View.OnClickListener confirmClickListener;


    private void setupViews() {
    }

    /**
     * This runs after the views are looked up, because it writes into titleText and contentText.
     * Argument "boldTexts" may be null, in which case no phrase is styled.
     */
    private void bindArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing title shows as empty text.
        titleText.setText(bundle.getString("title"));
        String content = bundle.getString("content");
        // SpannableString needs non-null text, so the "content" argument must be present.
        SpannableString spannableString = new SpannableString(content);
        List<String> boldList = bundle.getStringArrayList("boldTexts");
        if (boldList != null) {
            // Each phrase is styled on its own. A duplicate entry stacks a second identical pair
            // of spans on the same range.
            for (String boldText : boldList) {
                applyBoldSpan(spannableString,boldText);
            }
        }
        contentText.setText(spannableString);

    }
    /**
     * bTexts may be null, and then no phrase is styled.
     */
    public static NormalDescTextDialogFragment newInstance(String content, String title, ArrayList<String> bTexts) {
        NormalDescTextDialogFragment fragment = new NormalDescTextDialogFragment();
        Bundle args = new Bundle();
        args.putString("content",content);
        args.putString("title",title);
        args.putStringArrayList("boldTexts", bTexts);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Applies a color and a larger relative size, not a bold typeface.
     */
    private void applyBoldSpan(SpannableString spannableString, String boldText) {
        String text = spannableString.toString();
        // indexOf finds only the first match. For example, in "Pay 100 now" the phrase "100" gives
        // start 4 and end 7, and any later "100" is left plain.
        int start = text.indexOf(boldText);
        // A phrase that does not appear in the text is skipped without error.
        if (start < 0) {return;}
        // An empty phrase gives start 0 and end 0, a zero-length span that changes nothing
        // visible.
        int end = start + boldText.length();
        // 应用颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#17233D")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 放大字号
        spannableString.setSpan(new RelativeSizeSpan(1.4f),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public void setDismissListener5(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener7 = dismissListener;
    }
    public void setPosClickListener(View.OnClickListener clickListener) {
        this.confirmClickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_normal_tip_desc, container);
        posText = view.findViewById(R.id.tv_pos);
        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);

        // A caller's listener replaces the default. In that case, closing the dialog is up to the
        // caller.
        if (confirmClickListener != null) {
            posText.setOnClickListener(confirmClickListener);
        } else {
            posText.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        Bundle arguments = getArguments();
        // The arguments are bound only after all three views are looked up, because bindArguments
        // writes into them.
        bindArguments(arguments);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the fragment's own dismiss handling.
        if (dismissListener7 != null) {
            dismissListener7.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.7F;
        // Full width and content height; setAttributes then applies the dim amount and centering.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // An outside tap cancels the dialog, and cancelling still reaches onDismiss and the
        // caller's listener.
        dialog.setCanceledOnTouchOutside(true);

    }

}
