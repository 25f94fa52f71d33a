/*
 * Binds MusicListActivity's back image and music list view from the window on construction and
 * sets both to null on unbind. In both directions it hands the base screen's views to
 * BaseActivity_ViewBinding through super.
 */
package com.ralsalix.baile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.Utils;

public class MusicListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MusicListActivity target;

  /**
   * Searches the whole decor view, so setContentView must already have run; a missing id throws
   * during the search.
   */
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.musicListView = Utils.findRequiredViewAsType(source, R.id.music_listview, "field 'musicListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MusicListActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.musicListView = null;

    super.unbind();
  }
}
