/*
 * Draws a horizontal progress bar. The whole view is first filled with one colour, then a second
 * rectangle in another colour is drawn from the left edge across the share of the width given by
 * setProgress, which clamps its input and asks for a redraw.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上传进度条，进度0~100
 */
public final class PostProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public PostProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Values out of range are clamped, so 150 becomes 100 and -5 becomes 0; invalidate
        // schedules onDraw so the new width appears.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF519A83);
        // Dividing by 100f keeps fractional widths: a 250-pixel view at progress 33 gives 8250 /
        // 100f = 82.5 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
