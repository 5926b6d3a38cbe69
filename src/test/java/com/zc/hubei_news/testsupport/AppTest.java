package com.zc.hubei_news.testsupport;

import android.content.Context;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * Base of the app's tests: Robolectric (sdk from robolectric.properties) with the real App of the
 * manifest, against the local server (stubs/server), started once per JVM and put back to its seed
 * before each test class. Before each test the app is as on its second run (privacy agreement
 * accepted, so App has initialised the SDKs; onboarding guide seen) and nobody is logged in; a
 * test class that needs the first run overrides {@link #firstRun()}. After each test the app's
 * requests still in flight are let finish ({@link Wait#drainRequests()}).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        Host.prepare();
        LocalServer.reset();
    }

    @Before
    public void prepareApp() {
        Statics.reset();
        if (!firstRun()) {
            // as after the first run: agreement accepted (App initialises the SDKs), guide seen
            ConfigKeep.setFirstOpen(false);
            App.getInstance().getSharedPreferences("pref_mask_guide", Context.MODE_PRIVATE)
                    .edit().putBoolean("mask_guide_showed9", true).commit();
            App.getInstance().initSdk();
        }
    }

    @After
    public void finishRequests() {
        Wait.drainRequests();
    }

    /** true: the app starts as on its first run (privacy agreement not yet accepted). */
    protected boolean firstRun() {
        return false;
    }
}
