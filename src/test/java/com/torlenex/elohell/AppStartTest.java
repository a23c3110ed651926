/*
 * Boots the whole app in Robolectric on a 360 by 640 dp screen with native graphics and finds its
 * entry screen through the package manager instead of naming a class. It then drives the main
 * looper until the asynchronous start-up work has shown the first feed image. The start method
 * checks that five main-screen views are shown and that a shown text holds "Champions", with
 * collectTexts walking the view tree to gather the texts. Last, it draws the decor view into a
 * bitmap and writes it as a PNG.
 */
package com.torlenex.elohell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: runs the app as Android would, from the manifest's launcher activity under
 * ELOApplication_, prints the texts on its screen and writes target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

	@Test
	public void start() throws Exception {
		// Must run first: it starts the server the app talks to and moves the looper clock on
		// before any activity exists.
		TestSupport.start();
		ELOApplication app = (ELOApplication) RuntimeEnvironment.getApplication();
		// Fails unless the manifest makes the generated subclass the application.
		assertTrue(app instanceof ELOApplication_);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The query is limited to the app's own package, and exactly one match is required, so a
		// second launcher activity fails the test.
		List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
		assertEquals(1, launchers.size());
		// asSubclass throws ClassCastException if the launcher entry is not an Activity.
		Class<? extends Activity> main = Class.forName(launchers.get(0).activityInfo.name)
				.asSubclass(Activity.class);

		// setup runs create, start, resume and visible, so a window and laid-out views exist on
		// return; the launch intent gives the activity the action and category a real launch
		// would.
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// the champion list is asked for at start
		TestSupport.idleUntil(() -> app.getChampionList() != null && app.getChampionList().getData() != null);
		// the feed's front page, then its first image
		TestSupport.idleUntil(() -> {
			View shown = ((Gallery) activity.findViewById(R.id.main_gallery)).getSelectedView();
			return shown instanceof ImageView && ((ImageView) shown).getDrawable() != null;
		});
		// Drains what the image load posted, such as layout passes, before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Main screen:" + texts);
		// isShown needs the view and every ancestor to be visible, so a view under a GONE parent
		// fails here.
		for (int id : new int[] { R.id.main_gallery, R.id.main_search_et, R.id.main_search_button,
				R.id.main_profile_button, R.id.main_save_button }) {
			View view = activity.findViewById(id);
			assertNotNull(view);
			assertTrue(view.isShown());
		}
		assertTrue(texts.toString().contains("Champions"));

		// The xhdpi density is 2, so the bitmap is about 720 by 1280 pixels, four bytes each.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Appends every shown, non-empty TextView's text in depth-first order, one indented line each;
	 * Buttons and EditTexts count, being TextViews.
	 */
	private static void collectTexts(View view, StringBuilder texts) {
		// A hidden view prunes its whole subtree.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append("\n  ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
