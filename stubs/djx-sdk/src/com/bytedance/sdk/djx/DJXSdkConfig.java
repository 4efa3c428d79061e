// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx;

public final class DJXSdkConfig {

    public static final class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
