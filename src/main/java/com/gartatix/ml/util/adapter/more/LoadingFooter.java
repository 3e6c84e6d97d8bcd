/*
 * A centred TextView with 12dp padding that serves as the footer row. LoadMoreAdapter creates it
 * and calls setState on every bind.
 */
package com.gartatix.ml.util.adapter.more;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.DensityUtil;

/**
 * The row under a paged list: blank while nothing is going on, then "loading" or "no more".
 */
public class LoadingFooter extends TextView {
    public enum State {
        Normal, Loading, TheEnd
    }

    public LoadingFooter(Context context) {
        super(context);
        int padding = DensityUtil.dpToPx(12f, context);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
    }

    /**
     * A blank footer keeps its height, so that scrolling down to it still asks for the next page.
     */
    public void setState(State state, boolean shown) {
        // Normal and Loading both get the loading text. Normal differs only in being hidden by the
        // next line.
        setText(state == State.TheEnd ? R.string.footer_end : R.string.footer_loading);
        // It is visible only for Loading or TheEnd with shown true. Otherwise it becomes
        // INVISIBLE, never GONE.
        setVisibility(shown && state != State.Normal ? VISIBLE : INVISIBLE);
    }
}
