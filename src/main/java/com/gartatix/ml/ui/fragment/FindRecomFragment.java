/*
 * Shows recommended users in a two-column grid with pull-to-refresh and loading of further pages
 * on scroll. The presenter owns the data and the adapter, and this fragment acts as its view by
 * switching the loading, error, empty and content states, the footer state and the refresh
 * indicator when the presenter calls it. The first load starts in lazyLoad, and later pages are
 * requested by the scroll listener. A pull-to-refresh sends a request only when ten minutes have
 * passed since the last one. Tapping an item opens that user's profile.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.FindHotBean;
import com.gartatix.ml.contract.FindRecomContract;
import com.gartatix.ml.presenter.FindRecomPresenter;
import com.gartatix.ml.presenter.base.BasePresenter;
import com.gartatix.ml.ui.activity.UserInfoActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.adapter.BaseRecyclerAdapter;
import com.gartatix.ml.util.adapter.ItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.EndlessScrollListener;
import com.gartatix.ml.util.adapter.more.FooterStateUtils;
import com.gartatix.ml.util.adapter.more.LoadMoreAdapter;
import com.gartatix.ml.util.adapter.more.LoadingFooter;
import com.gartatix.ml.util.decoration.GridSpacingItemDecoration;
import com.gartatix.ml.view.LoadingEmptyLayout;

public class FindRecomFragment extends BaseMVPFragment implements FindRecomContract.IView {
    @BindView(R.id.rv_recom)
    RecyclerView rvRecom;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    Unbinder unbinder;
    /**
     * Created lazily by getPresenter, so createPresenter, lazyLoad and initView all share one
     * instance.
     */
    private FindRecomPresenter presenter;
    private BaseRecyclerAdapter<FindHotBean> adapter;
    /**
     * Holds the time in milliseconds of the last load or refresh request, and 0 means none has
     * been made.
     */
    private long lastRefreshTime = 0;
    /**
     * Wraps the presenter's adapter to add the footer row for loading further pages.
     */
    private LoadMoreAdapter loadMoreAdapter;

    @Override
    protected void initTopBar() {

    }

    @Override
    protected BasePresenter createPresenter() {

        return getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recommand, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected FindRecomPresenter getPresenter() {
        if (presenter == null) {
            presenter = new FindRecomPresenter(activity);
        }
        return presenter;
    }

    @Override
    public void lazyLoad() {
        emptyLayout.showLoading();
        // Recording the time here means a pull within ten minutes of the first load does not send
        // a request.
        lastRefreshTime = System.currentTimeMillis();
        getPresenter().loadData(false);
    }

    @Override
    public void initView() {
        rvRecom.setLayoutManager(new GridLayoutManager(activity, 2));
        // The span count given to the decoration matches the grid's two columns, and the spacing
        // is 9dp converted to pixels.
        rvRecom.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dpToPx(9f, activity), false));
        adapter = getPresenter().getAdapter();
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        rvRecom.setAdapter(loadMoreAdapter);
        // The scroll listener skips a request when the footer is already loading, when it shows
        // the end of the list, or when a pull-refresh is running, so requests never overlap.
        rvRecom.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = FooterStateUtils.getFooterState(rvRecom);
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    return;
                }
                if (srl.isRefreshing())
                    return;
                getPresenter().loadMore();
            }
        });
        //刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //距离上次刷新时间超过10分钟则刷新
                if (System.currentTimeMillis() - lastRefreshTime > 600000) {
                    getPresenter().refresh();
                    lastRefreshTime = System.currentTimeMillis();
                } else {
                    // The swipe gesture has already shown the spinner, so it must be hidden by
                    // hand when no request is sent.
                    hideRefreshing();
                }
            }
        });
        adapter.setOnItemClickListener(new ItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the tapped item through the presenter and opens the profile for that
                // item's user id.
                UserInfoActivity.start(getPresenter().getItem(position).getUserId(), activity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void showError() {
        // The error view has an empty message. Its retry shows loading and refreshes, but it does
        // not update lastRefreshTime.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getPresenter().refresh();
            }
        });
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    public void showEmpty() {
        emptyLayout.showEmpty();
    }

    @Override
    public void notifyDataChanged() {
        // Notifies the presenter's adapter directly rather than the loadMoreAdapter wrapper.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadMore() {
        FooterStateUtils.setFooterState(rvRecom, LoadingFooter.State.Normal);
    }

    @Override
    public void showLoadMore() {
        // The footer helper receives the page size together with the target state. showNoMoreData
        // uses the same call with the end state.
        FooterStateUtils.setFooterViewState(activity, rvRecom, FindRecomPresenter.PAGE_SIZE, LoadingFooter.State.Loading, null);
    }

    @Override
    public void showNoMoreData() {
        FooterStateUtils.setFooterViewState(activity, rvRecom, FindRecomPresenter.PAGE_SIZE, LoadingFooter.State.TheEnd, null);
    }

    @Override
    public void showRefreshing() {
        // The guards in this method and in hideRefreshing change the indicator only when its state
        // actually differs.
        if (!srl.isRefreshing())
            srl.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        if (srl.isRefreshing())
            srl.setRefreshing(false);
    }

    @Override
    public void notifyItemsInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
