/*
 * Needs a LinearLayoutManager, which it casts to. Every downward step while the last row, index
 * itemCount minus 1, is in view calls onLoadNextPage again; the default does nothing.
 */
package com.gartatix.ml.util.adapter.more;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage when a downward scroll brings the list's last row into view.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    public void onLoadNextPage(View view) {
    }
}
