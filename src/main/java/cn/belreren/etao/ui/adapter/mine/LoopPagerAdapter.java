/*
 * Endlessly looping pager that reports Integer.MAX_VALUE pages and maps each position onto a fixed
 * list of views by modulo.
 */
package cn.belreren.etao.ui.adapter.mine;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 循环视图适配器
 */

public class LoopPagerAdapter extends PagerAdapter {

    private List<View> views;

    public LoopPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 views position 7 shows view 7 % 3 = 1; the list must not be empty.
        View view = views.get(position % views.size());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found again by the same modulo rather than taken from object.
        container.removeView(views.get(position % views.size()));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
