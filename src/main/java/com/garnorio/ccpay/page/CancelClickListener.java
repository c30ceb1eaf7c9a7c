package com.garnorio.ccpay.page;

import android.view.View;
import android.webkit.JsResult;

final class CancelClickListener
  implements android.view.View.OnClickListener
{
  private WebFragment fragment;
  private final JsResult result;

  CancelClickListener(WebFragment paramWebFragment, JsResult paramJsResult)
  {
    this.fragment = paramWebFragment;
    this.result = paramJsResult;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.result.cancel();
    this.fragment.dismissDialog();
  }
}
