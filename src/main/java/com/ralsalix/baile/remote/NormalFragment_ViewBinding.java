/*
 * Binds NormalFragment's layout to the fragment. The constructor looks up thirteen required views
 * in source and stores two of them, tenderlyBtn and passionBtn, as ImageViews on the fragment. It
 * gives all thirteen views a debouncing click listener that forwards to target.onClick. Each view
 * is also kept in a field so that unbind can later remove its listener. unbind clears the
 * fragment's two fields and the thirteen listeners, then calls the superclass unbind; a second
 * call throws IllegalStateException.
 */
package com.ralsalix.baile.remote;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalix.baile.R;

public class NormalFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind runs; null means the bindings are already cleared.
   */
  private NormalFragment target;

  /**
   * Each of these fields keeps a view that got a listener, so unbind can remove it; only the
   * tenderly and passion views are also stored on the fragment.
   */
  private View tenderlyBtnView;
  private View passionBtnView;
  private View autoCloseBtnView;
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

  public NormalFragment_ViewBinding(final NormalFragment target, View source) {
    // The superclass binds against the same source first, before any lookup here.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tenderly_btn, "field 'tenderlyBtn' and method 'onClick'");
    // castView checks that the view really is an ImageView, so a layout that uses another widget
    // type fails here at bind time rather than on later use.
    target.tenderlyBtn = Utils.castView(view, R.id.tenderly_btn, "field 'tenderlyBtn'", ImageView.class);
    tenderlyBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards to this one onClick, so that method must tell buttons apart by the
        // clicked view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passion_btn, "field 'passionBtn' and method 'onClick'");
    target.passionBtn = Utils.castView(view, R.id.passion_btn, "field 'passionBtn'", ImageView.class);
    passionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound for clicks only; the fragment gets no field for them, so
    // the text names only the method.
    view = Utils.findRequiredView(source, R.id.auto_close_btn, "method 'onClick'");
    autoCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_1_btn, "method 'onClick'");
    mode1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_2_btn, "method 'onClick'");
    mode2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_3_btn, "method 'onClick'");
    mode3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_4_btn, "method 'onClick'");
    mode4BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_5_btn, "method 'onClick'");
    mode5BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_6_btn, "method 'onClick'");
    mode6BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_7_btn, "method 'onClick'");
    mode7BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_8_btn, "method 'onClick'");
    mode8BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_9_btn, "method 'onClick'");
    mode9BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_10_btn, "method 'onClick'");
    mode10BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before the field is nulled, so the clearing below can still
    // reach the fragment.
    NormalFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the field first makes any second unbind fail at the check above.
    this.target = null;

    target.tenderlyBtn = null;
    target.passionBtn = null;

    // Removing each listener drops the anonymous listener, which holds the fragment, so the views
    // stop keeping it reachable.
    tenderlyBtnView.setOnClickListener(null);
    tenderlyBtnView = null;
    passionBtnView.setOnClickListener(null);
    passionBtnView = null;
    autoCloseBtnView.setOnClickListener(null);
    autoCloseBtnView = null;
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

    // The superclass clears its own bindings last, the reverse of the constructor order.
    super.unbind();
  }
}
