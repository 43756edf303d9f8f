/*
 * Receives native ad load results and passes them to one FileListFragment's list adapter, then
 * redraws the list. A loaded ad is also stored on the fragment. A failure resets only the
 * adapter's ad fields.
 */
package app.docs;

import com.welvora.library.ads.callback.NativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import app.adapter.FileListAdapter;

public final class HomeAdCallback extends NativeCallback {
    public final FileListFragment fragment;

    public HomeAdCallback(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad() {
        super.onAdFailedToLoad();
        FileListAdapter adapter = this.fragment.fileListAdapter;
        if (adapter != null) {
            adapter.nativeAd = null;
            adapter.hasNativeAd = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        super.onNativeAdLoaded(ad);
        FileListFragment fragment = this.fragment;
        // This is set before the adapter null check, so the fragment keeps the ad even when no
        // adapter exists yet.
        fragment.nativeAd = ad;
        FileListAdapter adapter = fragment.fileListAdapter;
        if (adapter != null) {
            adapter.nativeAd = ad;
            adapter.hasNativeAd = true;
            adapter.notifyDataSetChanged();
        }
    }
}
