/*
 * Connects HelloActivity's five clickable views to its onClick handler and later disconnects them.
 * The constructor first lets BaseActivity_ViewBinding bind its part, then looks up each required
 * view under the source root, keeps it in a field and gives it a debouncing listener that passes
 * the tapped view to target.onClick, where the view id decides the action. unbind reverses this
 * and may run only once per binding.
 */
package com.ralsalix.baile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelloActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelloActivity target;

  private View view7f0801c2;

  private View view7f0801e0;

  private View view7f0801df;

  private View view7f080243;

  private View view7f0800d7;

  /**
   * With no explicit root, the window's decor view is searched, so the activity's content must
   * already be in place or the required-view lookups fail.
   */
  public HelloActivity_ViewBinding(HelloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelloActivity_ViewBinding(final HelloActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is absent under source, so each of these five views
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onClick'");
    view7f0801c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_scan_btn, "method 'onClick'");
    view7f0801e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_main_btn, "method 'onClick'");
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ystk_txt, "method 'onClick'");
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fwtk_txt, "method 'onClick'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled so the views stop referring to target;
    // the base class releases its own bindings last.
    view7f0801c2.setOnClickListener(null);
    view7f0801c2 = null;
    view7f0801e0.setOnClickListener(null);
    view7f0801e0 = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;

    super.unbind();
  }
}
