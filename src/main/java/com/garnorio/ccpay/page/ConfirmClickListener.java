/*
 * Positive-button handler for a JavaScript confirm dialog. It confirms the pending JsResult, so
 * confirm() returns true, and then closes the dialog through dismissDialog.
 */
package com.garnorio.ccpay.page;

import android.view.View;
import android.webkit.JsResult;

final class ConfirmClickListener
  implements android.view.View.OnClickListener
{
  private WebFragment fragment;
  private final JsResult result;

  ConfirmClickListener(WebFragment fragment, JsResult result)
  {
    this.fragment = fragment;
    this.result = result;
  }

  @Override
  public final void onClick(View v)
  {
    this.result.confirm();
    this.fragment.dismissDialog();
  }
}
