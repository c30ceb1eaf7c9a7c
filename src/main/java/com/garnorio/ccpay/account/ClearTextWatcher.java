/*
 * Text watcher attached to one EditText that acts only after a change. When the text is null or
 * empty it sets the text to "" again; the other two callbacks are required by TextWatcher and do
 * nothing.
 */
package com.garnorio.ccpay.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class ClearTextWatcher implements TextWatcher {

	private final EditText editText;

	ClearTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			// setText calls this watcher again, so it is detached meanwhile.
			editText.removeTextChangedListener(this);
			editText.setText("");
			editText.addTextChangedListener(this);
		}
	}

}
