package com.garnorio.ccpay.app.user;

import android.app.Activity;

// SKELETON: to be completed
public class QQPayActivity extends Activity {
}
