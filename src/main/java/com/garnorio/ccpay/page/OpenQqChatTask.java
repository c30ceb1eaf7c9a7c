package com.garnorio.ccpay.page;

import android.content.Intent;
import android.net.Uri;

final class OpenQqChatTask
  implements Runnable
{
  private CcpayJsBridge bridge;
  private final String qq;

  OpenQqChatTask(CcpayJsBridge paramCcpayJsBridge, String paramString)
  {
    this.bridge = paramCcpayJsBridge;
    this.qq = paramString;
  }

  @Override
  public final void run()
  {
    String str = "mqqwpa://im/chat?chat_type=wpa&uin=" + this.qq;
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(str));
    this.bridge.fragment.activity.startActivity(localIntent);
  }
}
