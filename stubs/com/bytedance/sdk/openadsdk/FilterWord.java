// Stand-in for the CSJ ad SDK, which can't be had here: a reason a user can give for disliking an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String mName;

    FilterWord(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
