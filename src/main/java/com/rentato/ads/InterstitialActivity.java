/*
 * Loads an interstitial ad and shows it as soon as it is ready. Each init builds a new ad on
 * FakerActivity.activity from the INTERSTITIAL_IMG_POS_ID resource and stores it in
 * mInterstitialAd. It attaches a listener that calls showAd from onAdReady, then starts the load,
 * so one call both loads and displays. Apart from that, the handlers log events, and onAdClose
 * stores the close time in startTime.
 */
package com.rentato.ads;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.util.GameManager;
import com.rentato.util.Ids;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class InterstitialActivity {
    private static final String TAG = "InterstitialActivity";
    public static InterstitialAd mInterstitialAd;
    private static List<InterstitialAd> adList = new ArrayList<InterstitialAd>();
    private static long startTime = 0;

    public static void init() {

        GameManager.showLog("Interstitial init s = ");
        // 初始化插屏广告
        InterstitialAd interstitialAd = new InterstitialAd(FakerActivity.activity, Ids.getResourceString("INTERSTITIAL_IMG_POS_ID"));
        mInterstitialAd = interstitialAd;
        interstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                GameManager.showLog("Interstitial onAdReady");
                // Shows the ad captured when this listener was made, not mInterstitialAd, so a
                // newer init cannot redirect it.
                interstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                GameManager.showLog("Interstitial onAdClose");
                // Time of the latest close in milliseconds since the epoch; it stays 0 until an ad
                // has closed once.
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onAdShow() {
                GameManager.showLog("Interstitial onAdShow");
            }

            @Override
            public void onAdFailed(String s) {
                GameManager.showLog("Interstitial onAdFailed s = "+s);
            }

            @Override
            public void onAdFailed(int i, String s) {
                GameManager.showLog("Interstitial onAdReady i == "+i+ "--------s==="+ s);
            }

            @Override
            public void onAdClick() {
                GameManager.showLog("Interstitial onAdClick");
            }
        });
        mInterstitialAd.loadAd();
    }

    public static void showInterstitialAd() {
        // Each call replaces mInterstitialAd; each listener shows the ad it was set on.
        init();
    }
}
