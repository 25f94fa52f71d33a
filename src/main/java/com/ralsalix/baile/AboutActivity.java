/*
 * Shows the activity_about layout with a back image that finishes the activity and a WebView that
 * loads the address held in the about_url string resource.
 */
package com.ralsalix.baile;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        backImg.setOnClickListener(view -> finish());

        webView.loadUrl(getString(R.string.about_url));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about;
    }
}
