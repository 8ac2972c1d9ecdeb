package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's interstitial listener (com.heytap.msp.mobad). */
public interface IInterstitialAdListener {
    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String s);

    void onAdFailed(int i, String s);

    void onAdClick();
}
