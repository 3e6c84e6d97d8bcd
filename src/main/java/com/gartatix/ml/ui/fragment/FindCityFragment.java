/*
 * Shows an empty FrameLayout, and initView and lazyLoad do nothing, so BaseFragment's one-time
 * load has no effect here.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gartatix.ml.ui.fragment.base.BaseFragment;

/**
 * The city page of the Discover tab; what it lists belongs to another part of the app.
 */
public class FindCityFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is used only for its context; no layout resource is inflated.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initView() {
    }

    @Override
    public void lazyLoad() {
    }
}
