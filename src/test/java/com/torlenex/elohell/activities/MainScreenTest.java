/*
 * Tests the main screen: the paged image feed shown in KWGallery, its touch gestures, the
 * first-start tutorial and the share-to-save screen. openWithFirstImage builds the activity and
 * drives the looper until the selected view is a KWImageView with a drawable. links lists the
 * application's loaded images without their shared URL prefix, so the feed order reads short.
 * touchAt builds multi-touch MotionEvents from x,y pairs at a given time, and touch stamps them
 * with the current uptime. The feed tests follow pages from the front page down to page 1, and the
 * save tests wait for the toast that ends each save.
 */
package com.torlenex.elohell.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.TestSupport;
import com.torlenex.elohell.models.KWImage;
import com.torlenex.elohell.tools.KWGallery;
import com.torlenex.elohell.tools.KWImageView;
import com.torlenex.elohell.tools.PreferencesHelper_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Jobs 2, 11 and 12 on the main screen: the image gallery, the tutorial and saving an image; then
 * the rules of the feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Prefix shared by every feed link; links cuts it off.
	 */
	private static final String IMAGES = "http://i1.kwejk.pl/k/obrazki/";
	private ELOApplication app;
	private PreferencesHelper_ prefs;

	@Before
	public void setUp() throws Exception {
		TestSupport.start();
		app = (ELOApplication) RuntimeEnvironment.getApplication();
		prefs = new PreferencesHelper_(app);
	}

	/**
	 * The image arrives after setup returns, so this waits for a drawable, not just a view.
	 */
	private MainActivity_ openWithFirstImage() throws Exception {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		TestSupport.idleUntil(() -> main.gallery.getSelectedView() instanceof KWImageView
				&& ((KWImageView) main.gallery.getSelectedView()).getDrawable() != null);
		return main;
	}

	private String links() {
		StringBuilder links = new StringBuilder();
		for (KWImage image : app.getImages())
			links.append(links.length() == 0 ? "" : ",").append(image.getLink().replace(IMAGES, ""));
		return links.toString();
	}

	private static MotionEvent touch(int action, float... xy) {
		return touchAt(SystemClock.uptimeMillis(), action, xy);
	}

	private static MotionEvent touchAt(long now, int action, float... xy) {
		// Coordinates come as x,y pairs, so the pointer count is half the array length; pointer
		// ids run 0, 1 in order.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are both now; x and y precision are 1, and meta state, buttons,
		// device, edge flags, source and flags are 0.
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void galleryShowsTheFeedFlipsZoomsAndSwapsTheLayout() throws Exception {
		MainActivity_ main = openWithFirstImage();
		// the front page's newest link is what the new-image check compares with
		assertEquals(IMAGES + "10.jpg", prefs.lastLink().get());
		// its one image is the last one, so the next older page follows
		TestSupport.idleUntil(() -> app.getCurrentPage() == 3);
		// Without the GIF preference on, the GIF on these pages is skipped.
		assertEquals("10.jpg,8.jpg", links());

		// a quick drag to the left flips to the next image
		long start = SystemClock.uptimeMillis();
		// The drag covers 480 pixels in 50 ms, 9.6 pixels per ms, fast enough to fling.
		main.gallery.dispatchTouchEvent(touchAt(start, MotionEvent.ACTION_DOWN, 600, 500));
		for (int step = 1; step <= 4; step++)
			main.gallery.dispatchTouchEvent(touchAt(start + 10 * step, MotionEvent.ACTION_MOVE, 600 - 120 * step, 500));
		main.gallery.dispatchTouchEvent(touchAt(start + 50, MotionEvent.ACTION_UP, 120, 500));
		// Moving onto the last loaded image, position 1 of two, loads the next older page.
		TestSupport.idleUntil(() -> main.gallery.getSelectedItemPosition() == 1 && app.getCurrentPage() == 2);
		assertEquals("10.jpg,8.jpg,6.jpg,4.jpg", links());

		// a single tap hides the bars, a second shows them again; KWGallery takes no tap within
		// 300 ms (wall clock) of its start
		Thread.sleep(300);
		// A two-pixel move still counts as a tap.
		main.gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 600));
		main.gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 302, 601));
		main.gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 302, 601));
		// Lets the delayed handling of the tap run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(main.getSupportActionBar().isShowing());
		assertEquals(View.GONE, main.buttonsBar.getVisibility());
		assertEquals(View.GONE, main.searchBar.getVisibility());
		// Called directly, it does what the second tap does.
		main.swapLayout();
		assertEquals(View.VISIBLE, main.buttonsBar.getVisibility());

		// two fingers moving apart to twice their distance zoom twice as far
		TestSupport.idleUntil(() -> main.gallery.getSelectedView() instanceof KWImageView
				&& ((KWImageView) main.gallery.getSelectedView()).getDrawable() != null);
		KWImageView image = (KWImageView) main.gallery.getSelectedView();
		float fit = image.getScale();
		// Before any zoom, the scale equals the fit scale rate.
		assertEquals(image.getScaleRate(), fit, 0.001);
		main.gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 600));
		// The second finger joins in a MOVE event with two pointers, 100 pixels from the first.
		main.gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 600, 400, 600));
		// Each finger moves 50 pixels out, so the distance goes from 100 to 200 and the scale
		// doubles.
		main.gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 600, 450, 600));
		assertEquals(2 * fit, image.getScale(), 0.001);
	}

	private static float[] matrix(KWImageView image) {
		// The 3 by 3 matrix in row order; MTRANS_X and MTRANS_Y hold the translation.
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values;
	}

	@Test
	public void aZoomedImagePansInsteadOfFlippingAndSnapsBackToTheScreenTop() throws Exception {
		MainActivity_ main = openWithFirstImage();
		KWImageView image = (KWImageView) main.gallery.getSelectedView();
		// six times: larger than the screen both ways, its top below the screen's top
		image.zoomTo(6, 0, 0);
		// A positive y translation puts the image top below the screen top.
		assertTrue(matrix(image)[Matrix.MTRANS_Y] > 0);
		long start = SystemClock.uptimeMillis();
		// A slow drag: 200 pixels over 1000 ms, 0.2 pixels per ms.
		main.gallery.dispatchTouchEvent(touchAt(start, MotionEvent.ACTION_DOWN, 600, 500));
		for (int step = 1; step <= 4; step++)
			main.gallery.dispatchTouchEvent(touchAt(start + 200 * step, MotionEvent.ACTION_MOVE, 600 - 50 * step, 500));
		main.gallery.dispatchTouchEvent(touchAt(start + 1000, MotionEvent.ACTION_UP, 400, 500));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The gallery stays on image 0, so the drag moved the image instead.
		assertEquals(0, main.gallery.getSelectedItemPosition());
		assertTrue(matrix(image)[Matrix.MTRANS_X] < -100);
		// After release the top has snapped to y 0, within half a pixel.
		assertEquals(0, matrix(image)[Matrix.MTRANS_Y], 0.5);
	}

	@Test
	public void theFeedIsWalkedFromTheFrontPageDownToPageOne() throws Exception {
		// With GIFs on, the GIF shows in the feed.
		prefs.edit().showGifs().put(true).apply();
		MainActivity_ main = openWithFirstImage();
		for (int page : new int[] { 3, 2, 1 }) {
			TestSupport.idleUntil(() -> app.getCurrentPage() == page);
			// Asks for the next older page once each page is current, without scrolling the
			// gallery.
			main.loadOlderPage();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// newest to oldest; the GIF shows, the too big and the foreign ones do not, and page 1 is
		// the last
		assertEquals("10.jpg,9.gif,8.jpg,6.jpg,4.jpg,3.jpg,2.jpg,1.jpg", links());
		// Page 1 stays current; nothing below it is asked for.
		assertEquals(1, app.getCurrentPage());
	}

	@Test
	public void aGalleryMadeInCodeTakesATap() {
		// A bare activity hosts a gallery made with the one-argument constructor, with no XML
		// attributes.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		KWGallery made = new KWGallery(host);
		host.setContentView(made);
		// true means the gallery takes the gesture.
		assertTrue(made.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
		made.onTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
	}

	@Test
	public void theTutorialShowsOnTheFirstStartOnlyAndATapExits() throws Exception {
		MainActivity_ first = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// The first opening starts the tutorial and clears the flag, so the second starts nothing.
		assertEquals(InfoActivity_.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertFalse(prefs.firstTutorialStartMain().get());
		MainActivity_ second = Robolectric.buildActivity(MainActivity_.class).setup().get();
		assertNull(shadowOf(second).getNextStartedActivity());

		InfoActivity_ tutorial = Robolectric.buildActivity(InfoActivity_.class).setup().get();
		// A click on hide4 finishes the tutorial.
		tutorial.hide4.performClick();
		assertTrue(tutorial.isFinishing());
	}

	private SaveActivity save(Intent intent) throws Exception {
		SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
		// Each save, refused or not, ends in a toast, so its text marks the end.
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return save;
	}

	@Test
	public void saveStoresTheShownImageUnderItsTitle() throws Exception {
		MainActivity_ main = openWithFirstImage();
		// Drops the tutorial start queued by the first opening, so the next started activity is
		// the save screen.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.main_save_button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());

		SaveActivity save = save(intent);
		// The file name comes from the shown image's title, in a folder on external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "EloHell/Image 10.jpg");
		assertEquals("Obrazek został zapisany jako Image 10.jpg", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.length() > 0);
		assertTrue(save.isFinishing());
	}

	@Test
	public void aTitleLeavingTheFolderIsRefusedAndNoTitleGetsARandomName() throws Exception {
		Intent intent = new Intent(app, SaveActivity.class).putExtra(Intent.EXTRA_TEXT, IMAGES + "3.jpg");
		// A subject with "../" would lead out of the folder, so the save is refused and nothing is
		// written outside.
		save(new Intent(intent).putExtra(Intent.EXTRA_SUBJECT, "../outside"));
		assertEquals("Image was NOT saved on sd card", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "outside.jpg").exists());

		ShadowToast.reset();
		// With no subject a random name is made; the folder holds one file, as the refused save
		// wrote none.
		save(intent);
		String[] files = new File(Environment.getExternalStorageDirectory(), "EloHell").list();
		assertEquals(1, files.length);
		// Random names use only digits and the letters a to v.
		assertTrue(files[0].matches("[0-9a-v]+\\.jpg"));

		// a share with no link saves nothing and closes
		ShadowToast.reset();
		// No EXTRA_TEXT means no link to save.
		SaveActivity noLink = save(new Intent(app, SaveActivity.class).putExtra(Intent.EXTRA_SUBJECT, "title"));
		assertEquals("Image was NOT saved on sd card", ShadowToast.getTextOfLatestToast());
		assertTrue(noLink.isFinishing());
	}
}
