/*
 * Instances come only from ok(), which carries no message, or error(), which carries the given
 * one; both fields are final.
 */
package com.fenriria.kaixin.wechat.entitiy;

/**
 * A WeChat payment's outcome, posted on EventBus by WXPayEntryActivity.
 */
public class WeChatPayResult {
    public final boolean success;
    private final String errorMsg;

    private WeChatPayResult(boolean success, String errorMsg) {
        this.success = success;
        this.errorMsg = errorMsg;
    }

    public static WeChatPayResult ok() {
        return new WeChatPayResult(true, null);
    }

    public static WeChatPayResult error(String errorMsg) {
        return new WeChatPayResult(false, errorMsg);
    }

    /**
     * Null for a result built by ok().
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
