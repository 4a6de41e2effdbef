// Stand-in for com.transforms.viewpager.effect.BannerTransformer (a page transformer from an unidentified library,
// not served on Maven Central): the page in the middle is full size, its neighbours are scaled down and faded a
// little, as banner carousels do.
package com.transforms.viewpager.effect;

import android.support.v4.view.ViewPager;
import android.view.View;

public class BannerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
