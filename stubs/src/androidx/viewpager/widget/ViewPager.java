/*
 * Stand-in for androidx's ViewPager: builds the pages within the offscreen limit of the current
 * one when its adapter's data changes, and shows the current page.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPager extends FrameLayout {
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private FragmentPagerAdapter adapter;
    private int offscreenPageLimit = 1;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }
        });
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // The value is taken as given, while androidx raises a value below 1 to 1.
        offscreenPageLimit = limit;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
    }

    private void populate() {
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        for (int i = Math.max(0, currentItem - offscreenPageLimit); i <= last; i++) {
            if (pages.get(i) == null) {
                pages.put(i, adapter.instantiateItem(this, i));
            }
        }
        // Pages out of range are kept and hidden, and there is no swiping, while androidx destroys
        // those pages and scrolls between pages.
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.valueAt(i);
            if (page.view != null) {
                page.view.setVisibility(pages.keyAt(i) == currentItem ? VISIBLE : GONE);
            }
        }
    }
}
