/*
 * Tests the background check for new images, from the boot broadcast to the posted notification.
 * boot writes the check-new flag and the last seen link to preferences, hands a boot-completed
 * intent to BootReceiver, takes the service intent it started and runs that service through create
 * and one start command. The controller is kept in a field so the After method can destroy it. The
 * tests then drive the looper until the service's page walk reaches a given state and inspect the
 * shadow notification manager.
 */
package com.torlenex.elohell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torlenex.elohell.activities.MainActivity_;
import com.torlenex.elohell.tools.PreferencesHelper_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Job 13: new-image notifications, from the boot broadcast on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	private Context app;
	private NotificationManager notifications;
	/**
	 * Set only by boot; stopService checks it for null.
	 */
	private ServiceController<BackgroundService_> service;

	@Before
	public void setUp() throws Exception {
		TestSupport.start();
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void stopService() {
		if (service != null)
			service.destroy();
	}

	/**
	 * Boots as Android would: BootReceiver asks for the service, which then starts.
	 */
	private BackgroundService_ boot(boolean checkNew, String lastLink) {
		new PreferencesHelper_(app).edit().checkNew().put(checkNew).lastLink().put(lastLink).apply();
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Takes the oldest queued start request; started is null, and the next line throws, if the
		// receiver started nothing.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(BackgroundService_.class.getName(), started.getComponent().getClassName());
		// No flags and start id 1, the id of a first start.
		service = Robolectric.buildService(BackgroundService_.class, started).create().startCommand(0, 1);
		return service.get();
	}

	@Test
	public void countsTheImagesNewerThanTheLastLinkAndNotifies() throws Exception {
		boot(true, "http://i1.kwejk.pl/k/obrazki/4.jpg");
		TestSupport.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
		// 10, 9 (a GIF), 8 and 6 are newer; 7 is too big and 5 is from elsewhere
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The last link itself is not counted.
		assertEquals("You have 4 new images to watch", shadowOf(notification).getContentText().toString());
		// getSavedIntent unwraps the PendingIntent, so a tap on the notification opens the main
		// screen.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity_.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void nothingNewPostsNothing() throws Exception {
		BackgroundService_ running = boot(true, "http://i1.kwejk.pl/k/obrazki/10.jpg");
		// the front page has come back, and what it led to has run
		TestSupport.idleUntil(() -> running.max_page == 4);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		// a failed request brings no document
		running.parsePage(BackgroundService_.class.getName(), null, null);
	}

	@Test
	public void aLastLinkOnNoPageEndsTheSearchAtPageOne() throws Exception {
		BackgroundService_ running = boot(true, "http://i1.kwejk.pl/k/obrazki/gone.jpg");
		// The walk goes down to page 1, then sets the page to 0 when the link was found on none.
		TestSupport.idleUntil(() -> running.current_page == 1);
		TestSupport.idleUntil(() -> running.current_page == 0);
		// no new round starts at the front page
		long until = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < until) {
			TestSupport.idleUntil(() -> true);
			assertEquals(0, running.current_page);
		}
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void checkingOffStopsTheService() {
		BackgroundService_ stopped = boot(false, "");
		// With checking off, the service stops itself during its start command.
		assertTrue(shadowOf(stopped).isStoppedBySelf());
	}

	@Test
	public void intervalFollowsTheStoredIndex() {
		BackgroundService_ running = boot(true, "");
		// Indexes 0 to 3 give 3, 6, 12 and 24 hours and index 4 gives 0; one running service sees
		// each new value, so getInterval reads the preference on every call.
		int[] hours = { 3, 6, 12, 24, 0 };
		for (int index = 0; index < hours.length; index++) {
			new PreferencesHelper_(app).edit().interval().put(index).apply();
			assertEquals(hours[index], running.getInterval());
		}
	}
}
