// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx.model;

public final class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final boolean cancel;
    public final boolean isCustomAd;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancel,
                              String extra, boolean isCustomAd, DJXUnlockModeType mode) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.cancel = cancel;
        this.isCustomAd = isCustomAd;
    }

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancel,
                              String extra, boolean isCustomAd) {
        this(dramaId, lockSet, method, cancel, extra, isCustomAd, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
    }
}
