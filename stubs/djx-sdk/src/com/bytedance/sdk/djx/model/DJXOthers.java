// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx.model;

public final class DJXOthers {
    public final boolean hasMore;

    public DJXOthers(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
