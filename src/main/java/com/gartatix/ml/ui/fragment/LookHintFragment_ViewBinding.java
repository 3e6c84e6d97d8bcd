/*
 * Keeps each button's view in its own field as well as the fragment's, so unbind can remove the
 * listeners after clearing the fragment's fields. Both buttons call onViewClicked with the tapped
 * view, so it can tell them apart. DebouncingOnClickListener ignores further clicks until a
 * re-enable posted to the main thread runs, so a fast double tap calls onViewClicked once.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

/**
 * Fills LookHintFragment's two buttons by id and routes both to onViewClicked. unbind undoes both.
 */
public class LookHintFragment_ViewBinding implements Unbinder {
  private LookHintFragment target;

  private View cancelView;
  private View commintView;

  @UiThread
  public LookHintFragment_ViewBinding(final LookHintFragment target, View source) {
    this.target = target;

    View btCancelView = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    // castView throws if bt_cancel is not a Button, naming the field.
    target.btCancel = Utils.castView(btCancelView, R.id.bt_cancel, "field 'btCancel'", Button.class);
    cancelView = btCancelView;
    btCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View btCommintView = Utils.findRequiredView(source, R.id.bt_commint, "field 'btCommint' and method 'onViewClicked'");
    target.btCommint = Utils.castView(btCommintView, R.id.bt_commint, "field 'btCommint'", Button.class);
    commintView = btCommintView;
    btCommintView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookHintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCancel = null;
    target.btCommint = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    commintView.setOnClickListener(null);
    commintView = null;
  }
}
