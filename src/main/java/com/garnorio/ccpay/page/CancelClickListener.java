/*
 * Negative-button handler for a JavaScript confirm dialog. It cancels the pending JsResult, so the
 * page's confirm() returns false, and then closes the dialog.
 */
package com.garnorio.ccpay.page;

import android.view.View;
import android.webkit.JsResult;

final class CancelClickListener
  implements android.view.View.OnClickListener
{
  private WebFragment fragment;
  private final JsResult result;

  CancelClickListener(WebFragment fragment, JsResult result)
  {
    this.fragment = fragment;
    this.result = result;
  }

  @Override
  public final void onClick(View v)
  {
    this.result.cancel();
    this.fragment.dismissDialog();
  }
}
