package com.elvozo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvozo.utils.KavidhaigalPreferences;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Loaders and AsyncTasks run on threads of their own: these helpers wait for them.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * The preferences singleton keeps the context of the test that made it.
     */
    static void forgetEarlierTests() {
        ReflectionHelpers.setStaticField(KavidhaigalPreferences.class, "sCommonPref", null);
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Also moves the clock on, so that animations end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }
}
