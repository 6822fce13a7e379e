package com.lordatix.basekit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * The tip dialog with one text field under its title (e.g. the name of a saved filter): the check
 * button cancels, the search button confirms; getContent reads the field.
 */
public class NormalEditDialogFragment extends NormalDialogFragment {

    private EditText editText;

    public static NormalEditDialogFragment newInstance(String title, String content) {
        NormalEditDialogFragment fragment = new NormalEditDialogFragment();
        fragment.setTexts(title, "");
        fragment.setShowSubContent(false);
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    /** The text typed in the field, trimmed; empty before the view exists. */
    public String getContent() {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        editText = new EditText(view.getContext());
        editText.setSingleLine(true);
        editText.setHint("请输入名称");
        editText.setText(getArguments().getString("content", ""));
        ((ViewGroup) view).addView(editText, 1);
        return view;
    }
}
