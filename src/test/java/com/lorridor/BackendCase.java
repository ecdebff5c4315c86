package com.lorridor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that reach the backend stand-in: starts it once, and lets each test's requests
 * land before the next test begins (a late answer would reach the next test's main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendCase {

    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    /**
     * JUnit runs this after every test, including failed ones, so no request is still in flight
     * when the next test starts.
     */
    @After
    public void drain() {
        Host.drain();
    }
}
