/*
 * Builds and removes the game's on-screen overlays: a splash panel, bottom-centred privacy and
 * contact texts, a "more games" icon on the right edge, a settings icon on the left edge, and a
 * privacy dialog. It also forwards banner and reward-video calls to BannerActivity and
 * RewardActivity, and exit requests to the game-center SDK. Each overlay is a new LinearLayout
 * added with addContentView, and its reference is kept in a static field. Each close method hides
 * and empties only the view that field holds at that moment. The show methods that do not post
 * their own work to the UI thread must be called from it.
 */
package com.rentato.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.main.WebViewActivity;
import com.rentato.util.Ids;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;

public class AdsUtil {
    private static Activity act;
    /**
     * Selector values for getScreenWidthAndHeight; only SCREEN_WIDTH picks the width, and any
     * other int returns the height.
     */
    public static final int SCREEN_WIDTH = 0;
    public static final int SCREEN_HEIGHT = 1;
    /**
     * Starts at 0. RewardActivity writes -49 after an ad failure, a play error or a closed video,
     * and -50 after a reward. Nothing in this class reads it.
     */
    public static int adEnd = 0;
    /**
     * Gates RewardActivity's logging; with false, its showLog prints nothing.
     */
    public static boolean debug = false;
    /**
     * Bottom padding in pixels for the privacy button; it stays 0 unless the three-argument
     * overload sets it. The one-argument overload lifts the contact button.
     */
    private static int privacy_bottom = 0;
    /**
     * Bottom padding in pixels for the contact container. The one-argument showPrivacyAndConnectUs
     * sets it from density: at density 2.75, (int)(40 * 2.75) = 110 px.
     */
    private static int connect_us_bottom = 0;
    /**
     * Each of these holds only the container from the latest show call. Showing twice leaves the
     * first container attached, and the matching close then reaches only the second.
     */
    public static LinearLayout mContainerView = null;
    public static LinearLayout privacyView = null;
    public static LinearLayout contactUsView = null;
    public static LinearLayout moreGameView = null;
    public static LinearLayout settingsView = null;
    private static boolean isPrivacyAndConnectUsShow = false;


    /**
     * BannerActivity posts to the UI thread itself, so this can be called from any thread.
     */
    public static void showBanner(Activity activity) {
        BannerActivity.init(activity);
    }

    /**
     * Same effect as hideBanner: both destroy the current banner ad.
     */
    public static void closeBanner(Activity activity) {
        BannerActivity.hideBanner(activity);
    }

    public static void hideBanner(Activity activity) {
        BannerActivity.hideBanner(activity);
    }

    /**
     * Only requests a load; RewardActivity.playVideo is what shows a loaded video.
     */
    public static void loadReward() {
        RewardActivity.loadVideo();
    }

    //显示联系我们、隐私政策 按钮
    public static void showPrivacyAndConnectUs(Activity activity) {
        // Both buttons stand centred at the bottom, so the contact text is lifted 40 dp above the
        // privacy text.
        connect_us_bottom = (int) (40 * activity.getResources().getDisplayMetrics().density);
        // addContentView must run on the UI thread, so the work is posted there. Both containers
        // are bottom-centred, and only their bottom padding keeps the two texts apart.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showContactUs(activity);
                showPrivacy(activity);
            }
        });
    }


    /**
     * Both paddings are used as raw pixels with no density scaling. privacy_bottom keeps this
     * value even if the one-argument overload runs later, because that overload resets only
     * connect_us_bottom.
     */
    public static void showPrivacyAndConnectUs(Activity activity, int privacy_bottoms, int connect_us_bottoms) {
        privacy_bottom = privacy_bottoms;
        connect_us_bottom = connect_us_bottoms;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showContactUs(activity);
                showPrivacy(activity);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only one of its two buttons closes
     * it. The positive button opens the policy page first and then dismisses.
     */
    public static void showDialogPrivacy(final Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(Ids.getResourceString("CONTACT_US"))
                .setPositiveButton("隐私政策", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPrivacy(activity);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
    //显示splash
    public static void showSplash(Activity activity) {
        // Adds views directly, so the caller must already be on the UI thread. The container fills
        // the screen and holds the inflated splash layout until closeSplash hides it.
        mContainerView = new LinearLayout(activity);
        mContainerView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.gravity = Gravity.BOTTOM;
        activity.addContentView(mContainerView, frame);
        LayoutInflater native_inflater = LayoutInflater.from(activity);
        // With a null root, the layout_* attributes on the inflated root are not applied; the view
        // gets LinearLayout's default params.
        LinearLayout native_layout = (LinearLayout) native_inflater.inflate((Ids.getResourceId("ue_splash", "layout")), null);
        mContainerView.addView(native_layout);

    }


    //关闭splash
    public static void closeSplash(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check lets closeSplash run before showSplash. A closed splash is only
                // set to GONE and stays attached.
                if (mContainerView != null) {
                    mContainerView.setVisibility(View.GONE);
                }
            }
        });
    }


    //隐私政策 按钮
    public static void showPrivacy(Activity activity) {
        // Unlike showMore and showSettings, this adds views without posting, so it must run on the
        // UI thread; showPrivacyAndConnectUs arranges that.
        privacyView = new LinearLayout(activity);
        privacyView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        activity.addContentView(privacyView, frame);
        TextView textView = new TextView(activity);
        textView.setText("隐私政策");
        textView.setTextColor(Color.parseColor("#40E0D0"));
        // The padding sits on the container, so the text rises by privacy_bottom pixels above the
        // bottom edge.
        privacyView.setPadding(0, 0, 0, privacy_bottom);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacy(activity);
            }
        });
        privacyView.addView(textView);
    }
    //关闭隐私政策 按钮
    public static void closePrivacy(Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (privacyView != null){
                    // The empty, hidden container stays in the hierarchy; a later showPrivacy adds
                    // a new one rather than reusing it.
                    privacyView.removeAllViews();
                    privacyView.setVisibility(View.GONE);
                }
            }
        });
    }

    //打开隐私政策
    public static void openPrivacy(Activity activity) {
        // Opens the in-app web page with the fixed title "title" and the text of the
        // PRIVACY_POLICY string resource.
        WebViewActivity.startActivity(activity, "title", activity.getResources().getString(Ids.getResourceId("PRIVACY_POLICY","string")));
    }

    //联系我们 按钮
    public static void showContactUs(Activity activity) {

        contactUsView = new LinearLayout(activity);
        contactUsView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        activity.addContentView(contactUsView, frame);
        TextView textView = new TextView(activity);
        // The label comes from the CONTACT_US string resource; the view has no click handler and
        // only displays text.
        textView.setText(activity.getResources().getString(Ids.getResourceId("CONTACT_US", "string")));
        contactUsView.setPadding(0, 0, 0, connect_us_bottom);
        textView.setTextColor(Color.parseColor("#40E0D0"));
        contactUsView.addView(textView);
    }

    //关闭联系我们 按钮
    public static void closeContactUs(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contactUsView != null){
                    contactUsView.removeAllViews();
                    contactUsView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each close posts its own runnable, so the contact text is removed before the privacy text.
     */
    public static void closePrivacyAndConnectUs(Activity activity){
        closeContactUs(activity);
        closePrivacy(activity);
    }

    //更多游戏 按钮
    public static void showMore(final Activity activity) {
        // Posts itself to the UI thread. The box is 80 by 80 raw pixels, not dp, pinned to the end
        // edge and centred vertically.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                moreGameView = new LinearLayout(activity);
                moreGameView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(80, 80);
                frame.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                activity.addContentView(moreGameView, frame);
                ImageView imageButton = new ImageView(activity);
                imageButton.setImageResource(Ids.getResourceId("ue_more_icon", "drawable"));
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump();
                    }
                });
                moreGameView.addView(imageButton);
            }
        });
    }

    //展示设置按钮
    public static void showSettings(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                settingsView = new LinearLayout(activity);
                settingsView.setGravity(Gravity.CENTER);
                // 120 by 120 raw pixels on the start edge. The 20 px left and 60 px top padding
                // set below shift the icon inside that box.
                FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(120, 120);
                frame.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                activity.addContentView(settingsView, frame);
                ImageView imageButton = new ImageView(activity);
                imageButton.setImageResource(Ids.getResourceId("ue_settings_button", "drawable"));
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The settings icon leads to the privacy dialog, not to a settings screen.
                        showDialogPrivacy(activity);
                    }
                });
                settingsView.setPadding(20, 60, 0, 0);
                settingsView.addView(imageButton);
            }
        });
    }

    //关闭设置按钮
    public static void closeSettings(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (settingsView != null){
                    settingsView.removeAllViews();
                    settingsView.setVisibility(View.GONE);
                }
            }
        });

    }

    private static void jump() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }


    /**
     * 退出游戏
     */
    public static void exit(final Activity activity) {
        // The SDK runs its own exit flow; the process is ended only when the user chooses to quit
        // and exitGame is called back.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            // 用户选择退出游戏时触发
            @Override
            public void exitGame() {
                AppUtil.exitGameProcess(activity);
            }
        });
    }
    //获取屏幕宽高
    public static int getScreenWidthAndHeight(int type) {
        int width;
        int height;
        // Reads the window from the static FakerActivity.activity, not from a parameter, so that
        // field must already hold an activity.
        WindowManager wm = FakerActivity.activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        // For example, on a 1080 by 2340 display, type 0 returns 1080, and type 1 or any other
        // value returns 2340.
        return type == SCREEN_WIDTH ? width : height;
    }
}
