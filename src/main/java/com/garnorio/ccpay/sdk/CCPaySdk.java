/*
 * Lazily created process-wide singleton that keeps the application context and sets up the image
 * loader. Only the first init call has any effect.
 */
package com.garnorio.ccpay.sdk;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * SDK入口，游戏启动时调用一次init
 */
public final class CCPaySdk {

    private static CCPaySdk instance;
    private Context context;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized CCPaySdk getInstance() {
        if (instance == null) {
            instance = new CCPaySdk();
        }
        return instance;
    }

    /**
     * 初始化SDK：保存Application的Context，并初始化图片加载
     */
    public synchronized void init(Context context) {
        // Later calls, even with a different context, are ignored once a context is stored.
        if (this.context == null) {
            // Keeps the application context rather than the one passed in, so an Activity handed
            // to init is not retained.
            this.context = context.getApplicationContext();
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
        }
    }

    /**
     * Returns null until init has been called.
     */
    public Context getContext() {
        return context;
    }
}
