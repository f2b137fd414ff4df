// Stand-in for the ByteDance ad SDK (an ad service, not rebuilt here): see README.md.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
