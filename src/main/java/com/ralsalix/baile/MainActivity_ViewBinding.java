/*
 * Binds MainActivity's three view fields and four clickable layouts, then releases them. After the
 * base binding runs, the constructor assigns battery_tv, battery_img and backImg directly on the
 * target with type-checked lookups, then gives each layout a debouncing listener that passes the
 * view to target.onClick, where the view id selects the action. unbind clears the target's fields,
 * detaches the listeners and hands off to the base class.
 */
package com.ralsalix.baile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View view7f080058;

  private View view7f0800d4;

  private View view7f080162;

  private View view7f08019b;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout mismatch fails at bind time rather than later in onCreateView.
    target.battery_tv = Utils.findRequiredViewAsType(source, R.id.battery_tv, "field 'battery_tv'", TextView.class);
    target.battery_img = Utils.findRequiredViewAsType(source, R.id.battery_img, "field 'battery_img'", ImageView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.auto_layout, "method 'onClick'");
    view7f080058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_layout, "method 'onClick'");
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_layout, "method 'onClick'");
    view7f080162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_layout, "method 'onClick'");
    view7f08019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable for clearing its fields after this.target is nulled;
    // a second unbind throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.battery_tv = null;
    target.battery_img = null;
    target.backImg = null;

    view7f080058.setOnClickListener(null);
    view7f080058 = null;
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f080162.setOnClickListener(null);
    view7f080162 = null;
    view7f08019b.setOnClickListener(null);
    view7f08019b = null;

    super.unbind();
  }
}
