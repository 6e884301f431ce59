package com.zenvibex.fartringtones.Utils;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Asks for the next page when the NestedScrollView that holds the list is scrolled to its end.
 * It asks once per end reached, and again only after more items have arrived.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final LinearLayoutManager layoutManager;
    public int currentPage = 1;
    /**
     * Item count when the last page was asked for.
     */
    public int previousTotal = 0;

    public EndlessParentScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The last child counts as the content. Example: content 2000 px in an 800 px view means
        // the end is scrollY 1200.
        View content = v.getChildAt(v.getChildCount() - 1);
        int totalItemsCount = layoutManager.getItemCount();
        // Count must exceed previousTotal, so repeated scroll events at the end ask once; a load
        // adding nothing stops further requests.
        if (scrollY >= content.getMeasuredHeight() - v.getMeasuredHeight() && totalItemsCount > previousTotal) {
            previousTotal = totalItemsCount;
            // Pre-increment: the first request is page 2.
            onLoadMore(++currentPage, totalItemsCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
