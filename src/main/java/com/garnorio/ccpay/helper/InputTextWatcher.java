/*
 * Restores an input field's text color when the user edits it after it was recolored.
 */
package com.garnorio.ccpay.helper;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 输入框被标红后，用户修改内容时恢复原来的文字颜色
 */
public final class InputTextWatcher implements TextWatcher {

    private final TextView textView;
    private final ColorStateList normalColors;

    public InputTextWatcher(TextView textView) {
        this.textView = textView;
        // Captured once at construction, so this watcher must be created while the field still
        // shows its normal colors.
        this.normalColors = textView.getTextColors();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is a reference comparison: any other ColorStateList object, even one with equal
        // colors, triggers the reset to the captured one.
        if (textView.getTextColors() != normalColors) {
            textView.setTextColor(normalColors);
        }
    }
}
