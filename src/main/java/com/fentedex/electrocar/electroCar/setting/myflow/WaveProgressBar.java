/*
 * Draws three layers on each frame: a light grey disc, then water clipped to that disc, then the
 * percentage centred on top. setProgress and setWaveHeight only store a value and invalidate, so
 * all geometry is recomputed from the current size in onDraw. One Path object is reused, first as
 * the clip circle and then as the water outline.
 */
package com.fentedex.electrocar.electroCar.setting.myflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fentedex.electrocar.R;

/**
 * Round gauge filled with water up to the progress (0 to 100), its surface one sine wave of the
 * given height, with the percentage written in the middle.
 */
public class WaveProgressBar extends View {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Always 0 to 100, because setProgress clamps it.
     */
    private int mProgress;
    private int mWaveHeight = 20;

    public WaveProgressBar(Context context) {
        this(context, null);
    }

    public WaveProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.LTGRAY);
        mWavePaint.setColor(ContextCompat.getColor(context, R.color.app_color));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * @param waveHeight wave amplitude in pixels
     */
    public void setWaveHeight(int waveHeight) {
        mWaveHeight = waveHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side, so the disc fits centred in a view that is not square.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, r, mCirclePaint);
        mPath.reset();
        mPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        // save and restore bound the clip, so the text drawn afterwards is not clipped.
        canvas.save();
        canvas.clipPath(mPath);
        // The water line runs from the disc's bottom (h/2 + r) at 0 to its top (h/2 - r) at 100.
        // For h = 200, r = 100 and progress 25 it lies at 100 + 100 - 50 = 150.
        float level = h / 2f + r - 2 * r * mProgress / 100f;
        mPath.reset();
        // The outline starts at the bottom-left corner, follows the surface one pixel per step and
        // closes along the bottom, so everything under the surface is filled.
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x++) {
            // At 0 and 100 the surface is flat, so an empty disc shows no crests and a full one no
            // troughs. Otherwise it swings mWaveHeight / 2 each way, which makes mWaveHeight from
            // trough to crest.
            float amplitude = mProgress == 0 || mProgress == 100 ? 0 : mWaveHeight / 2f;
            // One full sine period spans the width. Because a positive sine adds to y, the surface
            // dips lowest at a quarter of the width and rises highest at three quarters.
            mPath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w));
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);
        canvas.restore();
        mTextPaint.setTextSize(r / 2.5f);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are centred vertically. The text size is r / 2.5, which is 40 px for r
        // = 100.
        canvas.drawText(mProgress + "%", w / 2f, h / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
    }
}
