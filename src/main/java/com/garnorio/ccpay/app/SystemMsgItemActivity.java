package com.garnorio.ccpay.app;

import android.app.Activity;

// SKELETON: to be completed
public class SystemMsgItemActivity extends Activity {
}
