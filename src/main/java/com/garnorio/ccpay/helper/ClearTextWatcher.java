/*
 * Watches an input field and keeps its clear button visible only while the field holds at least
 * one character.
 */
package com.garnorio.ccpay.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有内容时才显示删除按钮
 */
public final class ClearTextWatcher implements TextWatcher {

    private final View delete;

    public ClearTextWatcher(View delete) {
        this.delete = delete;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so clearing the last character hides the button at once.
        delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
