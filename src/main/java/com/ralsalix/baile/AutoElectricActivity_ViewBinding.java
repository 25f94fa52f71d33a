/*
 * Binds the auto electric screen's views. Each id is looked up in the source view, cast to its
 * field type and stored on the activity, and most views also get a click listener that forwards to
 * the activity's single onClick(View). The View holder fields keep every view that got a listener
 * so unbind can detach it. electric_add and electric_custom live only in those holders, since the
 * activity has no field for them. unbind clears the fields, then the listeners, then lets
 * BaseActivity_ViewBinding drop its own reference.
 */
package com.ralsalix.baile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class AutoElectricActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and it doubles as the already-unbound marker.
   */
  private AutoElectricActivity target;

  /**
   * Each of these is kept only so unbind can remove the listener set on it; nothing else in this
   * class reads them.
   */
  private View boomBtnView;

  private View mode1BtnView;

  private View mode2BtnView;

  private View mode3BtnView;

  private View mode4BtnView;

  private View mode5BtnView;

  private View mode6BtnView;

  private View mode7BtnView;

  private View mode8BtnView;

  private View mode9BtnView;

  private View mode10BtnView;

  private View passionBtnView;

  private View tenderlyBtnView;

  private View autoCloseBtnView;

  private View electricOpenView;

  private View electricAddView;

  private View electricCustomView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup below fails.
   */
  public AutoElectricActivity_ViewBinding(AutoElectricActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw IllegalStateException naming the field or method when an id is missing from
   * source or a view has the wrong class, so a layout lacking any of these ids cannot be bound at
   * all.
   */
  public AutoElectricActivity_ViewBinding(final AutoElectricActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and castView are split here, unlike findRequiredViewAsType, because the
    // same view is also needed as a plain View for the listener and for boomBtnView.
    view = Utils.findRequiredView(source, R.id.boom_btn, "field 'boomBtn' and method 'onClick'");
    target.boomBtn = Utils.castView(view, R.id.boom_btn, "field 'boomBtn'", ImageView.class);
    boomBtnView = view;
    // After a click, this and every other debounced listener ignore clicks until a re-enable task
    // posted to the view runs on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All buttons share target.onClick, which can tell them apart only by the id of p0, the
        // clicked view.
        target.onClick(p0);
      }
    });
    // mode_1_btn through mode_10_btn are bound the same way as boom_btn, each to its own modeNBtn
    // field and modeNBtnView holder.
    view = Utils.findRequiredView(source, R.id.mode_1_btn, "field 'mode1Btn' and method 'onClick'");
    target.mode1Btn = Utils.castView(view, R.id.mode_1_btn, "field 'mode1Btn'", ImageView.class);
    mode1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_2_btn, "field 'mode2Btn' and method 'onClick'");
    target.mode2Btn = Utils.castView(view, R.id.mode_2_btn, "field 'mode2Btn'", ImageView.class);
    mode2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_3_btn, "field 'mode3Btn' and method 'onClick'");
    target.mode3Btn = Utils.castView(view, R.id.mode_3_btn, "field 'mode3Btn'", ImageView.class);
    mode3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_4_btn, "field 'mode4Btn' and method 'onClick'");
    target.mode4Btn = Utils.castView(view, R.id.mode_4_btn, "field 'mode4Btn'", ImageView.class);
    mode4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_5_btn, "field 'mode5Btn' and method 'onClick'");
    target.mode5Btn = Utils.castView(view, R.id.mode_5_btn, "field 'mode5Btn'", ImageView.class);
    mode5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_6_btn, "field 'mode6Btn' and method 'onClick'");
    target.mode6Btn = Utils.castView(view, R.id.mode_6_btn, "field 'mode6Btn'", ImageView.class);
    mode6BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_7_btn, "field 'mode7Btn' and method 'onClick'");
    target.mode7Btn = Utils.castView(view, R.id.mode_7_btn, "field 'mode7Btn'", ImageView.class);
    mode7BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_8_btn, "field 'mode8Btn' and method 'onClick'");
    target.mode8Btn = Utils.castView(view, R.id.mode_8_btn, "field 'mode8Btn'", ImageView.class);
    mode8BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_9_btn, "field 'mode9Btn' and method 'onClick'");
    target.mode9Btn = Utils.castView(view, R.id.mode_9_btn, "field 'mode9Btn'", ImageView.class);
    mode9BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_10_btn, "field 'mode10Btn' and method 'onClick'");
    target.mode10Btn = Utils.castView(view, R.id.mode_10_btn, "field 'mode10Btn'", ImageView.class);
    mode10BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // passion_btn and tenderly_btn follow the same find, cast, store and forward pattern.
    view = Utils.findRequiredView(source, R.id.passion_btn, "field 'passionBtn' and method 'onClick'");
    target.passionBtn = Utils.castView(view, R.id.passion_btn, "field 'passionBtn'", ImageView.class);
    passionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tenderly_btn, "field 'tenderlyBtn' and method 'onClick'");
    target.tenderlyBtn = Utils.castView(view, R.id.tenderly_btn, "field 'tenderlyBtn'", ImageView.class);
    tenderlyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_close_btn, "field 'autoCloseBtn' and method 'onClick'");
    target.autoCloseBtn = Utils.castView(view, R.id.auto_close_btn, "field 'autoCloseBtn'", ImageView.class);
    autoCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // battery_img and battery_tv are display-only here: they get fields but no listener, and so no
    // holder field.
    target.battery_img = Utils.findRequiredViewAsType(source, R.id.battery_img, "field 'battery_img'", ImageView.class);
    target.battery_tv = Utils.findRequiredViewAsType(source, R.id.battery_tv, "field 'battery_tv'", TextView.class);
    // electric_open both fills a field and forwards clicks, the same as the buttons above.
    view = Utils.findRequiredView(source, R.id.electric_open, "field 'electricOpen' and method 'onClick'");
    target.electricOpen = Utils.castView(view, R.id.electric_open, "field 'electricOpen'", ImageView.class);
    electricOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_img gets no listener from this binding, so any back handling comes from the activity
    // itself.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    // gifImg is cast to GifImageView from pl.droidsonroids.gif, so the view with id auto_mode_gif
    // must be that class or a subclass.
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.auto_mode_gif, "field 'gifImg'", GifImageView.class);
    // electric_add has no field on the activity; the description names only the method, and the
    // view is kept in electricAddView solely so unbind can detach its listener.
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
   * Must run at most once, after the activity is done with its views; BaseActivity calls it from
   * onDestroy.
   */
  @Override
  public void unbind() {
    AutoElectricActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a throw partway through still leaves this binding marked as
    // unbound.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its window.
    target.boomBtn = null;
    target.mode1Btn = null;
    target.mode2Btn = null;
    target.mode3Btn = null;
    target.mode4Btn = null;
    target.mode5Btn = null;
    target.mode6Btn = null;
    target.mode7Btn = null;
    target.mode8Btn = null;
    target.mode9Btn = null;
    target.mode10Btn = null;
    target.passionBtn = null;
    target.tenderlyBtn = null;
    target.autoCloseBtn = null;
    target.battery_img = null;
    target.battery_tv = null;
    target.electricOpen = null;
    target.backImg = null;
    target.gifImg = null;

    // Each listener captures target, so leaving it on the view would keep the activity reachable
    // from the view tree; clearing it and then the holder breaks both links.
    boomBtnView.setOnClickListener(null);
    boomBtnView = null;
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
    mode10BtnView.setOnClickListener(null);
    mode10BtnView = null;
    passionBtnView.setOnClickListener(null);
    passionBtnView = null;
    tenderlyBtnView.setOnClickListener(null);
    tenderlyBtnView = null;
    autoCloseBtnView.setOnClickListener(null);
    autoCloseBtnView = null;
    electricOpenView.setOnClickListener(null);
    electricOpenView = null;
    // electric_add and electric_custom have no activity field, so this is the only place their
    // listeners are removed.
    electricAddView.setOnClickListener(null);
    electricAddView = null;
    electricCustomView.setOnClickListener(null);
    electricCustomView = null;

    // Runs last, so the base class's own null check and reference clearing happen after this
    // class's cleanup.
    super.unbind();
  }
}
