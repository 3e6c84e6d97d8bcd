/*
 * Calls the presenter makes on its view, covering page state, the refresh spinner, the load-more
 * footer and adapter notices.
 */
package com.gartatix.ml.contract;

/**
 * What the recommended page's presenter asks of its view.
 */
public interface FindRecomContract {
    interface IView {
        void showError();

        void showContent();

        void showEmpty();

        void notifyDataChanged();

        void hideLoadMore();

        void showLoadMore();

        void showNoMoreData();

        void showRefreshing();

        void hideRefreshing();

        /**
         * The presenter passes the old list size and the number of users added.
         */
        void notifyItemsInserted(int positionStart, int itemCount);
    }
}
