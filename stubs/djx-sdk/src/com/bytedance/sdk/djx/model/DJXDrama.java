// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx.model;

public final class DJXDrama {
    public final long id;
    public final String title;
    public final String category;
    public final int total;
    public final int freeSet;

    public DJXDrama(long id, String title, String category, int total, int freeSet) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.total = total;
        this.freeSet = freeSet;
    }
}
