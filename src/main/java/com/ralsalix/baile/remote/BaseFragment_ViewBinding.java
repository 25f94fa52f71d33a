/*
 * ButterKnife binder for BaseFragment. The constructor finds each annotated id in the inflated
 * view and assigns it, type-checked, to the matching field. unbind nulls those fields once. The
 * layout returned by getLayoutId must contain all fifteen ids.
 */
package com.ralsalix.baile.remote;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalix.baile.R;

import pl.droidsonroids.gif.GifImageView;

public class BaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; clearing it to null marks the bindings as released.
   */
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the id is missing from the layout or the
    // view has the wrong type; a bad layout fails at bind time instead of later.
    target.bottomScroll = Utils.findRequiredViewAsType(source, R.id.bottom_scroll, "field 'bottomScroll'", ScrollView.class);
    target.bottomState = Utils.findRequiredViewAsType(source, R.id.bottom_state, "field 'bottomState'", TextView.class);
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.auto_mode_gif, "field 'gifImg'", GifImageView.class);
    target.autoCloseBtn = Utils.findRequiredViewAsType(source, R.id.auto_close_btn, "field 'autoCloseBtn'", ImageView.class);
    target.mode1Btn = Utils.findRequiredViewAsType(source, R.id.mode_1_btn, "field 'mode1Btn'", ImageView.class);
    target.mode2Btn = Utils.findRequiredViewAsType(source, R.id.mode_2_btn, "field 'mode2Btn'", ImageView.class);
    target.mode3Btn = Utils.findRequiredViewAsType(source, R.id.mode_3_btn, "field 'mode3Btn'", ImageView.class);
    target.mode4Btn = Utils.findRequiredViewAsType(source, R.id.mode_4_btn, "field 'mode4Btn'", ImageView.class);
    target.mode5Btn = Utils.findRequiredViewAsType(source, R.id.mode_5_btn, "field 'mode5Btn'", ImageView.class);
    target.mode6Btn = Utils.findRequiredViewAsType(source, R.id.mode_6_btn, "field 'mode6Btn'", ImageView.class);
    target.mode7Btn = Utils.findRequiredViewAsType(source, R.id.mode_7_btn, "field 'mode7Btn'", ImageView.class);
    target.mode8Btn = Utils.findRequiredViewAsType(source, R.id.mode_8_btn, "field 'mode8Btn'", ImageView.class);
    target.mode9Btn = Utils.findRequiredViewAsType(source, R.id.mode_9_btn, "field 'mode9Btn'", ImageView.class);
    target.boomBtn = Utils.findRequiredViewAsType(source, R.id.boom_btn, "field 'boomBtn'", ImageView.class);
    target.mode10Btn = Utils.findRequiredViewAsType(source, R.id.mode_10_btn, "field 'mode10Btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy so it
    // can be collected.
    target.bottomScroll = null;
    target.bottomState = null;
    target.gifImg = null;
    target.autoCloseBtn = null;
    target.mode1Btn = null;
    target.mode2Btn = null;
    target.mode3Btn = null;
    target.mode4Btn = null;
    target.mode5Btn = null;
    target.mode6Btn = null;
    target.mode7Btn = null;
    target.mode8Btn = null;
    target.mode9Btn = null;
    target.boomBtn = null;
    target.mode10Btn = null;
  }
}
