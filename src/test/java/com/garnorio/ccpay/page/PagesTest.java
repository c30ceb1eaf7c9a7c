/*
 * Drives the coupon, message, record, feedback and payment pages in a Robolectric activity against
 * a local ApiServer. setUp empties the server's lists so each test adds only the data it checks.
 * host puts the window in touch mode, adds the fragment and attaches the context; find then looks
 * up views by resource name. awaitError and awaitItems idle until the loading error shows or the
 * list holds a given count. Paging is checked by scrolling to the last row and watching the
 * footer's first child become visible while the next page loads and stay hidden once no page is
 * left.
 */
package com.garnorio.ccpay.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.bean.MsgInfo;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.fragment.ListViewFragment;
import com.garnorio.ccpay.js.WxPayJs;
import com.garnorio.ccpay.widget.FooterView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private ApiServer server;
    /**
     * Replaced on every host call; find resolves ids against it, so lookups must follow the host
     * of the fragment being inspected.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        server.validCoupons.clear();
        server.expiredCoupons.clear();
        server.messages.clear();
        server.faqs.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends BaseFragment> T host(T f) {
        // As on a device, the window is in touch mode, where a list keeps no selection to scroll to.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.attachContext(activity);
        return f;
    }

    private View find(BaseFragment f, String id) {
        return find(f.getView(), id);
    }

    private View find(View v, String id) {
        // Resolves the id by its resource name within the activity's package.
        return v.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private String awaitError(final BaseFragment f) throws Exception {
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return find(f, "layout_loading_error").getVisibility() == View.VISIBLE;
            }
        });
        return text(find(f, "layout_loading_error_text"));
    }

    private static void awaitItems(final ListViewFragment f, final int count) throws Exception {
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return f.getItemCount() == count;
            }
        });
    }

    /**
     * Only the first FooterView child is checked, and it counts as shown when its first child is
     * visible. A list with no laid-out footer row counts as not shown.
     */
    private static boolean footerShown(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof FooterView) {
                return ((ViewGroup) list.getChildAt(i)).getChildAt(0).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /** Scrolls to the last row and lays the list out, as a fling would. */
    private static void scrollToBottom(ListView list) {
        list.setSelection(list.getCount() - 1);
        // setSelection alone does not rebuild the rows. Measuring and laying out at the list's
        // current size makes it lay out at the new position, so the footer row becomes a child
        // that footerShown can find.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static void addCoupons(List<JSONObject> list, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            // Every coupon has money 5 and status 1, and names are numbered from 1, so list index
            // 10 is the eleventh coupon.
            list.add(new JSONObject().put("coupon_name", "代金劵" + i).put("coupon_money", "5")
                    .put("expire_date", "2027-01-31").put("status", 1));
        }
    }

    @Test
    public void couponListSaysWhenEmptyAndLoadsPageTwoAtTheBottom() throws Exception {
        // With no valid coupons, the error layout shows the empty-list text instead of a list.
        assertEquals("暂无可用代金劵~", awaitError(host(new CouponListFragment())));

        addCoupons(server.validCoupons, 12);
        CouponListFragment page = host(new CouponListFragment());
        // Twelve coupons with ten per page, so the first load stops at 10.
        awaitItems(page, 10);
        assertEquals(View.VISIBLE, page.listView.getVisibility());
        assertFalse(footerShown(page.listView));
        View row = page.listView.getAdapter().getView(0, null, page.listView);
        assertEquals("代金劵1", text(find(row, "item_coupon_name")));
        // Valid coupons hide the status view; the expired list below shows it instead.
        assertEquals(View.GONE, find(row, "item_coupon_status").getVisibility());
        scrollToBottom(page.listView);
        // Reaching the bottom shows the footer while page 2 loads, and page 2 adds the last two
        // coupons for a total of 12.
        assertTrue(footerShown(page.listView));
        awaitItems(page, 12);
        assertEquals("代金劵11", ((com.garnorio.ccpay.bean.Coupon) page.getItems().get(10)).name);
        scrollToBottom(page.listView);
        // After the short second page no further load starts, so scrolling down again leaves the
        // footer hidden.
        assertFalse(footerShown(page.listView));
    }

    @Test
    public void expiredListMarksItsRowsAndPagesOn() throws Exception {
        addCoupons(server.expiredCoupons, 11);
        ExpiredCouponListFragment page = host(new ExpiredCouponListFragment());
        awaitItems(page, 10);
        View row = page.listView.getAdapter().getView(1, null, page.listView);
        View status = find(row, "item_coupon_status");
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("已过期", text(status));
        scrollToBottom(page.listView);
        assertTrue(footerShown(page.listView));
        // Eleven expired coupons load as 10 on page 1 and 1 more on page 2.
        awaitItems(page, 11);
    }

    @Test
    public void messageListShowsFaqGroupsAndReloadsAfterAFailedLoad() throws Exception {
        // With no FAQs on the server, the empty-list text is shown.
        assertEquals("暂无消息~", awaitError(host(new MessageListFragment())));

        // Three FAQs in two categories; the two that share the first category are merged into one
        // row, so the list holds 2 rows.
        server.faqs.add(new JSONObject().put("category", "充值").put("question", "没到账?").put("answer", "稍等片刻"));
        server.faqs.add(new JSONObject().put("category", "账号").put("question", "忘记密码?").put("answer", "找回密码"));
        server.faqs.add(new JSONObject().put("category", "充值").put("question", "能退款吗?").put("answer", "联系客服"));
        // Nothing listens on port 1, so the first load fails with the network error text.
        TestSupport.pointAt("http://127.0.0.1:1/");
        MessageListFragment page = host(new MessageListFragment());
        assertEquals("网络不给力,请稍后重试~", awaitError(page));
        TestSupport.pointAt(server.getUrl());
        // After pointing back at the server, clicking the error layout retries, and the progress
        // view shows at once.
        find(page, "layout_loading_error").performClick();
        assertEquals(View.VISIBLE, find(page, "layout_loading_progress").getVisibility());
        awaitItems(page, 2);
        View row = page.listView.getAdapter().getView(0, null, page.listView);
        assertEquals("充值", text(find(row, "item_message_category")));
        // Each pair is written as a question line and an answer line, pairs are split by a blank
        // line, and they keep the order they were added.
        assertEquals("问：没到账?\n答：稍等片刻\n\n问：能退款吗?\n答：联系客服", text(find(row, "item_message_faqs")));
        assertEquals(View.GONE, find(page, "layout_loading_error").getVisibility());
    }

    @Test
    public void recordListShowsItsItemsAndPagesOn() throws Exception {
        RecordListFragment page = new RecordListFragment();
        for (int i = 1; i <= 13; i++) {
            JSONObject msg = new JSONObject().put("title", "消息" + i).put("content", "内容" + i).put("create_datetime", 0);
            server.messages.add(msg);
            if (i <= 10) {
                // The first ten messages are handed to the page before it is hosted, so page 1
                // shows without a request. The server holds all 13, so the next page supplies the
                // remaining three.
                page.firstPageItems.add(new MsgInfo(msg));
            }
        }
        host(page);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 9, the tenth row, comes from the handed-in first page.
        View row = page.listView.getAdapter().getView(9, null, page.listView);
        assertEquals("消息10", text(find(row, "item_record_title")));
        scrollToBottom(page.listView);
        assertTrue(footerShown(page.listView));
        awaitItems(page, 13);
        assertEquals("消息11", ((MsgInfo) page.getItems().get(10)).title);
    }

    @Test
    public void feedbackChecksItsFieldsThenSends() throws Exception {
        // AppUtils drops a toast repeated within 2 s, and the test clock starts anew each test.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        FeedbackFragment page = host(new FeedbackFragment());
        page.contentEdit.setText("好");
        find(page, "fragment_feedback_commit").performClick();
        // One character of content is rejected before any contact check.
        assertEquals("反馈内容至少2个字以上~", ShadowToast.getTextOfLatestToast());
        page.contentEdit.setText("充值没到账");
        find(page, "fragment_feedback_type_phone").performClick();
        page.contactEdit.setText("12345");
        find(page, "fragment_feedback_commit").performClick();
        // With the phone type chosen, a five-digit number fails the phone check.
        assertEquals("电话号码输入有误~", ShadowToast.getTextOfLatestToast());
        find(page, "fragment_feedback_type_qq").performClick();
        // The contact types are exclusive: choosing the other type deselects phone.
        assertFalse(find(page, "fragment_feedback_type_phone").isSelected());
        page.contactEdit.setText("");
        find(page, "fragment_feedback_commit").performClick();
        assertEquals("QQ号码不能为空~", ShadowToast.getTextOfLatestToast());
        // None of the failed checks started a submit task.
        assertNull(page.submitTask);

        page.contactEdit.setText("800012345");
        find(page, "fragment_feedback_commit").performClick();
        // A valid form shows the loading dialog. The page clears the dialog field when the request
        // ends, which the wait below relies on, and then both inputs are emptied.
        assertTrue(page.loadingDialog.isShowing());
        final FeedbackFragment f = page;
        TestSupport.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return f.loadingDialog == null;
            }
        });
        assertEquals("反馈成功,感谢您的支持~", ShadowToast.getTextOfLatestToast());
        assertEquals("", page.contentEdit.getText().toString());
        assertEquals("", page.contactEdit.getText().toString());
    }

    @Test
    public void weixinPayHandsItsLinkToTheSystemAndReportsBack() {
        final StringBuilder reports = new StringBuilder();
        WeixinPayFragment page = new WeixinPayFragment();
        // The listener and URL are set before hosting, so the page loads the URL as it is created.
        page.payListener = new PayPageListener() {
            public void onPayClosed() { reports.append("closed;"); }
            public void onBackPressed() { }
            public void onPayResult(int result) { reports.append("result ").append(result).append(';'); }
        };
        page.setUrl("http://127.0.0.1/pay");
        host(page);
        WebView web = (WebView) find(page, "layout_webview");
        assertEquals("http://127.0.0.1/pay", shadowOf(web).getLastLoadedUrl());
        // Ordinary http links stay in the WebView and return false. A custom-scheme link is
        // intercepted, returns true and is handed to the system as an ACTION_VIEW intent.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/pay/next"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", intent.getDataString());
        // Nothing is reported within 999 ms of the hand-off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("", reports.toString());
        // After one more millisecond and a result of 1 from the page's JavaScript interface, the
        // listener gets onPayClosed and then onPayResult(1).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        ((WxPayJs) shadowOf(web).getJavascriptInterface("weixinPayListener")).onPayResult(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("closed;result 1;", reports.toString());
    }
}
