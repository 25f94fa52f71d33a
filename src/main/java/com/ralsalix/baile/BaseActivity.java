/*
 * Subclasses supply a layout id and a setup method. onCreate runs layout, binding, bus
 * registration and setup in that order, and onDestroy undoes the binding and the registration.
 */
package com.ralsalix.baile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every screen: sets its layout, binds its views through its X_ViewBinding, joins the EventBus
 * when it has a @Subscribe method, then hands over to onCreateView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public abstract int getRootLayoutId();

    public abstract void onCreateView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind, since the bindings look up views in the content set here.
        setContentView(getRootLayoutId());
        unbinder = ButterKnife.bind(this);
        // EventBus register rejects a class with no @Subscribe method, so only screens that
        // declare one are registered.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
        onCreateView(savedInstanceState);
    }

    private boolean hasSubscriber() {
        // getMethods lists public methods, inherited ones included, so a @Subscribe method must be
        // public to be found here.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Guarded because screens without a subscriber were never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
