/*
 * Shows the loaded champion list in a sorted grid that can be filtered by a search query, and
 * opens a details screen when an item is tapped. onCreate only builds the action bar, so prepare
 * must be called later with app, progress, grid and searchET already assigned. If the data is not
 * loaded yet, prepare shows the progress bar and hands over to checkChampions, which polls until
 * the data is present and then calls prepare again. Each search empties the shared static items
 * list, refills it from the champion list, sorts it and attaches a new adapter, so grid positions
 * always index into items.
 */
package com.torlenex.elohell.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.adapters.ChampionGridAdapter;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.models.ChampionGridList;

import java.util.ArrayList;
import java.util.Collections;

/**
 * ChampionsActivity represents activity which display and sort champion items
 *
 * @see GridView
 * @see ChampionGridAdapter
 */
public class ChampionsActivity extends SherlockActivity {

    ProgressBar progress;
    GridView grid;
    EditText searchET;
    ELOApplication app;
    /**
     * Static, so the last query survives into later instances of this activity; it starts empty,
     * which prepare treats as no saved query.
     */
    private static String searchString = new String();
    /**
     * Created once, from the full data, on the first prepare that finds data; search then reuses
     * this list by clearing and refilling it rather than replacing it.
     */
    private static ArrayList<ChampionGridItem> items;

    /**
     * A non-empty value wins over the saved searchString in prepare and also overwrites it.
     */
    String searchStringExt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareActionBar();
    }

    /**
     * Prepares ActionBar items
     */
    private void prepareActionBar() {
        View abHeaderView = LayoutInflater.from(this).inflate(R.layout.ab_header, null);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setCustomView(abHeaderView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView title = ((TextView) abHeaderView.findViewById(R.id.ab_title));
        title.setText(R.string.champion);

        Button backButton = (Button) abHeaderView.findViewById(R.id.ab_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void prepare() {

        // Data is not ready, so the rest of setup is skipped until checkChampions calls prepare
        // again.
        if (app.getChampionList() == null || app.getChampionList().getData() == null) {
            setPbVisibility(true);
            checkChampions();
            return;
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (items == null) {
            items = new ArrayList<ChampionGridItem>();
            items.addAll(app.getChampionList().getData());
        }
        // Example: with searchStringExt "ah" and a saved "ga", the field shows "ah"; with
        // searchStringExt empty, it shows "ga"; with both empty, the text is left as it is.
        if (searchStringExt != null && !searchStringExt.equals("")) {
            searchString = searchStringExt;
            searchET.setText(searchString);
        } else if (!searchString.equals("")) {
            searchET.setText(searchString);
        }
        // Runs even when the text is empty, so the grid is filled with whatever searchChampions
        // returns for "".
        search(searchET.getText().toString());
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only these two ids start a search and return true; any other action returns
                // false and keeps its default handling.
                if ((actionId == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    onClickSearchButton();
                    return true;
                }
                return false;
            }
        });

    }

    @SuppressLint("DefaultLocale")
    public void search(String name) {
        setPbVisibility(true);
        items.clear();
        items.addAll(app.getChampionList().searchChampions(name));
        refreshGrid();
        setPbVisibility(false);
    }

    private void refreshGrid() {
        // Sorting happens before the adapter and the click listener are set, so a tapped position
        // maps to the same sorted entry in items.
        Collections.sort(items);
        grid.setAdapter(new ChampionGridAdapter(this, items));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChampionDetailsActivity_.intent(ChampionsActivity.this).champ(items.get(position)).start();
            }
        });
    }

    public void setPbVisibility(boolean taskRunning) {
        // Exactly one of progress bar and grid is visible at a time.
        if (taskRunning) {
            progress.setVisibility(View.VISIBLE);
            grid.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            grid.setVisibility(View.VISIBLE);
        }
    }

    public void onClickSearchButton() {
        // Does nothing until the list exists; otherwise it stores the query statically, hides the
        // keyboard and filters.
        if (app.getChampionList() != null) {
            searchString = searchET.getText().toString();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchET.getWindowToken(), 0);
            search(searchString);
        }
    }

    public void setChampionList(ChampionGridList champList) {
        // Requires items to be non-null; the search call then rebuilds items from the filtered
        // results.
        items.addAll(champList.getData());
        setPbVisibility(false);
        search(searchET.getText().toString());
    }

    public void checkChampions() {
        // There is no retry limit, so this keeps rescheduling itself every 200 ms until the data
        // appears.
        if (app.getChampionList() == null || app.getChampionList().getData() == null) {
            // Checks again later on the main thread, while the list is still loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkChampions();
                }
            }, 200);
            return;
        }
        prepare();
        // Makes the grid visible after prepare, whose own search call has already ended in the
        // same state.
        setPbVisibility(false);
    }

}
