/*
 * Connects AboutActivity's back_img and webView views to its backImg and webView fields once its
 * layout is set, and clears both again on unbind. It adds no click listener, so any handling is
 * left to the activity.
 */
package com.ralsalix.baile;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.internal.Utils;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.webView = null;

    super.unbind();
  }
}
