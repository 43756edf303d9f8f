/*
 * a returns at once, so nothing loads.
 */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.r_2;
import com.vungle.ads.internal.executor.l_2;
import com.vungle.ads.internal.util.t_2;

import loader.LoadRequest;

// Stand-in for the Vungle SDK's ad-loader step (Vungle is not served): it loads nothing.
public class m_2 {
    public static void a(k_2 loader, LoadRequest request, t_2 pathProvider, r_2 downloader, l_2 executor) {
    }
}
