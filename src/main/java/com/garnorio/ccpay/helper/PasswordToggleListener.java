/*
 * Toggles a password field between hidden and visible, using the button's selected state as the
 * flag.
 */
package com.garnorio.ccpay.helper;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * 显示或隐藏密码，按钮选中表示密码可见
 */
public final class PasswordToggleListener implements View.OnClickListener {

    private final EditText pwdEditText;

    public PasswordToggleListener(EditText pwdEditText) {
        this.pwdEditText = pwdEditText;
    }

    @Override
    public void onClick(View v) {
        // The selected state is flipped first, so the branch below reads the new state: selected
        // means plain text and unselected means masked.
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            pwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the transformation method changes.
        pwdEditText.setSelection(pwdEditText.getText().length());
    }
}
