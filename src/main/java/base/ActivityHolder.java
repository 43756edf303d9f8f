/*
 * Base activity that keeps each screen's ad managers in public fields for the screens and their
 * helpers to reach.
 */
package base;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.welvora.library.ads.collapse_banner_ads.CollapseBannerManager;
import com.welvora.library.ads.native_ads.NativeManager;

import java.util.List;

/**
 * The base activity of every screen: an AppCompatActivity (fragment manager, back-press
 * dispatcher, lifecycle scope, activity results) that also holds the screen's collapse banner and
 * native ad.
 */
public class ActivityHolder extends AppCompatActivity {
    /**
     * Set by the screens; nothing in this class creates it.
     */
    public CollapseBannerManager collapseBannerManager;
    public NativeManager nativeManager;

    /**
     * Loads the native ad named adsKey into frAds, showing layoutShimmer while it loads;
     * layoutNative and layoutNativeMeta are the ad layouts of the ad library's two ad sources.
     */
    public void loadNativeAd(Activity activity, LifecycleOwner lifecycleOwner, FrameLayout frAds, String adsKey,
                             List<String> listId, int layoutNative, int layoutShimmer, int layoutNativeMeta) {
        // Each call builds a new NativeManager and replaces the held one, so the field always
        // refers to the latest ad request.
        nativeManager = new NativeManager(activity, lifecycleOwner, frAds, adsKey, listId, layoutShimmer);
    }
}
