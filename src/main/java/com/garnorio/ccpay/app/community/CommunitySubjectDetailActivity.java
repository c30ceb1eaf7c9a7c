package com.garnorio.ccpay.app.community;

import android.app.Activity;

// SKELETON: to be completed
public class CommunitySubjectDetailActivity extends Activity {
}
