/*
 * Shows the privacy policy in a WebView with JavaScript enabled, loaded from a fixed remote
 * address.
 */
package com.alvador.xlsx.viewer.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.welvora.library.ads.app_open_ads.AppOpenManager;
import com.welvora.library.iap.ViewClickListener;
import com.alvador.xlsx.viewer.R;

import base.ActivityHolder;

public class PolicyActivity extends ActivityHolder {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        findViewById(R.id.iv_back).setOnClickListener(new ViewClickListener(this, 5));
        WebView webView=(WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String link= "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/Privacy-Policy.html?alt=media&token=YOUR_TOKEN";
        webView.loadUrl(link);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so returning to this screen from the background does not
        // trigger the app-open ad.
        AppOpenManager.getInstance().disableAppResumeWithActivity(PolicyActivity.class);
    }
}
