// Stand-in for the ad library's TechManager (com.welvora.library.organic), which tells whether the
// user came from a test/tech install source. Nobody is a tech user here.
package com.welvora.library.organic;

import android.content.Context;

public class TechManager {
    private static TechManager instance;

    public static synchronized TechManager getInstance() {
        if (instance == null) {
            instance = new TechManager();
        }
        return instance;
    }

    public boolean isTech(Context context) {
        return false;
    }
}
