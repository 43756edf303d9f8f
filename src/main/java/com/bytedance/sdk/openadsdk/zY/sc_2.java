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
public class sc_2 extends com.bytedance.sdk.openadsdk.core.ExN.Qj {

    private boolean zY;
    private float pFF;
    private Paint sc;
    private int We;

    public sc_2(Context context) {
        super(context);
        sc();
    }

    private void sc() {
        pFF = kX.sc(getContext(), 8f); // Default min text size
        sc = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fitting runs after the draw. Afterwards zY blocks any further shrinking, even if the
        // text or width change.
        sc(getText().toString(), getWidth());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        We = getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, We);
        } else {
            layoutParams.height = We;
        }
        setLayoutParams(layoutParams);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // After the first measure, every params object passed in gets its height forced to We.
        if (We != 0 && params != null) {
            params.height = We;
        }
    }

    public void setMinTextSize(float minTextSize) {
        // Non-positive sizes are ignored.
        if (minTextSize <= 0) return;
        this.pFF = minTextSize;
    }

    private void sc(String text, int width) {
        if (zY) return; // No need to resize text if it's already fitted

        if (width > 0) {
            float currentTextSize = getTextSize();
            sc.set(getPaint());

            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            float measuredWidth = sc(currentTextSize, text);

            // Keep reducing the text size until it fits within the width
            while (measuredWidth > availableWidth) {
                // Steps of 1 px. The loop stops at or below pFF without re-measuring, so the
                // result can land up to 1 px under it.
                currentTextSize -= 1f;
                sc.setTextSize(currentTextSize);
                if (currentTextSize <= pFF) {
                    break; // Min size reached
                }
                measuredWidth = sc(currentTextSize, text);
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            zY = true;
        }
    }

    private float sc(float textSize, String text) {
        sc.setTextSize(textSize);
        return sc.measureText(text);
    }
}
