/*
 * view is null until attachView; subclasses use it in every callback.
 */
package com.gartatix.ml.presenter.base;

/**
 * Holds the view that the presenter drives.
 */
public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
