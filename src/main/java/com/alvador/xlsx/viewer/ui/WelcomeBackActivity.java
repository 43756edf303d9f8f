/*
 * Welcome-back screen built from a lazily created view binding, showing a native ad and a continue
 * button whose ViewClickListener handles the next step.
 */
package com.alvador.xlsx.viewer.ui;

import android.os.Bundle;

import kotlin.LazyKt;

import app.core.WelcomeBackBindingProvider;

import kotlin.Lazy;

import com.welvora.library.ads.admob.AdmobApi;
import com.welvora.library.iap.ViewClickListener;
import com.alvador.xlsx.viewer.R;

import base.ActivityHolder;

import databinding.WelcomeBackBinding;

public final class WelcomeBackActivity extends ActivityHolder {

    /**
     * Lazy creates the binding once and then returns that same instance, so the root, frAds and
     * btnContinue used below all come from one view tree.
     */
    public final Lazy binding = LazyKt.lazy(new WelcomeBackBindingProvider(this, 0));

    /**
     * Because this does nothing and never calls super, the back key has no effect on this screen.
     */
    @Override
    public final void onBackPressed() {
        // disable back màn chào mừng
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(((WelcomeBackBinding) binding.getValue()).root);

        // Load native ad
        loadNativeAd(
                this,
                this,
                ((WelcomeBackBinding) binding.getValue()).frAds,
                "native_wb",
                AdmobApi.getInstance().getListIDByName("native_wb"),
                R.layout.native_large_ads_with_button_above,
                R.layout.shimmer_native_large_with_button_above,
                R.layout.native_large_ads_with_button_above
        );

        ((WelcomeBackBinding) binding.getValue()).btnContinue.setOnClickListener(new ViewClickListener(this,7));
    }
}
