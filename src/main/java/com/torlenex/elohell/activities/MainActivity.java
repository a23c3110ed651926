package com.torlenex.elohell.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;
import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.adapters.SummonersAndChampionsAdapter;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.models.KWImage;
import com.torlenex.elohell.models.Summoner;
import com.torlenex.elohell.tasks.GetSummonerDataTask;
import com.torlenex.elohell.tools.KWGallery;
import com.torlenex.elohell.tools.KWImageView;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.googlecode.androidannotations.annotations.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the image feed in a KWGallery, a search for summoners and champions, and the
 * buttons to the other screens. The feed's front page is page 0, the latest page; the numbered
 * pages below it hold older images, page 1 the oldest, so the gallery goes on from the front page
 * to latest_page - 1 and then down to 1.
 */
public class MainActivity extends SherlockActivity {
	public static final String FEED_URL = "http://api.kwejk.pl?type=0&page=";

	/**
	 * Screen size in pixels, read from the display; KWGallery and KWImageView measure images
	 * against it.
	 */
	public static int screenWidth;
	public static int screenHeight;
	private static MainActivity instance;

	public PreferencesHelper_ prefs;
	ELOApplication app;
	@Bean
	GetSummonerDataTask getSummonerDataTask;

	KWGallery gallery;
	EditText searchET;
	ListView searchList;
	View searchBar;
	View buttonsBar;

	private String searchName = "";
	private int latestPage = 0;
	private boolean loading = false;

	/**
	 * The main screen that is shown, or null when none is.
	 */
	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View abHeaderView = LayoutInflater.from(this).inflate(R.layout.ab_header, null);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setCustomView(abHeaderView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		((TextView) abHeaderView.findViewById(R.id.ab_title)).setText(R.string.app_name);
		abHeaderView.findViewById(R.id.ab_back).setVisibility(View.GONE);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	@Override
	protected void onResume() {
		super.onResume();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	public void prepare() {
		if (app.getChampionList() == null)
			app.requestChampionList();

		if (prefs.firstTutorialStartMain().get()) {
			prefs.edit().firstTutorialStartMain().put(false).apply();
			InfoActivity_.intent(this).start();
		}

		gallery.setAdapter(new ImagesAdapter());
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The last image asks for the next older page.
				if (position == app.getImages().size() - 1)
					loadOlderPage();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		if (app.getImages().isEmpty())
			loadPage(app.getCurrentPage());

		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getAdapter().getItem(position);
				if (item instanceof Summoner) {
					ProfileActivity_.intent(MainActivity.this).showLogin(((Summoner) item).getData().getName())
							.region(prefs.region().get()).championList(app.getChampionList()).start();
				} else {
					ChampionDetailsActivity_.intent(MainActivity.this).champ((ChampionGridItem) item).start();
				}
			}
		});
	}

	/**
	 * Page 0 stands for latest_page, and each page gives way to the one below it; page 1 is the
	 * last.
	 */
	void loadOlderPage() {
		int page = (app.getCurrentPage() == 0 ? latestPage : app.getCurrentPage()) - 1;
		if (page > 0)
			loadPage(page);
	}

	void loadPage(final int page) {
		if (loading)
			return;
		loading = true;
		new AQuery(this).ajax(FEED_URL + page, XmlDom.class, new AjaxCallback<XmlDom>() {
			@Override
			public void callback(String url, XmlDom xml, AjaxStatus status) {
				loading = false;
				if (xml == null)
					return;
				XmlDom paging = xml.tag("paging");
				if (paging != null)
					latestPage = Integer.parseInt(paging.text("latest_page"));
				List<KWImage> images = parseImages(xml);
				// The newest link of the front page is what the new-image check compares with.
				if (page == 0 && !images.isEmpty())
					prefs.edit().lastLink().put(images.get(0).getLink()).apply();
				app.setCurrentPage(page);
				app.getImages().addAll(images);
				((BaseAdapter) gallery.getAdapter()).notifyDataSetChanged();
				// A page with nothing to show leaves the last image selected: go on to the next.
				if (images.isEmpty())
					loadOlderPage();
			}
		});
	}

	/**
	 * The images of one feed page that the gallery can show: GIFs only when the settings allow
	 * them and the system can play them, both sides under 2048 px, under 1,500,000 bytes, and
	 * from kwejk.pl or a "yt:" source.
	 */
	List<KWImage> parseImages(XmlDom xml) {
		List<KWImage> images = new ArrayList<KWImage>();
		for (XmlDom entry : xml.tags("img")) {
			String link = entry.text("link");
			String source = entry.text("source");
			if (link == null || source == null)
				continue;
			if (source.contains("gif") && (!prefs.showGifs().get()
					|| Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB))
				continue;
			try {
				if (Integer.parseInt(entry.text("width")) >= 2048
						|| Integer.parseInt(entry.text("height")) >= 2048
						|| Integer.parseInt(entry.text("size")) >= 1500000)
					continue;
			} catch (NumberFormatException e) {
			}
			if (source.contains("kwejk.pl") || source.contains("yt:"))
				images.add(new KWImage(link, entry.text("title")));
		}
		return images;
	}

	/**
	 * Hides the bars and buttons so the image has the whole screen, or shows them again.
	 */
	public void swapLayout() {
		if (buttonsBar.getVisibility() == View.VISIBLE) {
			getSupportActionBar().hide();
			searchBar.setVisibility(View.GONE);
			buttonsBar.setVisibility(View.GONE);
			searchList.setVisibility(View.GONE);
		} else {
			getSupportActionBar().show();
			searchBar.setVisibility(View.VISIBLE);
			buttonsBar.setVisibility(View.VISIBLE);
		}
	}

	public void search() {
		searchName = searchET.getText().toString().trim();
		if (searchName.length() > 0)
			getSummonerDataTask.doRequest(searchName, null);
	}

	/**
	 * Lists the summoner that the search found, if any, then the champions whose names contain the
	 * searched text.
	 */
	public void changeAdapterAfterSearch(Summoner summoner) {
		List<ChampionGridItem> champions = null;
		if (app.getChampionList() != null && app.getChampionList().getData() != null)
			champions = app.getChampionList().searchChampions(searchName);
		searchList.setAdapter(new SummonersAndChampionsAdapter(this, champions, summoner));
		searchList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		if (searchList.getVisibility() == View.VISIBLE)
			searchList.setVisibility(View.GONE);
		else
			super.onBackPressed();
	}

	public void showProfile() {
		ProfileActivity_.intent(this).championList(app.getChampionList()).start();
	}

	public void showChampions() {
		ChampionsActivity_.intent(this).start();
	}

	public void showSettings() {
		SettingsActivity_.intent(this).start();
	}

	public void showComments() {
		CommentActivity_.intent(this).requestUrl(ELOApplication.ELOHELL_FB_COMMENTS_URL).start();
	}

	/**
	 * Hands the shown image to SaveActivity, with its title when it has one.
	 */
	public void saveImage() {
		int position = gallery.getSelectedItemPosition();
		if (position < 0 || position >= app.getImages().size())
			return;
		KWImage image = app.getImages().get(position);
		Intent intent = new Intent(this, SaveActivity.class);
		intent.putExtra(Intent.EXTRA_TEXT, image.getLink());
		if (image.getTitle() != null)
			intent.putExtra(Intent.EXTRA_SUBJECT, image.getTitle());
		startActivity(intent);
	}

	/**
	 * One KWImageView per feed image, loaded by AQuery.
	 */
	class ImagesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return app.getImages().size();
		}

		@Override
		public Object getItem(int position) {
			return app.getImages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KWImageView view = convertView instanceof KWImageView ? (KWImageView) convertView
					: new KWImageView(MainActivity.this);
			view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			new AQuery(MainActivity.this).id(view).image(app.getImages().get(position).getLink(), true, true);
			return view;
		}
	}
}
