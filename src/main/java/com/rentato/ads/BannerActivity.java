/*
 * Creates, attaches, loads and destroys a single banner ad, and logs its events. init posts to the
 * UI thread, builds the ad from the BANNER_POS_ID resource, stores it in mBannerAd and attaches
 * the shared listener. It places the ad view, when there is one, in a full-width container at the
 * bottom, then starts the load. hideBanner and the listener's close handler both destroy whatever
 * mBannerAd holds, so init must have run before either.
 */
package com.rentato.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentato.util.GameManager;
import com.rentato.util.Ids;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerActivity {
    private static final String TAG = "BannerActivity";
    public static BannerAd mBannerAd;
    /**
     * One listener instance is shared by every banner that init creates. Apart from onAdClose, its
     * handlers only log.
     */
    public static IBannerAdListener iBannerAdListener = new IBannerAdListener() {
        @Override
        public void onAdShow() {
            GameManager.showLog("BannerActivity.TAGonAdShow");
        }

        @Override
        public void onAdFailed(String errMsg) {
            StringBuilder sb = new StringBuilder();
            sb.append("onAdFailed:");
            sb.append("errMsg=");
            sb.append(errMsg == null ? "" : errMsg);
            GameManager.showLog("BannerActivity onAdFailed --" + sb.toString());
        }

        @Override
        public void onAdReady() {
            GameManager.showLog("BannerActivity onAdReady");
        }

        @Override
        public void onAdClick() {
            GameManager.showLog("BannerActivity onAdClick");
        }

        @Override
        public void onAdClose() {
            // Destroys mBannerAd, the ad from the latest init call, which may differ from the ad
            // that raised this event.
            mBannerAd.destroyAd();
            GameManager.showLog("BannerActivity onAdClose");
        }

        @Override
        public void onAdFailed(int i, String s) {
            GameManager.showLog("BannerActivity onAdClose i==" + i + ";s===" + s);
        }
    };

    public static void init(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 初始化Banner广告
                BannerAd bannerAd = new BannerAd(activity, Ids.getResourceString("BANNER_POS_ID"));
                mBannerAd = bannerAd;
                bannerAd.setAdListener(iBannerAdListener);

                View adView = mBannerAd.getAdView();

                // When the SDK returns no view, nothing is attached, yet loadAd still runs below.
                if (null != adView) {
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    frame.gravity = Gravity.BOTTOM;
                    activity.addContentView(linearLayout, frame);
                    linearLayout.addView(adView);
                }
                mBannerAd.loadAd();
            }
        });
    }

    /**
     * Destroys only the ad object; the container added by init stays in the layout.
     */
    public static void hideBanner(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAd.destroyAd();
            }
        });
    }
}
