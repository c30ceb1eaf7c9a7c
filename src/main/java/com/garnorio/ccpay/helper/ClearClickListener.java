/*
 * Click handler that empties one input field and hides the button that triggered it.
 */
package com.garnorio.ccpay.helper;

import android.view.View;
import android.widget.EditText;

/**
 * 点击删除按钮清空输入框
 */
public final class ClearClickListener implements View.OnClickListener {

    private final View delete;
    private final EditText editText;

    public ClearClickListener(View delete, EditText editText) {
        this.delete = delete;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
        // The button is hidden directly here rather than waiting for a text watcher to notice the
        // empty field.
        delete.setVisibility(View.GONE);
    }
}
