// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx;

public final class DJXRewardAdResult {
    public final boolean verified;

    public DJXRewardAdResult(boolean verified) {
        this.verified = verified;
    }
}
