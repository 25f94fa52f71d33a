/*
 * Looks up back_img and free_seekbar in the source view, casts them to ImageView and SeekBar for
 * FreeActivity's fields, and clears both on unbind. Clicks and bar changes are wired by
 * FreeActivity itself.
 */
package com.ralsalix.baile;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.internal.Utils;

public class FreeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FreeActivity target;

  public FreeActivity_ViewBinding(FreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeActivity_ViewBinding(final FreeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.freeSeekbar = Utils.findRequiredViewAsType(source, R.id.free_seekbar, "field 'freeSeekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    FreeActivity target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.freeSeekbar = null;

    super.unbind();
  }
}
