package com.garnorio.ccpay.page;

import android.view.View;
import android.webkit.JsResult;

final class ConfirmClickListener
  implements android.view.View.OnClickListener
{
  private WebFragment fragment;
  private final JsResult result;

  ConfirmClickListener(WebFragment paramWebFragment, JsResult paramJsResult)
  {
    this.fragment = paramWebFragment;
    this.result = paramJsResult;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.result.confirm();
    this.fragment.dismissDialog();
  }
}
