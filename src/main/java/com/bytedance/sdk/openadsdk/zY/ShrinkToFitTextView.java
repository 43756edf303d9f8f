/*
 * Runs a one-time fit on the first draw that has a known width: the text size drops a pixel at a
 * time, measured on a copied Paint, until the text fits or the minimum is reached. Each measure
 * meanwhile writes the measured height into the layout params, and the setLayoutParams override
 * keeps forcing that height, so shrinking the text does not make the view shorter.
 */
package com.bytedance.sdk.openadsdk.zY;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.utils.kX;

/**
 * Shrinks its text once to fit the width and holds its height at the measured value.
 */
public class ShrinkToFitTextView extends com.bytedance.sdk.openadsdk.core.ExN.Qj {

    private boolean zY;
    private float minTextSizePx;
    /**
     * Copy of the view's paint used only for trial measurements, so trial sizes never touch the
     * paint that draws the text.
     */
    private Paint measurePaint;
    /**
     * Zero until the first onMeasure; the setLayoutParams override treats zero as not yet pinned.
     */
    private int pinnedHeight;

    public ShrinkToFitTextView(Context context) {
        super(context);
        initMinTextSize();
    }

    private void initMinTextSize() {
        minTextSizePx = kX.sc(getContext(), 8f); // Default min text size
        measurePaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fitting runs after the draw. Afterwards zY blocks any further shrinking, even if the
        // text or width change.
        fitTextToWidth(getText().toString(), getWidth());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        pinnedHeight = getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, pinnedHeight);
        } else {
            layoutParams.height = pinnedHeight;
        }
        setLayoutParams(layoutParams);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // After the first measure, every params object passed in gets its height forced to pinnedHeight.
        if (pinnedHeight != 0 && params != null) {
            params.height = pinnedHeight;
        }
    }

    public void setMinTextSize(float minTextSize) {
        // Non-positive sizes are ignored.
        if (minTextSize <= 0) return;
        // Taken as pixels exactly as given, with no refit: once zY is set, a new minimum has no
        // effect on the text already shown.
        this.minTextSizePx = minTextSize;
    }

    private void fitTextToWidth(String text, int width) {
        if (zY) return; // No need to resize text if it's already fitted

        // At zero width, before layout, nothing is fitted and zY stays false, so a later draw
        // tries again.
        if (width > 0) {
            float currentTextSize = getTextSize();
            measurePaint.set(getPaint());

            // Goes negative when the padding exceeds the width; then nothing fits and the loop
            // runs down to the minimum.
            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            float measuredWidth = measureTextWidth(currentTextSize, text);

            // Keep reducing the text size until it fits within the width
            while (measuredWidth > availableWidth) {
                // Steps of 1 px. The loop stops at or below minTextSizePx without re-measuring, so the
                // result can land up to 1 px under it.
                currentTextSize -= 1f;
                measurePaint.setTextSize(currentTextSize);
                if (currentTextSize <= minTextSizePx) {
                    break; // Min size reached
                }
                measuredWidth = measureTextWidth(currentTextSize, text);
            }

            // Applied even when the loop never ran, so the flag is set after the first draw with a
            // positive width either way.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            zY = true;
        }
    }

    private float measureTextWidth(float textSize, String text) {
        measurePaint.setTextSize(textSize);
        return measurePaint.measureText(text);
    }
}
