/*
 * Keeps only the target reference, cleared by unbind; subclasses call this unbind last, after
 * clearing their own fields and listeners.
 */
package com.ralsalix.baile;

import android.view.View;

import butterknife.Unbinder;

/**
 * The base of every screen's binding. BaseActivity itself binds no view.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
