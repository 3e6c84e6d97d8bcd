/*
 * findRequiredViewAsType throws when an id is missing from source or its view has another type,
 * and names the field in the message.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatix.ml.R;
import com.gartatix.ml.view.LoadingEmptyLayout;

/**
 * Fills FindRecomFragment's view fields by id. unbind clears them.
 */
public class FindRecomFragment_ViewBinding implements Unbinder {
  private FindRecomFragment target;

  @UiThread
  public FindRecomFragment_ViewBinding(FindRecomFragment target, View source) {
    this.target = target;

    target.rvRecom = Utils.findRequiredViewAsType(source, R.id.rv_recom, "field 'rvRecom'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LoadingEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindRecomFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment let go of its old views after onDestroyView while the
    // fragment itself lives on.
    target.rvRecom = null;
    target.srl = null;
    target.emptyLayout = null;
  }
}
