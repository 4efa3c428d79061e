// Stand-in for the DJX short-drama SDK, written from the app's calls.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType { UNLOCKTYPE_DEFAULT }
