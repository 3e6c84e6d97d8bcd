/*
 * Inflates the subclass layout without attaching it to the container, binds its annotated views
 * with ButterKnife, and then calls initView, so bound fields are already set when initView runs.
 */
package com.gartatix.ml.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog fragment that shows getLayoutId, binds it with ButterKnife, then runs initView.
 */
public abstract class WCShowFragment extends DialogFragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that call having run; after it,
        // the bound fields are cleared.
        unbinder.unbind();
    }
}
