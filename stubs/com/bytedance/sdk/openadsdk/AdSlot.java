// Stand-in for the ByteDance ad SDK (an ad service, not rebuilt here): see README.md.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    float width;
    float height;
    int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * This stub drops the code id; the SDK's builder keeps it to choose the ad unit.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
