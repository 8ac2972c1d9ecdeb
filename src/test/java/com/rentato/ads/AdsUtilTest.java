/*
 * Drives AdsUtil's overlays on a bare Robolectric activity, which is set as FakerActivity.activity
 * and Ids.act before any show call. It checks the contact text, that the contact view sits above
 * the privacy view, and that the banner is attached. It checks that a click on the privacy text
 * starts WebViewActivity with a privacy_policy.html URL and that a click on settings shows an
 * alert dialog. It then closes the shown overlays, checks that their views are gone and the banner
 * is detached, and checks that exit leaves the activity finishing.
 */
package com.rentato.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.main.WebViewActivity;
import com.rentato.util.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {

    @Test
    public void overlayViewsAppearOpenWhatTheyShowAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakerActivity.activity = Ids.act = activity;
        AdsUtil.showSplash(activity);
        AdsUtil.showPrivacyAndConnectUs(activity);
        AdsUtil.showSettings(activity);
        AdsUtil.showMore(activity);
        AdsUtil.showBanner(activity);
        // Idling the main looper runs whatever the show calls queued on it before any view is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("联系我们", ((TextView) AdsUtil.contactUsView.getChildAt(0)).getText().toString());
        // Both stand at the bottom's centre, the contact text above the privacy text.
        assertTrue(AdsUtil.contactUsView.getPaddingBottom() > AdsUtil.privacyView.getPaddingBottom());
        // A parent means the banner's view was added to a layout.
        assertNotNull(BannerActivity.mBannerAd.getAdView().getParent());
        AdsUtil.privacyView.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them; this reads the one the
        // privacy click started.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebViewActivity.URL).endsWith("privacy_policy.html"));
        AdsUtil.settingsView.getChildAt(0).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        AdsUtil.closeSplash(activity);
        AdsUtil.closePrivacyAndConnectUs(activity);
        AdsUtil.closeSettings(activity);
        AdsUtil.closeBanner(activity);
        // Idled again so that work queued by the close calls has run before the visibilities are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, AdsUtil.mContainerView.getVisibility());
        assertEquals(View.GONE, AdsUtil.privacyView.getVisibility());
        assertEquals(View.GONE, AdsUtil.contactUsView.getVisibility());
        assertEquals(View.GONE, AdsUtil.settingsView.getVisibility());
        // No parent means closeBanner took the banner's view out of its layout.
        assertEquals(null, BannerActivity.mBannerAd.getAdView().getParent());

        AdsUtil.exit(activity);
        assertTrue(activity.isFinishing());
    }
}
