/*
 * Connects the auto close button and the ten mode buttons of SingleFragment's layout to
 * SingleFragment.onClick and disconnects them again in unbind. Each view is looked up with
 * Utils.findRequiredView and given a DebouncingOnClickListener that forwards the clicked view, so
 * onClick can switch on its id. The BaseFragment binding is created first in the constructor and
 * released last in unbind. The boom button is not wired here because onCreateView gives it a touch
 * listener instead.
 */
package com.ralsalix.baile.remote;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalix.baile.R;

public class SingleFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Cleared at the start of unbind, which is how a second unbind is detected.
     */
    private SingleFragment target;

    /**
     * Each button view is kept only so unbind can remove its listener and drop the reference.
     */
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

    public SingleFragment_ViewBinding(final SingleFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with an exception naming "method 'onClick'" if the layout has no
        // auto_close_btn, so every id listed in SingleFragment's @OnClick has to exist in
        // fragment_single.
        view = Utils.findRequiredView(source, R.id.auto_close_btn, "method 'onClick'");
        autoCloseBtnView = view;
        // The listener passes the tapped view through unchanged; onClick tells the buttons apart
        // only by that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining ten buttons repeat the same lookup and forwarding, so adding a mode button
        // to @OnClick needs a matching block here, a field, and a release step in unbind.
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
        // Calling unbind twice throws rather than touching views whose references were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Setting each listener to null stops the views from holding the anonymous listener, and
        // with it the target fragment.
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
        // Base bindings are released after this class's own, the reverse of the constructor's
        // order.
        super.unbind();
    }
}
