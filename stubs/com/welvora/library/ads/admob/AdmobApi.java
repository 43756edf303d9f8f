// Stand-in for the ad library's AdmobApi (com.welvora.library.ads.admob), which fetches the ad
// unit ids from the ad server. Here the ids come from the ads config JSON that AsyncSplash.init
// is given: the "ads_id" of every entry with the asked "name".
package com.welvora.library.ads.admob;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdmobApi {
    private static AdmobApi instance;
    private String jsonIdAdsDefault = "";

    public static synchronized AdmobApi getInstance() {
        if (instance == null) {
            instance = new AdmobApi();
        }
        return instance;
    }

    public void setJsonIdAdsDefault(String jsonIdAdsDefault) {
        this.jsonIdAdsDefault = jsonIdAdsDefault;
    }

    public List<String> getListIDByName(String name) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray entries = new JSONArray(jsonIdAdsDefault);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (name.equals(entry.optString("name"))) {
                    ids.add(entry.optString("ads_id"));
                }
            }
        } catch (JSONException e) {
            // No config yet (or not a JSON array): no ids.
        }
        return ids;
    }

    public List<String> getListIDNativeLanguage() {
        return getListIDByName("native_language");
    }

    public List<String> getListIDNativePermission() {
        return getListIDByName("native_permission");
    }
}
