/*
 * A base class for Robolectric tests that run the whole app. startBackend must run before launch
 * for the app's first requests to get answers. launch builds MainActivity through its full
 * start-up and drains the main looper. The backend is stopped after every test if one was started.
 */
package com.gartatix.ml;

import android.net.Uri;
import android.os.Looper;

import com.gartatix.ml.ui.activity.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as it starts itself, through MainActivity, against the stand-in backend on the
 * port that the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInBackend backend;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    protected void startBackend(int users) throws IOException {
        // Uri.getPort() returns -1 when the URL names no port.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        backend = new StandInBackend(port, users);
    }

    protected MainActivity launch() {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        // This runs only the tasks due now on the main looper. Delayed tasks need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, giving the HTTP thread time in between. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds, run before the assertion below fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
