package com.garnorio.ccpay.app;

/**
 * 系统消息详情：与{@link WebViewActivity}相同，显示标题和消息的url
 */
public class SystemMsgItemActivity extends WebViewActivity {
}
