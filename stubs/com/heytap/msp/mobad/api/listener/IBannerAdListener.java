package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's banner listener (com.heytap.msp.mobad). */
public interface IBannerAdListener {
    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int i, String s);
}
