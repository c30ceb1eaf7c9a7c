/*
 * Helpers for Robolectric tests. startServer runs an ApiServer and writes its URL, together with
 * an app id and a developer key, into the test application's meta-data. idleUntil alternates
 * between running the paused main looper and checking a condition. Recorder is a NetListener that
 * stores each callback's result and whether every callback ran on the main thread. Tests call
 * startServer before the code reads its configuration. Recorder.await depends on idleUntil to
 * deliver callbacks that were posted to the main looper.
 */
package com.garnorio.ccpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.garnorio.ccpay.net.NetListener;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.ApiServer;

/**
 * Shared test plumbing: the in-process stand-in server, the host's meta-data, and waiting for
 * background work while the paused main looper runs.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in on a free loopback port and points the SDK at it. */
    public static ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(0);
        server.start();
        pointAt(server.getUrl());
        return server;
    }

    /** What a host app's manifest would hold: app id, developer key and the server address. */
    public static void pointAt(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The package info may have no meta-data bundle yet, so one is created and attached before
        // any keys are written.
        if (metaData == null) {
            metaData = new Bundle();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData = metaData;
        }
        metaData.putInt("app_id", 1001);
        metaData.putString("developer_key", "test-key");
        metaData.putString("ccpay_api_url", url);
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs main-thread tasks that were posted, such as listener callbacks, and the
            // condition is checked after each pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep gives background threads time to post their results, so the loop
            // does not spin hard.
            Thread.sleep(10);
        }
    }

    /** Records what a request reports, and on which thread. */
    public static class Recorder implements NetListener {
        public boolean started;
        public boolean finished;
        public Object data;
        public int code;
        public String msg;
        public boolean onMainThread = true;

        private void check() {
            // Using &= means that a single callback off the main thread sets the flag to false for
            // good.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onStart() {
            check();
            started = true;
        }

        @Override
        public void onSuccess(Object data) {
            check();
            // A success is recorded as code 200, so tests can compare codes on both the success
            // and failure paths.
            this.code = 200;
            this.data = data;
        }

        @Override
        public void onFailure(int code, String msg) {
            check();
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onFinish() {
            check();
            finished = true;
        }

        /** Waits for onFinish. */
        public Recorder await() throws Exception {
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return finished;
                }
            });
            return this;
        }
    }
}
