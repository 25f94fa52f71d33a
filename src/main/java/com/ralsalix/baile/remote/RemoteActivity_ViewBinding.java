/*
 * Finds six required views of RemoteActivity and assigns them to its fields, each checked against
 * its widget type. unbind nulls those fields once, and a second call throws IllegalStateException.
 */
package com.ralsalix.baile.remote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralsalix.baile.BaseActivity_ViewBinding;
import com.ralsalix.baile.R;

public class RemoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemoteActivity target;

  public RemoteActivity_ViewBinding(RemoteActivity target) {
    // With no root given, the binding uses the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RemoteActivity_ViewBinding(RemoteActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.code_textView, "field 'codeTxt'", TextView.class);
    target.remoteTitle = Utils.findRequiredViewAsType(source, R.id.remote_title, "field 'remoteTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.battery_tv = Utils.findRequiredViewAsType(source, R.id.battery_tv, "field 'battery_tv'", TextView.class);
    target.battery_img = Utils.findRequiredViewAsType(source, R.id.battery_img, "field 'battery_img'", ImageView.class);
    target.batteryLay = Utils.findRequiredViewAsType(source, R.id.battery_layout, "field 'batteryLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemoteActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the field first marks the binding cleared; the superclass unbind runs last.
    this.target = null;

    target.codeTxt = null;
    target.remoteTitle = null;
    target.backImg = null;
    target.battery_tv = null;
    target.battery_img = null;
    target.batteryLay = null;

    super.unbind();
  }
}
