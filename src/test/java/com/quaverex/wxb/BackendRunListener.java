/*
 * Runs when the test run starts and keeps the server in a static field, so every test class in the
 * JVM talks to the same backend.
 */
package com.quaverex.wxb;

import backend.BackendServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts one backend replacement for the whole test JVM before any test and points the app's
 * server host at it (HOST.md).
 */
public class BackendRunListener extends RunListener {
    private static BackendServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        synchronized (BackendRunListener.class) {
            if (server == null) {
                // Port 0 takes any free port, and the host property then carries the real one,
                // e.g. wxb.test:54321.
                server = BackendServer.start(0);
                System.setProperty("wxb.serverHost", "wxb.test:" + server.getPort());
            }
        }
    }
}
