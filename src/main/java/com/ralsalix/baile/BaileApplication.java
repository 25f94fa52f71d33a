/*
 * Runs once per process, before any screen, so LeanCloud is set up by the time an activity starts.
 */
package com.ralsalix.baile;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cn.leancloud.core.AppConfiguration;
import cn.leancloud.core.LeanCloud;

import io.reactivex.schedulers.Schedulers;

/**
 * Starts the LeanCloud storage SDK from the settings in strings.xml; its results arrive on the
 * main thread, where the screens show them.
 */
public class BaileApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The scheduler wraps the main looper's Handler.post, so every task handed to it runs in
        // order on the main thread.
        AppConfiguration.config(true, () -> Schedulers.from(mainHandler::post));
        LeanCloud.initialize(getString(R.string.lc_app_id), getString(R.string.lc_app_key),
                getString(R.string.lc_server_url));
    }
}
