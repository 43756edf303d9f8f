package app.core;

import com.welvora.library.Utils.RemoteConfigHelper;
import com.welvora.library.ads.callback.BannerCallback;
import com.welvora.library.organic.TechManager;
import com.alvador.xlsx.viewer.ui.LanguageStartActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.LanguageItem;

/**
 * When a banner loads for a user TechManager reports as tech, writes false to each listed remote
 * config key. Non-tech users change nothing.
 */
public final class LanguageBannerCallback extends BannerCallback {
    public final LanguageStartActivity activity;

    public LanguageBannerCallback(LanguageStartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Checked on every load, so repeated loads repeat the same writes.
        if (TechManager.getInstance().isTech(this.activity)) {
            LanguageItem chosenLanguage = LanguageStartActivity.chosenLanguage;
            LanguageStartActivity languageStartActivity = this.activity;
            languageStartActivity.getClass();
            // For tech users these remote config keys are all switched off.
            ArrayList arrayList = new ArrayList();
            arrayList.add("native_language");
            arrayList.add("native_intro");
            arrayList.add("inter_intro");
            arrayList.add("native_permission");
            arrayList.add("collap_home");
            arrayList.add("native_home_permission");
            arrayList.add("native_search");
            arrayList.add("native_item");
            arrayList.add("banner_all");
            arrayList.add("resume_wb");
            arrayList.add("native_wb");
            arrayList.add("inter_home");
            arrayList.add("native_intro_2");
            arrayList.add("native_lang_2");
            // Each key is written separately. Adding a name to the list is enough to include it.
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                RemoteConfigHelper.getInstance().set_config(languageStartActivity, (String) iterator.next(), false);
            }
        }
    }
}
