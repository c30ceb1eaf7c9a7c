/*
 * Forwards every message to one fragment's handleMessage. Because the Looper is fixed to the main
 * looper, messages sent from any thread are handled on the main thread.
 */
package com.garnorio.ccpay.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garnorio.ccpay.fragment.HandlerFragment;

/**
 * 主线程Handler，把消息交给HandlerFragment处理
 */
public final class FragmentHandler extends Handler {

    private final HandlerFragment fragment;

    public FragmentHandler(HandlerFragment fragment) {
        // The main looper is chosen explicitly, so the handler can be constructed off the main
        // thread.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.handleMessage(msg);
    }
}
