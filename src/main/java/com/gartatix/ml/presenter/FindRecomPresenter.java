/*
 * Keeps the users in one list that the adapter reads directly, so each change is followed by a
 * view notice. loadData replaces the list with page 1, and loadMore appends page plus 1. Both go
 * through addPage, which records the page and returns the count, and through showFooter, which
 * judges from that count whether more pages remain. attachView must run before any load, because
 * every callback uses view.
 */
package com.gartatix.ml.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiCallback2;
import com.gartatix.ml.api.HttpApi;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.FindRecomContract;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.util.JsonUtil;
import com.gartatix.ml.util.adapter.BaseRecyclerAdapter;
import com.gartatix.ml.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the recommended list and its adapter, and pages through the backend PAGE_SIZE users at a
 * time.
 */
public class FindRecomPresenter extends BasePresenter<FindRecomContract.IView> {
    public static final int PAGE_SIZE = 20;
    /**
     * This same list object is handed to the adapter, so it is cleared and added to but never
     * replaced.
     */
    private final List<FindHotBean> list = new ArrayList<>();
    private final BaseRecyclerAdapter<FindHotBean> adapter;
    /** The last page loaded; pages count from 1. */
    private int page = 0;

    public FindRecomPresenter(final Activity activity) {
        adapter = new BaseRecyclerAdapter<FindHotBean>(activity, R.layout.item_find_recom, list) {
            @Override
            protected void convert(View itemView, FindHotBean item, int position) {
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getNickName());
                ImageLoader.loadAvatar(item.getIcon(), activity, itemView.findViewById(R.id.iv_icon));
            }
        };
    }

    public BaseRecyclerAdapter<FindHotBean> getAdapter() {
        return adapter;
    }

    public FindHotBean getItem(int position) {
        // Positions come from the adapter, which shows this same list, so they index it directly.
        return list.get(position);
    }

    public void refresh() {
        loadData(true);
    }

    /**
     * Loads page 1 in place of the list, with the spinner on when showRefreshing.
     */
    public void loadData(final boolean showRefreshing) {
        HttpApi.getRecommendUsers(1, PAGE_SIZE, new ApiCallback2() {
            @Override
            public void onStart() {
                if (showRefreshing) {
                    view.showRefreshing();
                }
            }

            @Override
            public void onSuccess(String data) {
                // Only a successful answer reaches here, so on error the old list stays shown.
                list.clear();
                int count = addPage(1, data);
                if (list.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showContent();
                }
                view.notifyDataChanged();
                showFooter(count);
            }

            @Override
            public void onError(int code, String message) {
                view.showError();
            }

            @Override
            public void onComplete() {
                view.hideRefreshing();
            }
        });
    }

    /**
     * Adds the next page under the list; a failure leaves the footer ready for another try.
     */
    public void loadMore() {
        HttpApi.getRecommendUsers(page + 1, PAGE_SIZE, new ApiCallback2() {
            @Override
            public void onStart() {
                view.showLoadMore();
            }

            @Override
            public void onSuccess(String data) {
                int count = addPage(page + 1, data);
                // With 20 users already shown and 20 more added, the size is 40, so the insert
                // starts at 20 with a count of 20.
                view.notifyItemsInserted(list.size() - count, count);
                showFooter(count);
            }

            @Override
            public void onError(int code, String message) {
                view.hideLoadMore();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Adds the users of page number to the list and returns how many there were.
     */
    private int addPage(int number, String data) {
        List<FindHotBean> users = JsonUtil.parseList(data, FindHotBean.class);
        // page changes only after the parse succeeds, so a failed loadMore leaves it as it was and
        // the next try asks for the same page.
        page = number;
        list.addAll(users);
        return users.size();
    }

    /**
     * A page shorter than PAGE_SIZE is the last one.
     */
    private void showFooter(int count) {
        // With PAGE_SIZE 20, a page of 20 hides the footer so more can load, while a page of 19 or
        // 0 shows no more data. A last page of exactly 20 takes one more, empty, request to learn
        // that.
        if (count < PAGE_SIZE) {
            view.showNoMoreData();
        } else {
            view.hideLoadMore();
        }
    }
}
