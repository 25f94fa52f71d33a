/*
 * Wires MusicPlayActivity's back image and its track title and artist text views. Clicks on the
 * play and list buttons go to its single onClick, which tells them apart by view id. The two
 * button views are kept so that unbind can remove their listeners. unbind does this after nulling
 * the fields and before the base binding unbinds.
 */
package com.ralsalix.baile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicPlayActivity target;

  private View playBtnView;

  private View listBtnView;

  public MusicPlayActivity_ViewBinding(MusicPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.musicNameTxt = Utils.findRequiredViewAsType(source, R.id.music_play_name, "field 'musicNameTxt'", TextView.class);
    target.musicAuthorTxt = Utils.findRequiredViewAsType(source, R.id.music_play_author, "field 'musicAuthorTxt'", TextView.class);
    // The description string only appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.play_btn, "method 'onClick'");
    playBtnView = view;
    // Both buttons share one DebouncingOnClickListener path, which collapses rapid repeat taps
    // into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_btn, "method 'onClick'");
    listBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.musicNameTxt = null;
    target.musicAuthorTxt = null;

    // Removing the listeners drops the anonymous classes' hold on the activity they captured.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    listBtnView.setOnClickListener(null);
    listBtnView = null;

    super.unbind();
  }
}
