// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx.interfaces.listener;

public interface IDJXDramaListener {
    void onDurationChange(long duration);
}
