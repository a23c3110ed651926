/*
 * Builds SettingsActivity_, MainActivity_ and CommentActivity_ under Robolectric. It checks that
 * stored preferences appear on screen and that each change is written back, that like and vote
 * act, and that invite signs in once before showing the request dialog. It also checks that the
 * comments WebView handles a new window and closes it on back. The Facebook login is driven by
 * hand: the test reads the activity's started-for-result intent and returns a token with
 * receiveResult.
 */
package com.torlenex.elohell.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.facebook.android.Facebook;
import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.TestSupport;
import com.torlenex.elohell.tools.PreferencesHelper_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 9 and 10: the settings with their Facebook actions, and the comments page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ELOApplication app;
	private PreferencesHelper_ prefs;

	@Before
	public void setUp() throws Exception {
		TestSupport.start();
		app = (ELOApplication) RuntimeEnvironment.getApplication();
		// Built on the same application, so the tests write and read the same preferences the
		// activity uses.
		prefs = new PreferencesHelper_(app);
	}

	private static int background(View view) {
		// The drawable resource a background was created from is how a selected button is told
		// apart from an unselected one.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void settingsShowTheStoredValuesAndStoreEachChange() {
		// Written before the activity is built, so its setup shows these values.
		prefs.edit().checkNew().put(false).interval().put(1).showGifs().put(true).login().put("Kasia").region()
				.put("EUNE").apply();
		SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
		assertEquals(R.drawable.button_2_selected, background(settings.off));
		assertEquals(R.drawable.button_2_unselected, background(settings.on));
		// checkNew false selects the off button and disables the interval bar.
		assertFalse(settings.seek.isEnabled());
		// A stored interval of 1 shows as progress 2, and progress 3 stores 0, so the stored value
		// is not the progress itself.
		assertEquals(2, settings.seek.getProgress());
		assertEquals(R.drawable.button_2_selected, background(settings.bGifOn));
		assertEquals("Kasia", settings.summonerNameEt.getText().toString());
		assertEquals("EUNE", settings.mRegion.getSelectedItem());

		settings.on.performClick();
		assertTrue(settings.seek.isEnabled());
		assertTrue(prefs.checkNew().get());
		settings.seek.setProgress(3);
		assertEquals(0, (int) prefs.interval().get());
		settings.bGifOff.performClick();
		assertFalse(prefs.showGifs().get());
		settings.summonerNameEt.setText("Dark Lord");
		assertEquals("Dark Lord", prefs.login().get());
		settings.mRegion.setSelection(3);
		// A spinner's selection listener runs only once the main looper is idled; position 3
		// stores "BR".
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("BR", prefs.region().get());
	}

	@Test
	public void likeAnswersTheServerProblemAndVoteOpensTheMarket() throws Exception {
		SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
		settings.findViewById(R.id.settings_like).performClick();
		// The like request answers with an error on the main looper, so the toast appears only
		// after idling.
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(app.getString(R.string.server_problem), ShadowToast.getTextOfLatestToast());

		settings.findViewById(R.id.settings_vote).performClick();
		Intent market = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.torlenex.elohell", market.getDataString());
	}

	@Test
	public void inviteLogsInOnceThenOpensTheAppRequestDialog() {
		SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
		settings.findViewById(R.id.settings_invite).performClick();
		// Invite shows a progress dialog and starts the login screen for result with request code
		// 666.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		ShadowActivity.IntentForResult login = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(666, login.requestCode);

		// Returns the token the way the login screen would; RESULT_OK with a token closes the
		// progress dialog and opens the request dialog.
		shadowOf(settings).receiveResult(login.intent, Activity.RESULT_OK,
				new Intent().putExtra(Facebook.TOKEN, "token-1"));
		assertFalse(progress.isShowing());
		AlertDialog invite = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.invite), shadowOf(invite).getTitle().toString());
		assertEquals("Polecam tą aplikację", shadowOf(invite).getMessage().toString());

		// the saved token is read back: no second login
		ShadowAlertDialog.reset();
		SettingsActivity_ again = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
		again.invite();
		// The token saved in the first round is read back, so no login screen is started.
		assertNull(shadowOf(again).getNextStartedActivityForResult());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void aLoginResultForAScreenMadeAnewIsDropped() {
		ActivityController<SettingsActivity_> controller = Robolectric.buildActivity(SettingsActivity_.class).setup();
		controller.get().invite();
		ShadowActivity.IntentForResult login = shadowOf(controller.get()).getNextStartedActivityForResult();
		// turned while the login screen is in front
		SettingsActivity_ made = controller.recreate().get();
		shadowOf(made).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra(Facebook.TOKEN, "token-1"));
		assertFalse(made.isFinishing());
	}

	@Test
	public void commentsLoadThePageAndBackClosesANewWindowFirst() {
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// Drops whatever MainActivity started during setup, so the next call returns the intent
		// from the comments button.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.main_comments_button).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		CommentActivity_ comments = Robolectric.buildActivity(CommentActivity_.class, open).setup().get();

		LinearLayout parent = (LinearLayout) comments.findViewById(R.id.parent_layout);
		// The page WebView is the layout's first child.
		WebView page = (WebView) parent.getChildAt(0);
		assertEquals(ELOApplication.ELOHELL_FB_COMMENTS_URL, shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertTrue(page.getSettings().supportMultipleWindows());

		WebView.WebViewTransport transport = page.new WebViewTransport();
		Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
		// Simulates the page opening a new window: the client returns true, adds a second child
		// and hides the page.
		assertTrue(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, created));
		assertEquals(2, parent.getChildCount());
		assertEquals(View.GONE, page.getVisibility());

		// The first back removes the new window and shows the page again; only the second back
		// finishes the activity.
		comments.onBackPressed();
		assertEquals(1, parent.getChildCount());
		assertEquals(View.VISIBLE, page.getVisibility());
		assertFalse(comments.isFinishing());
		comments.onBackPressed();
		assertTrue(comments.isFinishing());
	}
}
