/*
 * A FrameLayout that adds one TextView of its own when constructed and switches visibility between
 * that TextView and all its other children. showLoading, showEmpty and showError set the text and
 * the listener, then hide the content. showContent hides the TextView and reveals the rest. The
 * calls may come in any order, and each one replaces the previous state.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartatix.ml.R;

/**
 * Shows either its own children (the content) or one state in their place: loading, error (a tap
 * runs the retry listener) or empty.
 */
public class LoadingEmptyLayout extends FrameLayout {
    private final TextView stateView;

    public LoadingEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        // The fixed id lets callers and tests reach the state text with
        // findViewById(R.id.tv_state).
        stateView.setId(R.id.tv_state);
        stateView.setGravity(Gravity.CENTER);
        // It starts hidden, and the content children keep their own visibility until one of the
        // show methods runs.
        stateView.setVisibility(GONE);
        // It is added in the constructor, before any children inflated from XML, so it is child 0.
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        // Loading and empty pass a null listener, which removes any retry tap left over from an
        // earlier error.
        showState(getContext().getString(R.string.state_loading), null);
    }

    public void showEmpty() {
        showState(getContext().getString(R.string.state_empty), null);
    }

    /**
     * An empty message shows the default error text.
     */
    public void showError(String message, OnClickListener retryListener) {
        showState(TextUtils.isEmpty(message) ? getContext().getString(R.string.state_error) : message, retryListener);
    }

    public void showContent() {
        setContentVisible(true);
    }

    private void showState(String text, OnClickListener listener) {
        stateView.setText(text);
        stateView.setOnClickListener(listener);
        setContentVisible(false);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The test flips for stateView. With visible false, stateView is shown and every other
            // child is hidden; with true, the reverse happens. Hidden children become GONE, so
            // they take no space.
            child.setVisibility(visible == (child != stateView) ? VISIBLE : GONE);
        }
    }
}
