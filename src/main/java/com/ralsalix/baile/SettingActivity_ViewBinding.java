/*
 * Binds SettingActivity's back image and routes clicks on the upgrade-version and about-app
 * layouts to its one onClick. The two layout views are kept so unbind can detach their listeners,
 * which it does after nulling the field and before the base binding unbinds.
 */
package com.ralsalix.baile;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  private View upgradeVersionLayoutView;

  private View aboutAppLayoutView;

  /**
   * Uses the decor view so every view in the window, the base layout's included, can be found.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_version_layout, "method 'onClick'");
    upgradeVersionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app_layout, "method 'onClick'");
    aboutAppLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a second unbind throw before it reaches the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;

    // The listeners capture target, so detaching them lets the activity be collected after unbind.
    upgradeVersionLayoutView.setOnClickListener(null);
    upgradeVersionLayoutView = null;
    aboutAppLayoutView.setOnClickListener(null);
    aboutAppLayoutView = null;

    super.unbind();
  }
}
