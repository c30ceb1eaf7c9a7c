/*
 * Runs GameActivity end to end under Robolectric. It installs the app meta-data the SDK reads and
 * builds the Activity so that the login dialog appears. It then clicks the dialog's submit button
 * and pumps the main looper until a toast shows the server's reply, which it prints.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.garnorio.ccpay.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Runs GameActivity under Robolectric (the SDK's host here) against a running stand-in server:
 * mvn -B test -Dtest=RunExample -Dccpay.api.url=http://127.0.0.1:8080/
 * The meta-data set first is what the game's manifest would hold. Then the player taps 登录.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putInt("app_id", 1001);
        // The JVM system property ccpay.api.url chooses the server, and the local default is used
        // when the property is not set.
        metaData.putString("ccpay_api_url", System.getProperty("ccpay.api.url", "http://127.0.0.1:8080/"));
        // Writes the Bundle into the shadowed package info so that reads of the application
        // meta-data see app_id and the URL. This must happen before the Activity is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        Robolectric.buildActivity(GameActivity.class).setup();
        View login = ShadowDialog.getLatestDialog().findViewById(
                AppUtils.getResourceId(app, "dlg_login_submit", "id"));
        login.performClick();
        // the logging-in dialog starts the request after 3 s; then wait for the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Up to 500 rounds of a 20 ms sleep, about 10 s, give the background request time to
        // return. Each idle() runs what it posted to the main looper, and the loop stops as soon
        // as any toast exists.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
