/*
 * Holds app-wide state for the activities and services: endpoint and key constants, the shared
 * image list, the current page and the champion list. onCreate opens the private database and
 * hands it to databaseHelper before initDB, so databaseHelper must be assigned before onCreate
 * runs. requestChampionList only starts the task, and championList stays null until setChampions
 * is called.
 */
package com.torlenex.elohell;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.androidquery.callback.BitmapAjaxCallback;
import com.torlenex.elohell.models.ChampionGridList;
import com.torlenex.elohell.models.KWImage;
import com.torlenex.elohell.tasks.GetChampionsTask;
import com.torlenex.elohell.tools.ProDatabaseQueryHelper;
import com.googlecode.androidannotations.annotations.Bean;
import com.googlecode.androidannotations.annotations.EApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@EApplication
public class ELOApplication extends Application {

	@Bean
	ProDatabaseQueryHelper databaseHelper;
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String ADMOB_ID = "YOUR_ADMOB_ID";
	public static final String AVATAR_URL = "http://euw.leagueoflegends.com/sites/default/files/game_data/1.0.0.154/content/champion/icons/";
	public static final String API_URL = "http://api.elophant.com/v2/";
	/**
	 * URL and specialUrl are static but not final, so any code can replace them for the whole
	 * process.
	 */
	public static String URL = "http://elohell.net";
	public static String specialUrl = "http://m.kwejk.pl/shake";
	public static final String API_CODE = "YOUR_ELOPHANT_API_KEY";
	/**
	 * This qualified forward reference gets the full text, not null, because ELOHELL_IMAGES_URL is
	 * a compile-time constant. The same holds for ELOHELL_FB_COMMENTS_URL.
	 */
	public static final String ELOHELL_IMAGES_PROFILE_URL = ELOApplication.ELOHELL_IMAGES_URL
			+ "profile_icons/profileIcon";
	public static final String ELOHELL_API_URL = "http://elohell.net/api/";
	public static final String ELOHELL_IMAGES_URL = "http://elohell.net/images/";
	public static final String ELOHELL_FB_CHILL_URL = "http://elohell.net/chill/";
	public static final String ELOHELL_FB_COMMENTS_URL = ELOApplication.ELOHELL_API_URL
			+ "chillcc/";
	public static final String DB_NAME = "EloHell";
	/**
	 * Arrays.asList gives a fixed-size list, so adding or removing an entry throws
	 * UnsupportedOperationException.
	 */
	public static final List<String> PERMISSIONS = Arrays
			.asList("publish_actions");
	public static final String INMOBI_ID = "YOUR_INMOBI_ID";
	public static final String AD_URL = "http://ads.kwejk.pl/ads?size=small&os=android&last=0";
	public static String[] permissions = { "offline_access", "user_likes",
			"publish_actions" };
	public static final List<String> regionList = Arrays.asList("NA", "EUW",
			"EUNE", "BR");

	@Bean
	GetChampionsTask getChampionsTask;
	private ChampionGridList championList;
	private int currentPage = 0;
	public ChampionGridList getChampionList() {
		return championList;
	}

	public void requestChampionList() {
		getChampionsTask.doRequest();
	}

	private List<KWImage> images;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * Returns the list itself, so every caller shares and changes one list. It is null until
	 * onCreate runs.
	 */
	public List<KWImage> getImages() {
		return images;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.images = new ArrayList<KWImage>();
		databaseHelper.setBase(this.openOrCreateDatabase(DB_NAME,
				MODE_PRIVATE, null));
		databaseHelper.initDB();

	}

	/**
	 * Returns false when there is no active network (null info); otherwise it returns whether the
	 * network is connected or still connecting.
	 */
	public boolean checkHaveInternet(Context ctx) {
		ConnectivityManager conn = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conn.getActiveNetworkInfo();
		return network != null && network.isConnectedOrConnecting();
	}

	@Override
	public void onLowMemory() {
		// Clears AQuery's bitmap cache to give memory back.
		BitmapAjaxCallback.clearCache();
	}

	public void setChampions(ChampionGridList result) {
			championList = result;
		}

}
