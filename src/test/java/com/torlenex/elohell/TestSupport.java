package com.torlenex.elohell;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in server and waits for the app's background work.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Starts the stand-in server, and moves the clock on as on a device that has been up a while
	 * (KWGallery skips layouts within 250 ms of uptime 0).
	 */
	public static void start() throws Exception {
		StandInServer.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Runs the main looper, its clock moving on, until cond holds; fails after ten seconds.
	 */
	public static void idleUntil(BooleanSupplier cond) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (cond.getAsBoolean())
				return;
			if (System.currentTimeMillis() > deadline)
				fail("timed out waiting");
			Thread.sleep(10);
		}
	}
}
