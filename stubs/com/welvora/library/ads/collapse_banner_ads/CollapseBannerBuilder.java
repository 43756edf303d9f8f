// Stand-in for the ad library's CollapseBannerBuilder (com.welvora.library.ads.collapse_banner_ads):
// the settings of a collapsible banner.
package com.welvora.library.ads.collapse_banner_ads;

import java.util.ArrayList;
import java.util.List;

public class CollapseBannerBuilder {
    private final List<String> listId = new ArrayList<>();

    public void setListId(List<String> listId) {
        this.listId.clear();
        this.listId.addAll(listId);
    }
}
