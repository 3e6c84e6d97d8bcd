/*
 * Static helpers that find the LoadMoreAdapter behind a RecyclerView and read or change its
 * footer, so callers never cast the adapter themselves. Each call casts recyclerView.getAdapter(),
 * so any other adapter type throws ClassCastException.
 */
package com.gartatix.ml.util.adapter.more;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reads and sets the footer of a RecyclerView whose adapter is a LoadMoreAdapter.
 */
public class FooterStateUtils {
    public static LoadingFooter.State getFooterState(RecyclerView recyclerView) {
        return ((LoadMoreAdapter) recyclerView.getAdapter()).getFooterState();
    }

    /**
     * Always keeps the footer shown and clears any earlier click listener, because it passes true
     * and null.
     */
    public static void setFooterState(RecyclerView recyclerView, LoadingFooter.State state) {
        ((LoadMoreAdapter) recyclerView.getAdapter()).setFooterState(state, true, null);
    }

    /**
     * A list shorter than pageSize keeps the state but shows no footer. errorListener runs on a
     * tap of the footer.
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // A missing or finishing activity is skipped, so a list that is being torn down gets no
        // footer update.
        if (instance == null || instance.isFinishing()) {
            return;
        }
        LoadMoreAdapter adapter = (LoadMoreAdapter) recyclerView.getAdapter();
        // The footer is shown only when the wrapped list already holds a full page. With pageSize
        // 20, 20 items show it and 5 items hide it.
        adapter.setFooterState(state, adapter.getInnerAdapter().getItemCount() >= pageSize, errorListener);
    }
}
