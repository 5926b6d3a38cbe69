/*
 * Starts SplashActivity as a fresh install, since firstRun() returns true, and checks the privacy
 * agreement dialog through Robolectric's dialog shadow. Accepting leads to the onboarding banner
 * and, on the next start, to the start-up ad with no second dialog; declining finishes the splash,
 * and the next start shows a new dialog.
 */
package com.zc.hubei_news.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.dialog.UserPrivacyAgreementDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The privacy agreement on the first run only; declining closes the app and asks again. */
public class FirstRunTest extends AppTest {

    @Override
    protected boolean firstRun() {
        return true;
    }

    @Test
    public void agreementShowsOnFirstRunOnly() {
        SplashActivity first = Screens.start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof UserPrivacyAgreementDialog && agreement.isShowing());
        Screens.tap(agreement.findViewById(R.id.btn_confirm));
        assertFalse(agreement.isShowing());
        // the first run goes on with the onboarding guide
        assertTrue(first.findViewById(R.id.convenientBanner).isShown());
        first.finish();

        SplashActivity second = Screens.start(SplashActivity.class);
        Wait.until("the start-up ad", () -> second.findViewById(R.id.daojishi_ll).getVisibility() == View.VISIBLE);
        // getShownDialogs counts every dialog shown in this test, so 1 means the second start
        // showed no agreement.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningClosesAndAsksAgain() {
        SplashActivity first = Screens.start(SplashActivity.class);
        Dialog agreement = ShadowDialog.getLatestDialog();
        Screens.tap(agreement.findViewById(R.id.btn_no_use));
        assertTrue(first.isFinishing());

        Screens.start(SplashActivity.class);
        // A different dialog object shows that the second start built its own agreement instead of
        // the first one still being reported.
        assertNotSame(agreement, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
