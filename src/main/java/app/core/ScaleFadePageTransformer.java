/*
 * Scales and fades ViewPager2 pages by their distance from the centre: position 0 gives scaleY 1
 * and alpha 1, while position ±1 gives 0.8 and 0.3.
 */
package app.core;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScaleFadePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        page.setScaleY((float) (1 - Math.abs((double) position)) * 0.2f + 0.8f);
        page.setAlpha(1.0f - ((float) Math.abs((double) position)) * 0.7f);
    }
}
