package com.zalvobex.matka;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zalvobex.matka.Retrofit.app.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Each test gets a fresh backend replacement on a free port, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0);
        System.setProperty("matka.base_url", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the seeded user as signed in, as a right PIN does. */
    protected static void signInSeededUser() {
        PreferencesManager preferences = new PreferencesManager(RuntimeEnvironment.getApplication());
        preferences.setUser_ID("1");
        preferences.setUser_Name("Demo Player");
        preferences.setMobile("9000000001");
        preferences.setEmail("demo@example.com");
    }

    /** Runs the main looper, where server replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            main.poll(100);
            main.idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
