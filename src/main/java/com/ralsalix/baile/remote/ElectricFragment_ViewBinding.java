/*
 * Wires an ElectricFragment's inflated layout to the fragment. The constructor looks up seventeen
 * views in the source view and stores three of them as ImageView fields on the fragment. It gives
 * every one of them a debounced click listener that forwards to the fragment's single
 * onClick(View) handler. The binding keeps its own reference to each clicked view, so that unbind
 * can later detach the listeners and null the fragment's fields before handing off to the
 * superclass. The constructor runs once before unbind, and unbind may run only once.
 */
package com.ralsalix.baile.remote;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalix.baile.R;

/**
 * Chains to BaseFragment_ViewBinding, whose constructor runs first and whose unbind runs last, so
 * this class's views are set up after the base's and torn down before them.
 */
public class ElectricFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; the null left afterwards marks the binding as spent, which is
   * how a second unbind call is detected.
   */
  private ElectricFragment target;

  /**
   * Each of these fields is kept only so unbind can remove the listener that view was given; being
   * private, the fragment never reads them.
   */
  private View tenderlyBtnView;
  private View passionBtnView;
  private View electricOpenView;
  private View autoCloseBtnView;
  private View mode1BtnView;
  private View mode2BtnView;
  private View mode3BtnView;
  private View mode4BtnView;
  private View mode5BtnView;
  private View mode6BtnView;
  private View mode7BtnView;
  private View mode8BtnView;
  private View mode9BtnView;
  private View boomBtnView;
  private View mode10BtnView;
  private View electricAddView;
  private View electricCustomView;

  /**
   * source is the root of the inflated layout. Any missing id makes findRequiredView throw
   * IllegalStateException, naming the field and method from the description string, so the layout
   * must contain all seventeen ids.
   */
  public ElectricFragment_ViewBinding(final ElectricFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tenderly_btn, "field 'tenderlyBtn' and method 'onClick'");
    // castView throws IllegalStateException if the view with this id is not an ImageView, so
    // changing the widget type in the layout also means changing the fragment's field.
    target.tenderlyBtn = Utils.castView(view, R.id.tenderly_btn, "field 'tenderlyBtn'", ImageView.class);
    tenderlyBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run on
    // the main thread, so a fast double tap reaches target.onClick once. The captured target keeps
    // the fragment reachable from the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which tells the buttons apart by the clicked
        // view's id, so p0 must be passed through unchanged.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passion_btn, "field 'passionBtn' and method 'onClick'");
    target.passionBtn = Utils.castView(view, R.id.passion_btn, "field 'passionBtn'", ImageView.class);
    passionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electric_open, "field 'electricOpen' and method 'onClick'");
    target.electricOpen = Utils.castView(view, R.id.electric_open, "field 'electricOpen'", ImageView.class);
    electricOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks only: the fragment gets no field for them, and only
    // the listener and this binding's own reference point at them.
    view = Utils.findRequiredView(source, R.id.auto_close_btn, "method 'onClick'");
    autoCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_1_btn, "method 'onClick'");
    mode1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_2_btn, "method 'onClick'");
    mode2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_3_btn, "method 'onClick'");
    mode3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_4_btn, "method 'onClick'");
    mode4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_5_btn, "method 'onClick'");
    mode5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_6_btn, "method 'onClick'");
    mode6BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_7_btn, "method 'onClick'");
    mode7BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_8_btn, "method 'onClick'");
    mode8BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_9_btn, "method 'onClick'");
    mode9BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boom_btn, "method 'onClick'");
    boomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_10_btn, "method 'onClick'");
    mode10BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electric_add, "method 'onClick'");
    electricAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.electric_custom, "method 'onClick'");
    electricCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters here. target is nulled first so that a repeated call fails fast; then the
   * fragment fields and listeners are cleared; super.unbind() runs last to release whatever the
   * base binding holds.
   */
  @Override
  public void unbind() {
    ElectricFragment target = this.target;
    // A second unbind finds target already null and throws here, instead of dereferencing view
    // fields that are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views stored on the fragment in the constructor are nulled here; the others
    // were never assigned to it.
    target.tenderlyBtn = null;
    target.passionBtn = null;
    target.electricOpen = null;

    // Removing each listener breaks the link from the view to the anonymous listener that captures
    // the fragment; nulling the field then releases the view from this binding.
    tenderlyBtnView.setOnClickListener(null);
    tenderlyBtnView = null;
    passionBtnView.setOnClickListener(null);
    passionBtnView = null;
    electricOpenView.setOnClickListener(null);
    electricOpenView = null;
    autoCloseBtnView.setOnClickListener(null);
    autoCloseBtnView = null;
    mode1BtnView.setOnClickListener(null);
    mode1BtnView = null;
    mode2BtnView.setOnClickListener(null);
    mode2BtnView = null;
    mode3BtnView.setOnClickListener(null);
    mode3BtnView = null;
    mode4BtnView.setOnClickListener(null);
    mode4BtnView = null;
    mode5BtnView.setOnClickListener(null);
    mode5BtnView = null;
    mode6BtnView.setOnClickListener(null);
    mode6BtnView = null;
    mode7BtnView.setOnClickListener(null);
    mode7BtnView = null;
    mode8BtnView.setOnClickListener(null);
    mode8BtnView = null;
    mode9BtnView.setOnClickListener(null);
    mode9BtnView = null;
    boomBtnView.setOnClickListener(null);
    boomBtnView = null;
    mode10BtnView.setOnClickListener(null);
    mode10BtnView = null;
    electricAddView.setOnClickListener(null);
    electricAddView = null;
    electricCustomView.setOnClickListener(null);
    electricCustomView = null;

    // Runs after this class's own cleanup, mirroring the constructor, where super ran before any
    // of these views were looked up.
    super.unbind();
  }
}
