// Stand-in for the ByteDance ad SDK (an ad service, not rebuilt here): see README.md.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    /** Tests set this to make every load answer onError, as an ad network with no fill does. */
    public static boolean noFill = false;

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
