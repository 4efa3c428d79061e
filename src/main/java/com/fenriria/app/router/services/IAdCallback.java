/*
 * The listener to which IAdService's show methods report ad events.
 */
package com.fenriria.app.router.services;

import java.util.Map;

/**
 * What an ad reports. Every method has an empty default, so a caller overrides only the events it needs.
 */
public interface IAdCallback {
    /** The ad is on screen. */
    default void onAdShown(Object ad) {}

    /** The ad could not be loaded. */
    default void onAdLoadFailed(Object ad) {}

    /** The ad was watched to its reward; a non-empty "errorMsg" in ext means the reward failed. */
    default void onAdSuccess(Map<String, Object> ext) {}

    /**
     * Integer is boxed, so a null error code is allowed.
     */
    default void onAdError(Integer errorCode, String error) {}

    default void onClick() {}

    default void onAdClosed(Object ad) {}
}
