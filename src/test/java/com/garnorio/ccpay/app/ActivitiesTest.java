/*
 * Robolectric tests for the SDK's pages. Each AppUtils start helper queues an intent on the
 * application. open takes the next started intent, checks its target class and builds that
 * activity from it, and assertions then read views by resource name. The web page test also covers
 * visibility after the page finishes loading, JS alert and confirm dialogs, the JavaScript
 * bridge's actions, back navigation inside the page, and that no bridge is added below API 17.
 */
package com.garnorio.ccpay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.ccpay.app.community.CommunitySubjectFloorDetailActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.js.CcpayJs;
import com.garnorio.ccpay.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity open(Class type) {
        // Started intents are taken in turn, so open must be called in the order the pages were
        // started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so views exist before findViewById.
        return (Activity) Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, String id) {
        return ((TextView) a.findViewById(AppUtils.getResourceId(a, id, "id"))).getText().toString();
    }

    private static JsResult jsResult() {
        // The receiver does nothing; tests read the outcome afterwards through getResult.
        return new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
            }
        });
    }

    @Test
    public void webPageLoadsAnswersJsAndGoesBackInPageFirst() {
        AppUtils.startWebView(app, "帮助中心", "http://127.0.0.1/help");
        Activity a = open(WebViewActivity.class);
        assertEquals("帮助中心", text(a, "activity_page_title"));
        WebView web = (WebView) a.findViewById(AppUtils.getResourceId(a, "layout_webview", "id"));
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1/help", shadow.getLastLoadedUrl());
        // The WebView stays invisible until onPageFinished is called, then becomes visible.
        assertEquals(View.INVISIBLE, web.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, "http://127.0.0.1/help");
        assertEquals(View.VISIBLE, web.getVisibility());

        JsResult alert = jsResult();
        // An alert shows a notice dialog with the message and confirms the result at once, so
        // getResult is true.
        assertTrue(shadow.getWebChromeClient().onJsAlert(web, "", "已复制", alert));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已复制", ((TextView) dialog.findViewById(AppUtils.getResourceId(a, "dlg_notice_content", "id"))).getText().toString());
        assertTrue(alert.getResult());

        JsResult confirm = jsResult();
        shadow.getWebChromeClient().onJsConfirm(web, "", "确定删除?", confirm);
        // The confirm prompt replaces the alert's dialog with a new one.
        assertFalse(dialog.isShowing());
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(AppUtils.getResourceId(a, "dlg_close", "id")).performClick();
        // Cancel yields false here, and sure yields true below.
        assertFalse(confirm.getResult());
        assertFalse(dialog.isShowing());
        confirm = jsResult();
        shadow.getWebChromeClient().onJsConfirm(web, "", "确定删除?", confirm);
        ShadowDialog.getLatestDialog().findViewById(AppUtils.getResourceId(a, "dlg_sure", "id")).performClick();
        assertTrue(confirm.getResult());

        // The bridge registered under this name is called directly, the same way page script would
        // call it.
        CcpayJs js = (CcpayJs) shadow.getJavascriptInterface("ccpayJs");
        js.toRecharge();
        js.callPhone("4001234567");
        js.contactQQ("800012345");
        // Idling runs any main-thread work the bridge calls posted before the started intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", shadowOf(app).getNextStartedActivity().getDataString());
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // callPhone opens the dialer with the number rather than placing the call.
        assertEquals("tel:4001234567", dial.getDataString());
        assertEquals("钱包充值", text(open(MyWalletRechargeCCActivity.class), "activity_page_title"));

        shadow.pushEntryToHistory("http://127.0.0.1/help");
        shadow.pushEntryToHistory("http://127.0.0.1/help/faq");
        // Two history entries let the first back press call goBack inside the page; after that
        // only one entry is left, so the next back press finishes the activity.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(1, shadow.getGoBackInvocations());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // Below 17 a page's script could reach the bridge by reflection, so none is added.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
        try {
            AppUtils.startWebView(app, "帮助中心", "http://127.0.0.1/help");
            web = (WebView) open(WebViewActivity.class).findViewById(AppUtils.getResourceId(a, "layout_webview", "id"));
            assertNull(shadowOf(web).getJavascriptInterface("ccpayJs"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void eachStartedPageShowsWhatItIsHanded() {
        // Each helper's arguments must reach the started page as its title, its loaded URL or its
        // text.
        AppUtils.startSystemMsgActivity(app, "系统通知", "http://127.0.0.1/msg/1", "http://127.0.0.1/s/1");
        Activity a = open(SystemMsgItemActivity.class);
        assertEquals("系统通知", text(a, "activity_page_title"));
        WebView web = (WebView) a.findViewById(AppUtils.getResourceId(a, "layout_webview", "id"));
        assertEquals("http://127.0.0.1/msg/1", shadowOf(web).getLastLoadedUrl());

        AppUtils.startMyRechargeCard(app, "TN01", "卡号 1234", 1);
        // The text is the order-number line and the card text, joined by a newline.
        assertEquals("订单号：TN01\n卡号 1234", text(open(com.garnorio.ccpay.app.user.MyRechargeCardActivity.class), "activity_page_text"));
        AppUtils.startMyGameCard(app, "TN02", "游戏卡 5678", 1);
        a = open(com.garnorio.ccpay.app.user.MyGameCardActivity.class);
        assertEquals("我的游戏卡", text(a, "activity_page_title"));
        assertEquals("订单号：TN02\n游戏卡 5678", text(a, "activity_page_text"));
        AppUtils.startQQPay(app, "pay=1");
        assertEquals("pay=1", text(open(com.garnorio.ccpay.app.user.QQPayActivity.class), "activity_page_text"));
        AppUtils.startSubjectDetail(app, "新手攻略", "7");
        assertEquals("新手攻略", text(open(com.garnorio.ccpay.app.community.CommunitySubjectDetailActivity.class), "activity_page_title"));
        // The floor page takes its title from the first argument and its text from the fourth.
        AppUtils.startFloorDetail(app, "3楼", "9", "11", "小明", false);
        a = open(CommunitySubjectFloorDetailActivity.class);
        assertEquals("3楼", text(a, "activity_page_title"));
        assertEquals("小明", text(a, "activity_page_text"));
    }
}
