/*
 * Loads and plays a rewarded video and reports the result. The ad object is built once, in the
 * static initializer, from Ids.act and the REWARD_VIDEO_POS_ID resource. Its listener writes the
 * result to AdsUtil.adEnd: -49 on failure, play error or close, and -50 on reward. On reward it
 * also calls AndroidLauncher.rewardedAd.onFinished(true), and a closed video starts a fresh load.
 * playVideo shows the ad if it is ready and otherwise only loads it.
 */
package com.rentato.ads;

import android.util.Log;

import com.bradario.dungeon.AndroidLauncher;
import com.rentato.util.Ids;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardActivity {
    private static final String TAG = "RewardVideoActivity";
    /**
     * The initializer runs the first time RewardActivity is used, so Ids.act and the resource must
     * be ready by then. A later change to Ids.act does not reach this object.
     */
    public static RewardVideoAd mRewardVideoAd = new RewardVideoAd(Ids.act, Ids.getResourceString("REWARD_VIDEO_POS_ID"), new IRewardVideoAdListener() {
        @Override
        public void onAdSuccess() {
            //广告源返回广告填充
        }

        @Override
        public void onAdFailed(String s) {
            //广告流程发生错误，导致广告流程被中断
            AdsUtil.adEnd = -49;

            showLog("RewardActivity onAdFailed s===" + s);
        }

        @Override
        public void onAdFailed(int i, String s) {
            showLog("RewardActivity onAdFailed i===" + i + "---------s===" + s);
            AdsUtil.adEnd = -49;
        }

        @Override
        public void onAdClick(long l) {
            //用户点击了激励视频的结束页，跳转落地页时触发。
        }

        @Override
        public void onVideoPlayStart() {
            //视频素材开始播放时触发。
            showLog("RewardActivity onVideoPlayStart");
        }

        @Override
        public void onVideoPlayComplete() {
            showLog("RewardActivity onVideoPlayComplete");

            //视频素材播放完成。
        }

        @Override
        public void onVideoPlayError(String s) {
            showLog("RewardActivity onVideoPlayError s===" + s);
            //视频素材播放错误。
            AdsUtil.adEnd = -49;
        }

        @Override
        public void onVideoPlayClose(long l) {
            //用户点击视频停止播放时触发。
            showLog("RewardActivity onVideoPlayClose l===" + l);
            // Closing the video sets the failure code first and then loads the next video, so the
            // ad is ready for a later playVideo.
            AdsUtil.adEnd = -49;

            AdsUtil.loadReward();
        }

        @Override
        public void onLandingPageOpen() {
            //在应用内部打开落地页时触发
        }

        @Override
        public void onLandingPageClose() {
            //应用内部落地页被关闭时触发
        }

        @Override
        public void onReward(Object... objects) {
            //给用户发放奖励
            showLog("RewardActivity onReward");
            // On a reward, adEnd is set before onFinished(true) runs. A close that follows the
            // reward resets adEnd to -49.
            AdsUtil.adEnd = -50;

            AndroidLauncher.rewardedAd.onFinished(true);
        }
    });
    public static void loadVideo() {
        // 指定激励视频广告的请求参数
        showLog("RewardActivity loadVideo");
        // Each load passes a fetch timeout of 3000 to the ad SDK.
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        // 加载激励视频广告
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    public static void playVideo() {
        if(mRewardVideoAd.isReady()){
            showLog("purchase.type0-mRewardVideoAd.isReady()===" + mRewardVideoAd.isReady());
            //激励视频广告加载成功
            mRewardVideoAd.showAd();
        }else {
            // This path only loads; onAdSuccess is empty, so a later playVideo call is what shows
            // the video.
            loadVideo();
        }
    }

    private static void showLog(String s) {
        // Logging depends on the static AdsUtil.debug, which starts as false.
        if (AdsUtil.debug) Log.i("RewardActivity", s);
    }

}
