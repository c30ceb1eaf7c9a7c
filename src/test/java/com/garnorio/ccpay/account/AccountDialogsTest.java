/*
 * Robolectric tests that drive the account dialogs through AccountDialogManager against a local
 * ApiServer: login checks and retry, the saved-account list, registration by name and by phone,
 * one-key SMS registration, quick login and promotion dialogs. Each test gets a new activity and
 * manager, finds dialog views by resource name through BaseDialog.getResId, types and clicks, then
 * waits with TestSupport.idleUntil for the next dialog, toast or Host callback. openLogin starts
 * the server, and tearDown stops it after each test.
 */
package com.garnorio.ccpay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.bean.PromotionInfo;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.OnLoginCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.ApiServer;

/**
 * The account dialogs as a host game drives them through AccountDialogManager, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own activity built
     * through setup.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initialisers run in order, so the singleton is reset before this test's dialogs are
     * opened.
     */
    private final AccountDialogManager manager = freshManager();
    private final Host host = new Host();
    private ApiServer server;

    /** The game's login callback. */
    static class Host implements OnLoginCallBack {
        /**
         * Stays null until onLoginSuccess; awaitLogin waits on this field.
         */
        String userId;
        String nick;

        @Override
        public void onLoginSuccess(String userId, String token, String nick) {
            this.userId = userId;
            this.nick = nick;
        }

        @Override
        public void onLoginCancel() {
        }

        @Override
        public void onLoginFail() {
        }
    }

    /** The manager is a process-wide single instance; dialogs of an earlier test's activity go. */
    private static AccountDialogManager freshManager() {
        try {
            // Looking the field up by name makes every test fail with an AssertionError if the
            // field is renamed.
            Field instance = AccountDialogManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return AccountDialogManager.getInstance();
    }

    @After
    public void tearDown() {
        // The server is null when a test never opens the login form, as in the promotion test.
        if (server != null) {
            server.stop();
        }
    }

    private static BaseDialog shown() {
        // ShadowDialog tracks the most recently shown dialog; the cast assumes every dialog shown
        // here is a BaseDialog.
        return (BaseDialog) ShadowDialog.getLatestDialog();
    }

    private static View view(Dialog dialog, String id) {
        // Ids are resolved by name through the dialog's getResId rather than through compiled
        // constants.
        return dialog.findViewById(((BaseDialog) dialog).getResId(id));
    }

    private static String text(Dialog dialog, String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private static void type(Dialog dialog, String id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    private static void click(Dialog dialog, String id) {
        view(dialog, id).performClick();
        // A click may post work to the main looper; idling once runs that work before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a new dialog of the given kind is on top. */
    private static BaseDialog awaitDialog(final Class kind, final Dialog previous) throws Exception {
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Requiring a different instance that is showing stops the wait from returning the
                // dialog that was just closed.
                return kind.isInstance(d) && d != previous && d.isShowing();
            }
        });
        return shown();
    }

    private static void awaitToast(final String prefix) throws Exception {
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith(prefix);
            }
        });
    }

    private void awaitLogin() throws Exception {
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.userId != null;
            }
        });
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String newestAccount() {
        // The tests treat the first stored entry as the latest save and join it as name/password
        // for comparison.
        String[] account = (String[]) AccountStore.getAccounts(app).get(0);
        return account[0] + "/" + account[1];
    }

    private BaseDialog openLogin(String username, String password) throws Exception {
        // The server must be running before showLoginDialog, because pointAt writes the address
        // the SDK reads.
        server = TestSupport.startServer();
        manager.showLoginDialog(activity, username, password, host);
        return awaitDialog(LoginDialog.class, null);
    }

    @Test
    public void loginChecksInputAndReopensFormOnWrongPasswordOrCancel() throws Exception {
        BaseDialog form = openLogin("", "");
        type(form, "dlg_login_password", "123456");
        // A password with an empty account fails on the empty-name check first.
        click(form, "dlg_login_submit");
        assertEquals("昵称不能为空~", ShadowToast.getTextOfLatestToast());
        type(form, "dlg_login_account", "player01");
        // A three-character password fails the 6 to 16 length check, and the form stays open.
        type(form, "dlg_login_password", "123");
        click(form, "dlg_login_submit");
        assertEquals("密码长度6~16位", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        type(form, "dlg_login_password", "654321");
        click(form, "dlg_login_submit");
        // A valid submission replaces the form with a logging-in dialog that names the account.
        BaseDialog loggingIn = awaitDialog(LoggingInDialog.class, form);
        assertEquals("蛙蛙用户 player01 登录中...", text(loggingIn, "dlg_tv_loading_notices"));
        // Advancing the looper clock by 3 seconds lets the delayed login go ahead; the server
        // rejects this password, so the form reopens with both fields kept.
        idleFor(3000);
        form = awaitDialog(LoginDialog.class, form);
        assertEquals("用户名或密码错误~", ShadowToast.getTextOfLatestToast());
        assertEquals("player01", text(form, "dlg_login_account"));
        assertEquals("654321", text(form, "dlg_login_password"));

        // The request count is recorded so the test can prove that cancelling from the logging-in
        // dialog sends no request.
        int requests = server.requestCount;
        click(form, "dlg_login_submit");
        loggingIn = awaitDialog(LoggingInDialog.class, form);
        click(loggingIn, "dlg_tv_goto_login");
        awaitDialog(LoginDialog.class, form);
        // Both the looper clock and real time move past the delay, so any request would have
        // reached the server before the count is compared.
        idleFor(3000);
        Thread.sleep(200);
        assertEquals(requests, server.requestCount);
        assertNull(host.userId);
        // A login that fails or is cancelled saves no account.
        assertTrue(AccountStore.getAccounts(app).isEmpty());
    }

    @Test
    public void loginSucceedsAndSavesAccount() throws Exception {
        BaseDialog form = openLogin("player01", "123456");
        // Fields filled in through showLoginDialog are submitted as they are.
        click(form, "dlg_login_submit");
        awaitDialog(LoggingInDialog.class, form);
        idleFor(3000);
        awaitLogin();
        assertEquals("player01", host.nick);
        assertEquals("player01/123456", newestAccount());
    }

    @Test
    public void savedAccountListShowsMarksAndFills() throws Exception {
        BaseDialog form = openLogin("", "");
        click(form, "dlg_login_more");
        // With no stored accounts, the toggle shows a toast instead of a list.
        assertEquals("无任何账号记录~", ShadowToast.getTextOfLatestToast());

        AccountStore.saveAccount(app, "alice", "aaaaaa");
        AccountStore.saveAccount(app, "bob", "bbbbbb");
        // Saving a name a second time keeps a single row for it with the latest password, as the
        // two-row count and the later fill show.
        AccountStore.saveAccount(app, "alice", "cccccc");
        // The account name filled in here is what marks the matching row as selected.
        manager.showLoginDialog(activity, "bob", "", host);
        form = awaitDialog(LoginDialog.class, form);
        View toggle = view(form, "dlg_login_more");
        ViewGroup list = (ViewGroup) view(form, "dlg_login_accounts");
        toggle.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(toggle.isSelected());
        assertEquals(2, list.getChildCount());
        assertEquals("alice", ((TextView) list.getChildAt(0)).getText().toString());
        assertFalse(list.getChildAt(0).isSelected());
        // Rows follow store order, and only the row that matches the filled-in name is selected.
        assertTrue(list.getChildAt(1).isSelected());

        // Clearing a field used to loop in the field's own watcher.
        type(form, "dlg_login_account", "");
        // Clicking a row fills both fields from the stored pair, hides the list and deselects the
        // toggle.
        list.getChildAt(0).performClick();
        assertEquals("alice", text(form, "dlg_login_account"));
        assertEquals("cccccc", text(form, "dlg_login_password"));
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(toggle.isSelected());
    }

    @Test
    public void registerByName() throws Exception {
        BaseDialog form = openLogin("", "");
        // Register opens a confirm dialog; closing it returns to the login form, and register can
        // then be opened again.
        click(form, "dlg_login_register");
        BaseDialog confirm = awaitDialog(ConfirmDialog.class, form);
        click(confirm, "dlg_close");
        form = awaitDialog(LoginDialog.class, form);
        click(form, "dlg_login_register");
        confirm = awaitDialog(ConfirmDialog.class, confirm);

        type(confirm, "dlg_confirm_account", "player01");
        type(confirm, "dlg_confirm_password", "abcdef");
        click(confirm, "dlg_sure");
        // A name the server already holds produces a toast, and the dialog stays open for another
        // try.
        awaitToast("该用户名已被注册");
        type(confirm, "dlg_confirm_account", "newbie");
        click(confirm, "dlg_sure");
        awaitLogin();
        assertEquals("newbie", host.nick);
        // A successful registration logs in, closes the dialog and saves the new account.
        assertFalse(confirm.isShowing());
        assertEquals("newbie/abcdef", newestAccount());
    }

    @Test
    public void registerByPhoneWithCode() throws Exception {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // With no line number and no SIM, the phone button opens the manual verify dialog, which
        // reports that the number could not be read.
        shadowOf(tm).setLine1Number(null);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        BaseDialog form = openLogin("", "");
        click(form, "dlg_login_phone");
        BaseDialog verify = awaitDialog(VerifyDialog.class, form);
        assertEquals("获取手机号失败", text(verify, "dlg_verify_message"));
        // The server hands over the issued code so the test can type it in.
        String code = server.sendValidateCode("13800138000");
        type(verify, "dlg_verify_phone", "13800138000");
        // Picking whichever of two codes differs from the issued one makes sure the wrong-code
        // path runs.
        type(verify, "dlg_verify_code", code.equals("000000") ? "111111" : "000000");
        type(verify, "dlg_verify_password", "abcdef");
        click(verify, "dlg_sure");
        awaitToast("验证码错误");
        assertTrue(verify.isShowing());
        type(verify, "dlg_verify_code", code);
        click(verify, "dlg_sure");
        awaitLogin();
        assertEquals("13800138000/abcdef", newestAccount());
    }

    @Test
    public void oneKeyRegisterSendsSmsAndSavesScreenshot() throws Exception {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A readable number, a ready SIM and mounted storage make the phone button open one-key
        // registration, which sends an SMS by itself.
        shadowOf(tm).setLine1Number("13900139000");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseDialog form = openLogin("", "");
        click(form, "dlg_login_phone");
        awaitDialog(OneKeyRegisterDialog.class, form);
        final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sms.getLastSentTextMessageParams() != null;
            }
        });
        ShadowSmsManager.TextSmsParams sent = sms.getLastSentTextMessageParams();
        // Only the message prefix is checked; the body is passed back to the server unchanged.
        assertTrue(sent.getText().startsWith("cc##"));
        // receiveSms hands the sent message to the server as if it came from this phone, which
        // completes the registration.
        server.receiveSms("13900139000", sent.getDestinationAddress(), sent.getText());
        // Advancing the clock by one second lets delayed main-thread work in the dialog run.
        idleFor(1000);
        awaitLogin();

        BaseDialog notice = awaitDialog(NoticeDialog.class, null);
        String account = newestAccount();
        assertTrue(account.startsWith("13900139000/"));
        String content = text(notice, "dlg_notice_content");
        // substring(12) drops the 11-digit number and the slash, leaving the generated password,
        // which the notice must show.
        assertTrue(content, content.contains("13900139000") && content.contains(account.substring(12)));
        click(notice, "dlg_sure");
        awaitToast("截图已保存到");
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast text holds the saved file's path, starting at its first slash; the file must
        // be non-empty, and a missing file gives length 0.
        assertTrue(new File(toast.substring(toast.indexOf('/'))).length() > 0);
        assertFalse(notice.isShowing());
    }

    @Test
    public void quickLoginWithHeldOrNewestAccount() throws Exception {
        // A stored account turns on quick login, and the quick-login dialog shows that account.
        AccountStore.saveAccount(app, "player01", "123456");
        BaseDialog form = openLogin("", "");
        click(form, "dlg_login_quick");
        BaseDialog quick = awaitDialog(QuickLoginDialog.class, form);
        assertTrue(text(quick, "dlg_quick_login_account").contains("player01"));
        click(quick, "dlg_close");
        form = awaitDialog(LoginDialog.class, form);

        // showNoticeDialog with force opens quick login with its close button hidden, so the only
        // way out is to log in.
        manager.showNoticeDialog(activity, "", "", "force", host);
        quick = awaitDialog(QuickLoginDialog.class, quick);
        assertEquals(View.GONE, view(quick, "dlg_close").getVisibility());
        click(quick, "dlg_sure");
        awaitLogin();
        assertEquals("player01", host.nick);
        assertFalse(quick.isShowing());
    }

    @Test
    public void promotionShowsTextOrImageAndButtonsOpenWhatTheyName() throws Exception {
        CCPaySdk.getInstance().init(activity);
        PromotionInfo promotion = new PromotionInfo();
        promotion.content = "新用户首次充值赠送代金券~";
        promotion.url = "http://127.0.0.1/promo";
        manager.showActivityDialog(activity, promotion);
        BaseDialog dialog = awaitDialog(ActivityDialog.class, null);
        // A text-only promotion shows the content, hides the image, and offers detail and cancel
        // buttons.
        assertEquals(View.VISIBLE, view(dialog, "dlg_activity_content").getVisibility());
        assertEquals(View.GONE, view(dialog, "dlg_activity_img").getVisibility());
        assertEquals("查看详情", text(dialog, "dlg_sure"));
        assertEquals("取消", text(dialog, "dlg_close"));
        click(dialog, "dlg_sure");
        // The detail button opens the web page with the promotion url and closes the dialog.
        assertStarted(WebViewActivity.class, promotion.url);
        assertFalse(dialog.isShowing());
        manager.showActivityDialog(activity, promotion);
        dialog = awaitDialog(ActivityDialog.class, dialog);
        click(dialog, "dlg_close");
        // Cancel starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());

        promotion = new PromotionInfo();
        promotion.imageUrl = "file:///promo.png";
        // With an image and recharge set, the image is shown, the sure button goes to recharge,
        // and the close button becomes the detail link.
        promotion.recharge = true;
        promotion.url = "http://127.0.0.1/recharge";
        manager.showActivityDialog(activity, promotion);
        dialog = awaitDialog(ActivityDialog.class, dialog);
        assertEquals(View.GONE, view(dialog, "dlg_activity_content").getVisibility());
        assertEquals(View.VISIBLE, view(dialog, "dlg_activity_img").getVisibility());
        assertEquals("前往充值", text(dialog, "dlg_sure"));
        assertEquals("查看详情", text(dialog, "dlg_close"));
        click(dialog, "dlg_sure");
        assertStarted(MyWalletRechargeCCActivity.class, null);
        manager.showActivityDialog(activity, promotion);
        dialog = awaitDialog(ActivityDialog.class, dialog);
        click(dialog, "dlg_close");
        assertStarted(WebViewActivity.class, promotion.url);
    }

    private void assertStarted(Class page, String url) {
        // Each call takes the next started intent, so calls must follow the order in which
        // activities were started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // Recharge intents carry no url extra, so null is expected for them.
        assertEquals(url, intent.getStringExtra("url"));
    }
}
