/*
 * Binds FindFragment's view fields to views in its layout by id and sends clicks on four of those
 * views to the fragment's onViewClicked. The constructor looks up each view, casts it to the
 * field's type and, for the clickable ones, keeps a reference and attaches a listener. unbind
 * reverses all of this, clearing the fragment's fields and detaching the listeners. It may run
 * only once per binding.
 */
package com.gartatix.ml.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null until unbind runs, and unbind uses it to detect a second call.
   */
  private FindFragment target;

  /**
   * These four clickable views are kept so that unbind can detach their listeners after the
   * target's fields have been cleared.
   */
  private View searchView;
  private View cityView;
  private View recommandView;
  private View sortView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // A missing id makes this throw, and the description string is used in the error message.
    View ivSearchView = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(ivSearchView, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = ivSearchView;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, which prevents double taps from opening two screens.
    ivSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text and underline views only get bound to fields, with no click handling.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.viewCity = Utils.findRequiredView(source, R.id.view_city, "field 'viewCity'");
    View llCityView = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(llCityView, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    cityView = llCityView;
    llCityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecommand = Utils.findRequiredViewAsType(source, R.id.tv_recommand, "field 'tvRecommand'", TextView.class);
    target.viewRecommand = Utils.findRequiredView(source, R.id.view_recommand, "field 'viewRecommand'");
    View llRecommandView = Utils.findRequiredView(source, R.id.ll_recommand, "field 'llRecommand' and method 'onViewClicked'");
    target.llRecommand = Utils.castView(llRecommandView, R.id.ll_recommand, "field 'llRecommand'", LinearLayout.class);
    recommandView = llRecommandView;
    llRecommandView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ivSortView = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
    target.ivSort = Utils.castView(ivSortView, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    sortView = ivSortView;
    ivSortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager has to be bound before FindFragment.initView runs, because that method sets the
    // pager's adapter.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment drop its old views after its view is destroyed.
    target.ivSearch = null;
    target.tvCity = null;
    target.viewCity = null;
    target.llCity = null;
    target.tvRecommand = null;
    target.viewRecommand = null;
    target.llRecommand = null;
    target.ivSort = null;
    target.vpContainer = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners that capture it.
    searchView.setOnClickListener(null);
    searchView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    recommandView.setOnClickListener(null);
    recommandView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
