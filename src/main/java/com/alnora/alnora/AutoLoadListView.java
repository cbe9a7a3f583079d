/*
 * Calls its load listener when a scroll brings the last row into view. The loading flag blocks
 * further calls until the owner calls loadComplete, so reaching the end fires onLoad once.
 */
package com.alnora.alnora;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows once its last row is shown. It asks once, and
 * again only after loadComplete.
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    private boolean loading = false;

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own scrolling, and a ListView keeps one scroll listener, so a
        // later setOnScrollListener call would stop the loading.
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void loadComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows, first visible 15 and 5 visible gives 20 >= 20, so it loads. An
        // empty list (total 0) never loads.
        if (onLoadListener != null && !loading && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadListener.onLoad();
        }
    }
}
