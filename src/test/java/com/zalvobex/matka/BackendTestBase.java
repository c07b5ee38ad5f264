/*
 * Shared setup for Robolectric screen tests that talk to a real HTTP server. Before each test a
 * BackendServer starts on port 0, and its URL goes into the matka.base_url property that
 * API_Config reads. After each test that server and any fixed-reply server are stopped. Tests sign
 * in the seeded user, may switch to fixed replies with serveOnly, build a screen, then call
 * waitFor to run the main looper until replies have been handled.
 */
package com.zalvobex.matka;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalvobex.matka.Retrofit.app.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Each test gets a fresh backend replacement on a free port, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected BackendServer server;
    /**
     * Set only by serveOnly; null means every call goes to server.
     */
    private HttpServer fixed;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(0);
        // This must happen before any activity is built, because each screen creates its client
        // when it is constructed.
        System.setProperty("matka.base_url", server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        if (fixed != null) {
            fixed.stop(0);
        }
    }

    /** Points screens opened from now on at a server that gives every call this status and body. */
    protected void serveOnly(int code, String body) throws IOException {
        // A previous fixed server is stopped first, so one test can call serveOnly more than once.
        if (fixed != null) {
            fixed.stop(0);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        fixed = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fixed.createContext("/", exchange -> {
            // A length of -1 tells HttpServer that there is no body, so serveOnly(500, "") sends a
            // bare 500. Writing the empty array afterwards adds nothing.
            exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        fixed.start();
        // Only screens built after this call see the new URL; screens already open keep the
        // previous server.
        System.setProperty("matka.base_url", "http://localhost:" + fixed.getAddress().getPort() + "/");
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
        // Runs at most 100 rounds, each one polling the main looper and then running whatever is
        // queued. If the condition still fails afterwards, the assertTrue below fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            main.poll(100);
            main.idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
