/*
 * Drives SupersonicCommunicator under Robolectric the way the game does. Calls run on a separate
 * thread, then the test idles the main looper so any work they hand to the UI thread runs before
 * the assertions. Each test launches a fresh AppActivity, whose creation gives itself to the
 * communicator. The tests check the static banner fields and the dialogs shown by the interstitial
 * stub. The stubs fetch nothing, so a banner is a TextView reading "Ad" and an interstitial is a
 * Dialog.
 */
package com.renvetra.pushkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupersonicCommunicatorTest {
    private AppActivity activity;

    @Before
    public void start() {
        // The communicator's banner fields are static and outlive each test's activity.
        SupersonicCommunicator.adView = null;
        SupersonicCommunicator.adLayout = null;
        Context context = RuntimeEnvironment.getApplication();
        // Launching through the package's launch intent ties the test to the manifest, and the
        // first test asserts that this intent resolves to AppActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start and resume, so the communicator has the activity before any
        // test body runs; the interstitial is loaded only after the first idle, as the first test
        // checks.
        activity = (AppActivity) Robolectric.buildActivity(AppActivity.class, launch).setup().get();
    }

    /** Runs the calls as the game makes them, from its own thread, then lets the UI thread run. */
    private static void fromGame(Runnable calls) throws InterruptedException {
        Thread game = new Thread(calls);
        game.start();
        // join() makes every call finish on the game thread before idle() runs what they queued;
        // without it, idle could run before the calls and the assertions would see stale state.
        game.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startHandsTheActivityToTheCommunicatorWhichLoadsAnInterstitial() {
        assertEquals(AppActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, SupersonicCommunicator.mActivity);
        assertTrue(SupersonicCommunicator.interstitial.isLoaded());
    }

    @Test
    public void playBannerAdShowsOneLoadedBannerAtTheBottomOverTheContent() throws Exception {
        // Two plays in a row must still leave one banner in one layout, as the child counts below
        // check.
        fromGame(() -> {
            SupersonicCommunicator.playBannerAd();
            SupersonicCommunicator.playBannerAd();
        });
        LinearLayout layout = SupersonicCommunicator.adLayout;
        assertSame(content(), layout.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
        // Masking keeps only the vertical part, so a horizontal gravity set alongside BOTTOM does
        // not fail the check.
        assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(1, layout.getChildCount());
        assertSame(SupersonicCommunicator.adView, layout.getChildAt(0));
        assertEquals("Ad", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void stopBannerAdTakesTheBannerOut() throws Exception {
        fromGame(SupersonicCommunicator::playBannerAd);
        LinearLayout layout = SupersonicCommunicator.adLayout;
        TextView banner = SupersonicCommunicator.adView;
        fromGame(() -> SupersonicCommunicator.stopBannerAd(0));
        assertEquals(0, layout.getChildCount());
        assertNull(banner.getParent());
        // Empty text shows that destroy() was called on the removed banner, since the stub's
        // destroy clears its text.
        assertEquals("", banner.getText().toString());
        assertNull(SupersonicCommunicator.adView);
        assertNull(SupersonicCommunicator.adLayout);
        // An argument of 0 means no interstitial, so no dialog is ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPlayRightAfterAStopShowsTheBannerAgainAndAStopCancelsAPendingPlay() throws Exception {
        // Both calls run before the looper idles, so the stop must cancel the play still queued
        // and leave no banner.
        fromGame(() -> {
            SupersonicCommunicator.playBannerAd();
            SupersonicCommunicator.stopBannerAd(0);
        });
        assertNull(SupersonicCommunicator.adView);
        fromGame(SupersonicCommunicator::playBannerAd);
        TextView first = SupersonicCommunicator.adView;
        // A stop and then a play in one batch must end with a new banner, not the stopped one,
        // attached to the current layout.
        fromGame(() -> {
            SupersonicCommunicator.stopBannerAd(0);
            SupersonicCommunicator.playBannerAd();
        });
        assertNotNull(SupersonicCommunicator.adView);
        assertNotSame(first, SupersonicCommunicator.adView);
        assertSame(SupersonicCommunicator.adLayout, SupersonicCommunicator.adView.getParent());
    }

    @Test
    public void stopBannerAdOneHidesTheBannerAndShowsTheInterstitial() throws Exception {
        fromGame(SupersonicCommunicator::playBannerAd);
        // An argument of 1 removes the banner and also shows the interstitial, which has been
        // loaded since the setup idle.
        fromGame(() -> SupersonicCommunicator.stopBannerAd(1));
        assertNull(SupersonicCommunicator.adView);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theInterstitialShowsOnlyWhenLoadedAndTheNextLoadsWhenOneCloses() throws Exception {
        // No banner is playing here, and stopBannerAd(1) still shows the interstitial.
        fromGame(() -> SupersonicCommunicator.stopBannerAd(1));
        Dialog first = ShadowDialog.getLatestDialog();
        // show() cleared loaded, so this second call shows nothing until a new load finishes.
        fromGame(() -> SupersonicCommunicator.stopBannerAd(1));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Back dismisses the dialog, which fires onAdClosed; the test expects that to start the
        // next load, and the idle below completes it.
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        fromGame(() -> SupersonicCommunicator.stopBannerAd(1));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
