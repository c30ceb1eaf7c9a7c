/*
 * Starts wallet recharge from the fragment's activity when CcpayJsBridge.toRecharge posts this
 * task.
 */
package com.garnorio.ccpay.page;

import com.garnorio.ccpay.util.AppUtils;

final class RechargeTask
  implements Runnable
{
  private CcpayJsBridge bridge;

  RechargeTask(CcpayJsBridge bridge)
  {
    this.bridge = bridge;
  }

  @Override
  public final void run()
  {
    AppUtils.startWalletRecharge(this.bridge.fragment.activity);
  }
}
