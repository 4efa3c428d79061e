// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx.model;

public final class DJXError {
    public final int code;
    public final String msg;

    public DJXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
