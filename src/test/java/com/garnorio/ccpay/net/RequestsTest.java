/*
 * Runs each request class end to end against a local ApiServer that is started for each test. It
 * checks both the parsed result fields and the failure codes and messages. Every request gets a
 * fresh Recorder from l(), and the send helper starts it, waits on the recorder and requires a
 * start notice and a callback on the main thread. ok expects code 200 and returns the parsed data,
 * while fail expects a given code and returns the message. The last tests cover a request
 * cancelled in flight and offline runs in which only an earlier cached answer is served.
 */
package com.garnorio.ccpay.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.TestSupport.Recorder;
import com.garnorio.ccpay.bean.Coupon;
import com.garnorio.ccpay.bean.FaqGroup;
import com.garnorio.ccpay.bean.OrderPaidStatus;
import com.garnorio.ccpay.bean.PromotionInfo;
import com.garnorio.ccpay.bean.RechargeForm;
import com.garnorio.ccpay.fragment.OrderInfo;
import com.garnorio.ccpay.net.request.*;
import com.garnorio.ccpay.payment.CcplayMoneyPayRequest;
import com.garnorio.ccpay.payment.PayChannelRequest;
import com.garnorio.ccpay.request.*;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private static final String UNPAID = "支付未完成,订单未支付~";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Holds the recorder of the request built last, because l() sets it as a side effect. Each
     * request must therefore be sent before the next one is built.
     */
    private Recorder r;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NetListener l() {
        return r = new Recorder();
    }

    private Recorder send(BaseRequest request) throws Exception {
        request.start();
        r.await();
        assertTrue(r.started && r.onMainThread);
        return r;
    }

    private Object ok(BaseRequest request) throws Exception {
        // The server's message is the assertion text, so a failed call shows why it failed.
        assertEquals(r.msg, 200, send(request).code);
        return r.data;
    }

    private String fail(BaseRequest request, int code) throws Exception {
        assertEquals(code, send(request).code);
        return r.msg;
    }

    @Test
    public void accountRequests() throws Exception {
        // The space, plus sign, ampersand and non-ASCII characters would break or change a
        // form-encoded parameter if they were sent unescaped.
        String name = "新手 a+b&c";
        LoginRequest login = new LoginRequest(app, "player01", "123456", l());
        ok(login);
        assertEquals("player01", login.displayName);
        // The login token is expected to be exactly 32 characters.
        assertEquals(32, login.mToken.length());
        assertEquals("用户名或密码错误~", fail(new LoginRequest(app, "player01", "x", l()), -1));

        // The data is whether the name is taken: false before registration, true after it.
        assertEquals(Boolean.FALSE, ok(new CheckAccountRequest(app, name, l())));
        RegisterByUsernameRequest reg = new RegisterByUsernameRequest(app, name, "pw1", l());
        ok(reg);
        assertEquals(name, reg.displayName); // sent and answered intact
        assertEquals(Boolean.TRUE, ok(new CheckAccountRequest(app, name, l())));
        assertEquals("该用户名已被注册~", fail(new RegisterByUsernameRequest(app, name, "pw2", l()), -1));
        // Logging in with the new name returns the same user_id that registration reported.
        assertEquals(reg.userId, ((JSONObject) ok(new LoginRequest(app, name, "pw1", l()))).getString("user_id"));
    }

    @Test
    public void phoneRequests() throws Exception {
        String phone = "13800000001";
        assertEquals("验证码错误~", fail(new RegisterByPhoneRequest(app, phone, "abc", "pw", l()), -1));
        // sendValidateCode returns the code the server will accept for that phone.
        RegisterByPhoneRequest reg = new RegisterByPhoneRequest(app, phone, server.sendValidateCode(phone), "pw", l());
        ok(reg);
        assertEquals(phone, reg.displayName);

        // One code serves both the check and the reset, so the check does not use the code up.
        String code = server.sendValidateCode(phone);
        assertEquals("验证码错误~", fail(new CheckCurrentPhoneRequest(app, "abc", l()), -1));
        assertEquals("验证成功~", ok(new CheckCurrentPhoneRequest(app, code, l())));
        assertEquals("密码重置成功~", ok(new ResetPasswordByPhoneRequest(app, phone, code, "new", l())));
        ok(new LoginRequest(app, phone, "new", l()));
        String other = "13900000002";
        // A valid code is not enough when the phone has no account.
        assertEquals("该手机号尚未注册~", fail(new ResetPasswordByPhoneRequest(app, other,
                server.sendValidateCode(other), "x", l()), -1));
    }

    @Test
    public void quickRegisterBySms() throws Exception {
        QuickRegisterInfoRequest info = new QuickRegisterInfoRequest(app, l());
        ok(info);
        assertEquals("1", info.status);
        // The register call fails with -1 until an SMS carrying the token has reached the server.
        assertEquals("尚未收到短信~", fail(new QuickRegisterRequest(app, "", "reg-7", l()), -1));

        // Simulates an SMS from the phone to the number reported by the info request, carrying the
        // same token the register requests send.
        server.receiveSms("13700000003", info.sendNum, "reg-7");
        QuickRegisterRequest first = new QuickRegisterRequest(app, "", "reg-7", l());
        ok(first);
        assertEquals("13700000003", first.username);
        assertEquals(6, first.password.length());
        QuickRegisterRequest again = new QuickRegisterRequest(app, "", "reg-7", l());
        ok(again);
        // Repeating the request with the same token returns the same account rather than creating
        // a second one, and its credentials can log in.
        assertEquals(first.userId, again.userId);
        ok(new LoginRequest(app, again.username, again.password, l()));
    }

    @Test
    public void listRequests() throws Exception {
        List faqs = (List) ok(new FaqListRequest(app, l()));
        assertEquals(2, faqs.size());
        assertEquals(2, ((FaqGroup) faqs.get(1)).items.size());
        // Paging with 10 per page: page 1 returns 10 messages and page 2 returns the remaining 5.
        assertEquals(10, ((List) ok(new MsgListRequest(app, 1, l()))).size());
        assertEquals(5, ((List) ok(new MsgListRequest(app, 2, l()))).size());

        JSONObject coupon = (JSONObject) ok(new ExchangeCouponRequest(app, "CC2016", l()));
        assertEquals("10", coupon.getString("coupon_money"));
        // A coupon code can be redeemed only once; the second exchange fails with -1.
        assertEquals("兑换码无效或已使用~", fail(new ExchangeCouponRequest(app, "CC2016", l()), -1));
        List valid = (List) ok(new ValidCouponRequest(app, 1, l()));
        assertEquals("10", ((Coupon) valid.get(0)).money);
        assertEquals(3, ((List) ok(new ValidCouponRequest(app, 2, l()))).size());
        List expired = (List) ok(new ExpiredCouponRequest(app, 1, l()));
        assertEquals(3, expired.size());
        // Expired coupons carry status 2.
        assertEquals(2, ((Coupon) expired.get(0)).status);
    }

    @Test
    public void infoRequests() throws Exception {
        assertEquals("新用户首次充值赠送代金券~", ((PromotionInfo) ok(new ActivityMsgRequest(app, l()))).content);
        // With the promotion cleared on the server, the same request fails with -1.
        server.promotion = null;
        fail(new ActivityMsgRequest(app, l()), -1);

        assertEquals("反馈成功,感谢您的支持~", ok(new PostFeedbackRequest(app, "卡顿", "qq", "10000", l())));
        // Empty content is rejected even though the request accepts null contact fields.
        assertEquals("反馈内容不能为空~", fail(new PostFeedbackRequest(app, "", null, null, l()), -1));
        ClientPackageDownloadRequest pkg = new ClientPackageDownloadRequest(app, l());
        ok(pkg);
        assertEquals("com.garnorio.market", pkg.packageInfo.packageName);
        assertEquals("DE1001", ((JSONObject) ok(new DataEyeAppIdRequest(app, l()))).getString("appid"));
    }

    @Test
    public void ordersStayUnpaidUntilMarked() throws Exception {
        assertEquals(2, ((RechargeForm) ok(new RechargeFormRequest(app, l()))).channels.size());
        CreateBuyOrderRequest buy = new CreateBuyOrderRequest(app, "p-1", "7", null, l());
        ok(buy);
        assertEquals("6.00", buy.buyOrder.money);
        CreateRechargeOrderRequest recharge = new CreateRechargeOrderRequest(app, "30", "player01", l());
        ok(recharge);
        String tn = recharge.order.transactionNo;
        // Buy and recharge orders get distinct transaction numbers.
        assertFalse(tn.equals(buy.buyOrder.transactionNo));

        AvailableCouponListRequest usable = new AvailableCouponListRequest(app, buy.buyOrder.transactionNo, l());
        ok(usable);
        assertEquals(4, usable.coupons.size());
        assertEquals("订单不存在~", fail(new AvailableCouponListRequest(app, "nope", l()), -1));

        // While the order is unpaid, both pay requests fail with 6001 and card recharge fails with
        // -1, all with the same message. CheckOrderPaid reports false until markPaid.
        assertEquals(UNPAID, fail(new CcplayMoneyPayRequest(app, tn, l()), 6001));
        assertEquals(UNPAID, fail(new PayChannelRequest(app, tn, "card", "c1", "v3.sdk.choosePayChannel", l()), 6001));
        assertEquals(UNPAID, fail(new CardRechargeRequest(app, tn, "i", "30", "sn", "pw", "v3.sdk.cardRecharge", l()), -1));
        assertFalse(((OrderPaidStatus) ok(new CheckOrderPaidRequest(app, tn, l()))).paid);
        server.markPaid(tn);
        assertTrue(((OrderPaidStatus) ok(new CheckOrderPaidRequest(app, tn, l()))).paid);

        List orders = (List) ok(new OrderListRequest(app, "v3.sdk.orderList", "0", "0", 1, l()));
        assertEquals(2, orders.size());
        // The recharge order, created after the buy order, comes first in the list.
        assertEquals(tn, ((OrderInfo) orders.get(0)).transactionNo);
    }

    @Test
    public void cancelledRequestReportsNothing() throws Exception {
        LoginRequest login = new LoginRequest(app, "player01", "123456", l());
        // Draining pending tasks first means the wait loop below only ends on work posted by this
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        login.start();
        // The flag is set while the network call is already under way on another thread.
        login.mCancel = true;
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds until the main looper has a pending task, which is the
        // request's result delivery, instead of sleeping for a fixed time.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The server did receive the call; cancelling only suppresses the report, so the recorder
        // never finishes and its code stays at the default 0.
        assertEquals(1, server.requestCount);
        assertFalse(r.finished);
        assertEquals(0, r.code);
    }

    @Test
    public void offlineOnlyCachedRequestsAnswer() throws Exception {
        ok(new QuickRegisterInfoRequest(app, l()));
        server.stop();
        QuickRegisterInfoRequest cached = new QuickRegisterInfoRequest(app, l());
        ok(cached);
        // With the server stopped, this answer can only come from the response cached by the first
        // call.
        assertEquals(1, cached.loopTime);
        assertEquals("网络不给力,请稍后重试~", fail(new FaqListRequest(app, l()), -1));
        // The count stays 1 because only the first, online request reached the server.
        assertEquals(1, server.requestCount);
        // a host whose manifest lacks the meta-data still gets an answer
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        fail(new FaqListRequest(app, l()), -1);
    }
}
