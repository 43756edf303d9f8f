/*
 * Checks that ShrinkToFitTextView shrinks its text in steps while drawing until it reaches the
 * minimum size, and fixes its layout height at the measured value. A later size change made after
 * that shrink is left alone on the next draw.
 */
package com.bytedance.sdk.openadsdk.zY;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// MyApp, the manifest's application, is not in the build yet.
@Config(application = android.app.Application.class)
public class ShrinkToFitTextViewTest {

    @Test
    public void shrinksTextOnceToTheMinimumAndPinsTheHeight() {
        ShrinkToFitTextView view = new ShrinkToFitTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 20f);
        view.setMinTextSize(12f);
        view.setText("a text far too long to fit in forty pixels of width at any size");
        // Exactly 40 px wide with an unspecified height, so only the width limits the long text.
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        view.layout(0, 0, 40, height);
        // The shrink is checked after draw, not measure. Math.max keeps the bitmap at least 1 px
        // tall because createBitmap rejects a zero height.
        view.draw(new Canvas(Bitmap.createBitmap(40, Math.max(height, 1), Bitmap.Config.ARGB_8888)));
        // 1 px steps from 20 stop at the first size at or below the minimum.
        assertEquals(12f, view.getTextSize(), 0f);
        // The height measured before the shrink is written into the layout params.
        assertEquals(height, view.getLayoutParams().height);

        view.setText("x");
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 30f);
        view.draw(new Canvas(Bitmap.createBitmap(40, Math.max(height, 1), Bitmap.Config.ARGB_8888)));
        // Drawing again leaves the new 30 px size alone, so the shrink does not run a second time.
        assertEquals(30f, view.getTextSize(), 0f);
    }
}
