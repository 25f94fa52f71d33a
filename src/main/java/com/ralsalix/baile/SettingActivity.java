/*
 * Settings screen with two clickable rows and a back image that closes the activity. The update
 * row queries the LeanCloud "Version" class for entries whose version_code is above the installed
 * build's version code, and shows a loading dialog while the query runs. An empty result gives a
 * toast. Otherwise a dialog offers to open the newest entry's version_url. The about row opens
 * AboutActivity.
 */
package com.ralsalix.baile;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.ralsalix.baile.views.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Back image just finishes this activity, returning to whatever screen started it.
        backImg.setOnClickListener(view -> finish());
    }

    /**
     * ButterKnife routes clicks on both rows here; the view id picks the branch.
     */
    @OnClick({R.id.upgrade_version_layout, R.id.about_app_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upgrade_version_layout:
                // Falls back to 0 when the package lookup fails, so then every row with a positive
                // version_code counts as newer.
                int versionCode = getVersionCode();
                LCQuery<LCObject> cloudQuery = new LCQuery<>("Version");
                // The strict greater-than means a row equal to the installed build is not an
                // update: installed 5 with rows 5, 6 and 7 returns only 6 and 7.
                cloudQuery.whereGreaterThan("version_code", versionCode);
                // Newest creation time first, so index 0 in onNext is the most recently created of
                // the newer rows, not necessarily the highest version_code.
                cloudQuery.orderByDescending("createdAt");
                // The loading dialog is dismissed in both onNext and onError; any new result path
                // must dismiss it too or it stays on screen.
                Dialog dialog = LoadingDialog.createLoadingDialog(SettingActivity.this, getString(R.string.zzjz));
                dialog.show();
                cloudQuery.findInBackground().subscribe(new Observer<List<LCObject>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<LCObject> lcObjects) {
                        dialog.dismiss();
                        // No newer row means the installed build is current.
                        if (lcObjects.size() == 0) {
                            Toast.makeText(SettingActivity.this, getString(R.string.more_update_newest), Toast.LENGTH_SHORT).show();
                        } else {
                            new AlertDialog.Builder(SettingActivity.this)
                                    .setTitle(getString(R.string.hint_text))
                                    .setMessage(getString(R.string.jcdxbb))
                                    .setPositiveButton(getString(R.string.app_update_fast), (dialogInterface, which) -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        // ACTION_VIEW hands the stored URL to whichever app
                                        // handles that URI, such as a browser, rather than
                                        // downloading in-app.
                                        intent.setData(Uri.parse(lcObjects.get(0).getString("version_url")));
                                        startActivity(intent);
                                    }).setNegativeButton(getString(R.string.app_update_ignore), (dialogInterface, which) -> {
                                // Ignoring only closes the prompt; nothing is remembered, so the
                                // next check asks again.
                                dialogInterface.dismiss();
                            }).create().show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        // Any query failure, including network errors, ends the wait and shows a
                        // short toast.
                        Toast.makeText(SettingActivity.this, getString(R.string.cxcw), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.about_app_layout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    /**
     * Reads the installed package's own versionCode; NameNotFoundException is logged and mapped to
     * 0.
     */
    private int getVersionCode() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
