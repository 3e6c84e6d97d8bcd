/*
 * Makes a new presenter and attaches this fragment as its view on every onCreateView.
 */
package com.gartatix.ml.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.presenter.base.BasePresenter;

/**
 * A fragment that is the view of a presenter; subclasses call super.onCreateView before they
 * inflate.
 */
public abstract class BaseMVPFragment extends BaseFragment {
    protected abstract BasePresenter createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachView on the raw type is unchecked, so a fragment of the wrong view type fails only
        // when the presenter calls it.
        createPresenter().attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
