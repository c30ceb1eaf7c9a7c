/*
 * Checks the AppUtils view binders and helpers, as well as DeviceConfig, ImageSaver,
 * PostProgressView and download-info persistence. It runs on a Robolectric Activity built for each
 * test instance. Each test builds its own views or data, calls the helper directly, and asserts on
 * visibility, selection, text colour, parsed tags, files or stored values.
 */
package com.garnorio.ccpay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.DownloadInfo;
import com.garnorio.ccpay.device.DeviceConfig;
import com.garnorio.ccpay.helper.text.ActionTag;
import com.garnorio.ccpay.image.ImageSaver;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.view.PostProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import com.garnorio.ccpay.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void clearButtonFollowsTextAndEmptiesField() {
        EditText edit = new EditText(activity);
        View delete = new View(activity);
        AppUtils.bindTextWatcher(delete, edit);
        // Once both binders are attached, typing shows the delete view, and a click empties the
        // field and hides the view again.
        AppUtils.bindClearButton(delete, edit);
        edit.setText("abc");
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void passwordToggleShowsAndHides() {
        EditText pwd = new EditText(activity);
        pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        View eye = new View(activity);
        AppUtils.bindPasswordToggle(eye, pwd);
        // The first click selects the toggle and drops the password transformation so the text
        // shows; the second click restores both.
        eye.performClick();
        assertTrue(eye.isSelected());
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertFalse(eye.isSelected());
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void redFieldTurnsBackOnEdit() {
        EditText phone = new EditText(activity);
        int normal = phone.getCurrentTextColor();
        AppUtils.bindInputWatcher(phone);
        phone.setText("123");
        // A failed phone check paints the text 0xFFFF0000. The input watcher restores the original
        // colour on the next edit, and the eleven-digit number then passes.
        assertFalse(AppUtils.validatePhone(phone));
        assertEquals(0xFFFF0000, phone.getCurrentTextColor());
        phone.setText("13800138000");
        assertEquals(normal, phone.getCurrentTextColor());
        assertTrue(AppUtils.validatePhone(phone));
    }

    @Test
    public void parseTaggedTextReplacesBothTags() {
        List<ActionTag> tags = new ArrayList<ActionTag>();
        // Both double- and single-quoted href values are parsed. The tags are removed, their inner
        // text is kept, and each ActionTag's start and end index into the returned text.
        String text = AppUtils.parseTaggedText(
                "去<a href=\"recharge\">充值</a>或<a href='http://x/faq'>查看帮助</a>吧", tags);
        assertEquals("去充值或查看帮助吧", text);
        assertEquals(2, tags.size());
        assertEquals("recharge", tags.get(0).action);
        assertEquals("充值", text.substring(tags.get(0).start, tags.get(0).end));
        assertEquals("http://x/faq", tags.get(1).action);
        assertEquals("查看帮助", text.substring(tags.get(1).start, tags.get(1).end));
        // A lone '<' that does not begin a tag yields null.
        assertNull(ActionTag.find("a < b", 2));
    }

    @Test
    public void displayImageAfterInit() throws Exception {
        CCPaySdk.getInstance().init(activity);
        File png = new File(activity.getCacheDir(), "promo.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final ImageView imageView = new ImageView(activity);
        AppUtils.displayImage("file://" + png.getAbsolutePath(), imageView,
                AppUtils.getDefaultDisplayOptions());
        TestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return imageView.getDrawable() instanceof BitmapDrawable;
            }
        });
    }

    @Test
    public void deviceConfigReadsSystem() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number("13800138000");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("13800138000", DeviceConfig.getPhoneNumber(activity));
        assertTrue(DeviceConfig.canReadPhoneNumber(activity));
        assertEquals(35, DeviceConfig.getInstance(activity).sdkInt);
        shadowOf(tm).setLine1Number(null);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // A null line number is returned as an empty string, and with no SIM the number is
        // reported as unreadable.
        assertEquals("", DeviceConfig.getPhoneNumber(activity));
        assertFalse(DeviceConfig.canReadPhoneNumber(activity));
    }

    @Test
    public void imageSaverWritesFileOrFailsWithTilde() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String ok = ImageSaver.save(activity, bitmap);
        // The returned text holds the saved file's path from its first '/'. A result ending in '~'
        // marks a failure, which is what an unmounted storage gives below.
        assertFalse(ok, ok.endsWith("~"));
        File saved = new File(ok.substring(ok.indexOf('/')));
        assertTrue(saved.length() > 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertTrue(ImageSaver.save(activity, bitmap).endsWith("~"));
    }

    @Test
    public void postProgressDrawsProgress() {
        PostProgressView view = new PostProgressView(activity, null);
        view.layout(0, 0, 100, 10);
        final List<Float> rights = new ArrayList<Float>();
        // The canvas records only the right edge of each drawRect call.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                rights.add(right);
            }
        };
        view.setProgress(50);
        view.draw(canvas);
        view.setProgress(150);
        view.draw(canvas);
        // Trace at width 100: progress 50 draws a full-width rect to 100 and then a fill to 50.
        // Progress 150 gives 100 for both, so values over 100 are treated as full.
        assertEquals(Arrays.asList(100f, 50f, 100f, 100f), rights);
    }

    @Test
    public void downloadInfoSurvivesSaveAndLoad() {
        // Nothing is stored before the first save.
        assertNull(AppUtils.loadDownloadInfo(activity));
        DownloadInfo info = new DownloadInfo();
        info.id = 7;
        info.downloadUrl = "http://127.0.0.1/app.apk";
        info.apkName = "app.apk";
        info.totalBytes = 2048;
        info.state = 2;
        info.startTime = 1700000000000L;
        info.completedTime = 1700000123456L;
        AppUtils.saveDownloadInfo(activity, info);
        DownloadInfo loaded = AppUtils.loadDownloadInfo(activity);
        assertEquals(7, loaded.id);
        assertEquals(info.downloadUrl, loaded.downloadUrl);
        assertEquals("app.apk", loaded.apkName);
        assertEquals(2048, loaded.totalBytes);
        assertEquals(2, loaded.state);
        // The long millisecond fields survive the round trip at full precision, beyond int range.
        assertEquals(1700000000000L, loaded.startTime);
        assertEquals(1700000123456L, loaded.completedTime);
    }
}
