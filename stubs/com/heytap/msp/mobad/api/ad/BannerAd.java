package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Stand-in for the ad SDK's banner (com.heytap.msp.mobad): its view is a plain strip that reads "AD". */
public class BannerAd {
    private final TextView view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        view = new TextView(activity);
        view.setText("AD");
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        listener.onAdReady();
        listener.onAdShow();
    }

    public void destroyAd() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
