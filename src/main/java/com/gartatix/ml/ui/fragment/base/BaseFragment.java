/*
 * Ties the one-time lazyLoad to two events that can come in either order: the view being made and
 * the visibility hint turning true. loadIfVisible runs after each and loads only when both hold.
 * If a ViewPager sets the hint before the view exists, onViewCreated does the load; otherwise
 * setUserVisibleHint does.
 */
package com.gartatix.ml.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gartatix.ml.util.StatusBar;

/**
 * Runs initTopBar and initView once the view is made, and lazyLoad once, the first time the
 * fragment is visible to the user (for a ViewPager page, when it is selected).
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    protected StatusBar statusBar;
    private boolean viewReady = false;
    /**
     * loaded is never reset, so a recreated view runs initView again but not lazyLoad.
     */
    private boolean loaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // statusBar is made before initTopBar so that an override can call titleBar and init on
        // it.
        statusBar = new StatusBar(activity, view);
        initTopBar();
        initView();
        viewReady = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    private void loadIfVisible() {
        if (viewReady && !loaded && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }

    protected void initTopBar() {
    }

    public abstract void initView();

    public abstract void lazyLoad();
}
