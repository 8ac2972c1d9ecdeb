package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's reward video listener (com.heytap.msp.mobad), with the calls the shell makes. */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String s);

    void onAdFailed(int i, String s);

    void onAdClick(long l);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String s);

    void onVideoPlayClose(long l);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
