/*
 * Opens a chat for the given qq value by sending an ACTION_VIEW intent for an mqqwpa URI.
 * CcpayJsBridge.contactQQ posts this task.
 */
package com.garnorio.ccpay.page;

import android.content.Intent;
import android.net.Uri;

final class OpenQqChatTask
  implements Runnable
{
  private CcpayJsBridge bridge;
  private final String qq;

  OpenQqChatTask(CcpayJsBridge bridge, String qq)
  {
    this.bridge = bridge;
    this.qq = qq;
  }

  @Override
  public final void run()
  {
    // The value becomes the uin query parameter; for example, 12345 yields a URI ending in
    // uin=12345.
    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + this.qq;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    this.bridge.fragment.activity.startActivity(intent);
  }
}
