// Stand-in for the CSJ ad SDK, which can't be had here: what a load asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;
    final int adCount;
    final float widthDp;
    final float heightDp;

    private AdSlot(Builder builder) {
        codeId = builder.mCodeId;
        adCount = builder.mAdCount;
        widthDp = builder.mWidthDp;
        heightDp = builder.mHeightDp;
    }

    public static class Builder {
        private String mCodeId;
        private int mAdCount = 1;
        private float mWidthDp;
        private float mHeightDp;

        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        /** Deep links need other apps; the placeholder ads have none. */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdCount = adCount;
            return this;
        }

        /** The ad's size in dp; a height of 0 lets the ad choose its own. */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            mWidthDp = widthDp;
            mHeightDp = heightDp;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
