// Stand-in for the CSJ ad SDK, which can't be had here.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
