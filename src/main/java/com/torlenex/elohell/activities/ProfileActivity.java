/*
 * Shows a summoner's profile, made of level, icon, win and loss totals, four favourite champions,
 * league standings and recent games. prepare picks the login and region and starts the summoner
 * data request. setSummonerData then starts the stats and league requests, setLeagueStats stores
 * the league list and starts the teams request, and setSummonerTeams merges leagues with team
 * names into the three-slot leagues grid. The view fields, prefs and championList are used without
 * null checks, so they must be set before prepare runs.
 */
package com.torlenex.elohell.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.SherlockActivity;
import com.androidquery.AQuery;
import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.adapters.FavouriteChampionsAdapter;
import com.torlenex.elohell.adapters.HistoryAdapter;
import com.torlenex.elohell.adapters.SummonerTeamsAdapter;
import com.torlenex.elohell.models.ChampionGameStats;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.models.ChampionGridList;
import com.torlenex.elohell.models.LifetimeStatistics;
import com.torlenex.elohell.models.Summoner;
import com.torlenex.elohell.models.SummonerStats;
import com.torlenex.elohell.models.leagues.Entries;
import com.torlenex.elohell.models.leagues.SummonerLeagueList;
import com.torlenex.elohell.models.leagues.SummonerLeagues;
import com.torlenex.elohell.models.recentgames.GameStatistics;
import com.torlenex.elohell.models.recentgames.RecentGames;
import com.torlenex.elohell.models.team.PlayerTeams;
import com.torlenex.elohell.models.team.TeamInfo;
import com.torlenex.elohell.tasks.GetSummonerDataTask;
import com.torlenex.elohell.tasks.GetSummonerLeague;
import com.torlenex.elohell.tasks.GetSummonerRecentGamesTask;
import com.torlenex.elohell.tasks.GetSummonerStatsTask;
import com.torlenex.elohell.tasks.GetSummonerTeamsTask;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.googlecode.androidannotations.annotations.Bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileActivity extends SherlockActivity {
  @Bean
  GetSummonerDataTask getSummonerDataTask;
  @Bean
  GetSummonerRecentGamesTask getSummonerRecentGamesTask;
  @Bean
  GetSummonerStatsTask getSummonerStatsTask;
  @Bean
  GetSummonerLeague getSummonerLeagueTask;

  @Bean
  GetSummonerTeamsTask getSummonerTeamsTask;
  /**
   * A null or empty value is replaced by the stored preference in prepare, and the login dialog
   * overwrites it with the chosen spinner item.
   */
  String region;

  /**
   * setSummonerTeams compares league entry names against this, ignoring case.
   */
  String summonerName;

  GridView grid;
  GridView gridTeams;

  public PreferencesHelper_ prefs;
  ProgressBar progress;

  ImageView profileIcon;
  TextView summonerInternalName;
  TextView summonerGamesCount;
  TextView summonerWinsCount;
  TextView summonerLoseCount;
  TextView summonerLevelValue;
  TextView summonerFavChampionsTitle;
  TextView actionBarTitle;

  /**
   * Stays null until setSummonerData succeeds; it is passed to the stats and recent-games
   * requests.
   */
  String accId;
  /**
   * Also set by setSummonerData; it is passed to the league and teams requests.
   */
  String summonerId;

  Resources res;

  ChampionGridList championList;

  /**
   * Written by setLeagueStats before the teams request starts, so setSummonerTeams can read it.
   */
  SummonerLeagueList leagueList;

  /**
   * Holds three slots in a fixed order: index 0 is the team3 queue, 1 is solo and 2 is team5.
   * setSummonerTeams finds a slot by matching its queue string.
   */
  ArrayList<SummonerLeagues> leagues = new ArrayList<SummonerLeagues>();
  /**
   * Rebuilt on each setSummonerStats call and cut down to at most four entries.
   */
  ArrayList<ChampionGameStats> favouriteChampions = new ArrayList<ChampionGameStats>();
  ListView profileHistoryList;
  ViewFlipper flipper;
  TextView matchHistoryButton;

  TextView profileButton;
  TextView matchErrorInfo;

  ProgressDialog pd;

  /**
   * Counts prepare calls; once it is above 1, the login dialog shows an "ask again" toast.
   */
  int tryNo;

  /**
   * When non-null it replaces the stored login in prepare, even if it is empty.
   */
  String showLogin;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The inflated header replaces the normal action bar title and home icon, and its back button
    // closes the activity.
    LayoutInflater mInflater = LayoutInflater.from(this);
    View customNav = mInflater.inflate(R.layout.ab_header, null);

    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayShowHomeEnabled(false);
    getSupportActionBar().setCustomView(customNav);
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    actionBarTitle = (TextView) customNav.findViewById(R.id.ab_title);
    actionBarTitle.setText("");

    Button back = (Button) customNav.findViewById(R.id.ab_back);
    back.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        finish();
      }
    });

    // Starting at zero means the first prepare raises it to 1, so no retry toast appears.
    tryNo = 0;
  }

  public void prepare() {
    tryNo++;

    res = getResources();

    // Placeholder slots with loading text let the teams grid show all three queues before any
    // response arrives.
    leagues = new ArrayList<SummonerLeagues>();
    for (int i = 0; i < 3; i++)
      leagues.add(new SummonerLeagues());

    leagues.get(0).setQueue(res.getString(R.string.elophant_api_gametype_team3));
    leagues.get(1).setQueue(res.getString(R.string.elophant_api_gametype_solo));
    leagues.get(2).setQueue(res.getString(R.string.elophant_api_gametype_team5));

    leagues.get(0).setTier(getString(R.string.summoner_prof_loading_teams));
    leagues.get(1).setTier(getString(R.string.summoner_prof_loading_teams));
    leagues.get(2).setTier(getString(R.string.summoner_prof_loading_teams));

    refreshGrid();
    pd = new ProgressDialog(this);

    // a login passed in explicitly takes precedence over the stored one
    String login = prefs.login().get();
    if(showLogin!=null)
	    login=showLogin;

    if (region == null || region.equals(""))
      region = prefs.region().get();

    // An empty login, for example a showLogin of "", opens the login dialog instead of making a
    // request.
    if (login.length() > 0) {
      pd.setMessage("Loading profile");
      pd.show();
      summonerName = login;
      getSummonerDataTask.doRequest(login, region);
    } else {
      showLoginDialog();
    }
    // Clears any error left by an earlier attempt; setSummonerRecentGames shows it again when
    // needed.
    matchErrorInfo.setVisibility(View.GONE);
  }

  public void showMatchHistory() {
    // The list stays hidden until setSummonerRecentGames makes it visible; flipper child 1 is the
    // history page and child 0 is the profile.
    profileHistoryList.setVisibility(View.INVISIBLE);
    getSummonerRecentGamesTask.doRequest(accId, region);
    matchHistoryButton.setBackgroundResource(R.drawable.like_selected);
    profileButton.setBackgroundResource(R.drawable.like_unselected);
    flipper.setDisplayedChild(1);
  }

  public void showProfile() {
    matchHistoryButton.setBackgroundResource(R.drawable.like_unselected);
    profileButton.setBackgroundResource(R.drawable.like_selected);
    flipper.setDisplayedChild(0);
  }

  public void setSummonerData(Summoner summoner) {
    // The dialog is dismissed on both outcomes, so a failure does not leave it spinning behind the
    // login dialog.
    pd.dismiss();

    // On a null or failed result the login dialog opens again, and since prepare has raised tryNo
    // above 1, the retry toast shows.
    if (summoner != null && summoner.getSuccess()) {
      AQuery aq = new AQuery(this);
      aq.id(profileIcon).image(
          "http://icons.example/images/profile_icons/profileIcon"
              + String.valueOf(summoner.getData().getProfileIconId()) + ".jpg", true, true);

      actionBarTitle.setText(summoner.getData().getName());
      accId = String.valueOf(summoner.getData().getAcctId());

      summonerId = String.valueOf(summoner.getData().getSummonerId());
      summonerName = summoner.getData().getName();

      summonerInternalName.setText(summoner.getData().getInternalName());
      summonerLevelValue.setText(String.valueOf(summoner.getData().getSummonerLevel().intValue()));

      // Stats and leagues are requested together; the teams request waits until setLeagueStats
      // stores the league list.
      getSummonerStatsTask.doRequest(accId, region);

      getSummonerLeagueTask.doRequest(summonerId, region);

    } else {
      showLoginDialog();
    }
  }

  public void setSummonerRecentGames(RecentGames recentGames) {

    profileHistoryList.setVisibility(View.VISIBLE);
    if (recentGames != null && recentGames.getSuccess()) {
      ArrayList<GameStatistics> tmp = new ArrayList<GameStatistics>();
      tmp.addAll(recentGames.getData().getGameStatistics());
      // An empty result shows the error text but still sets an adapter, which clears any earlier
      // rows.
      if (tmp.isEmpty())
        matchErrorInfo.setVisibility(View.VISIBLE);
      // Sorting and then reversing gives descending order by GameStatistics' natural ordering.
      Collections.sort(tmp);
      Collections.reverse(tmp);
      profileHistoryList.setAdapter(new HistoryAdapter(this, tmp));
    } else {
      matchErrorInfo.setVisibility(View.VISIBLE);
    }
  }

  public void setSummonerStats(SummonerStats result) {
    if (result != null && result.getSuccess()) {
      // Cleared so that a repeated call does not add to counts from an earlier response.
      favouriteChampions.clear();
      int iTmpGames;
      int iGamesCount = 0;
      int iWinsCount = 0;

      // Each entry is one stat type for one champion. Entries for the same champion are grouped by
      // comparing champion ids as strings.
      List<LifetimeStatistics> data = result.getData().getLifetimeStatistics();
      for (LifetimeStatistics stat : data) {
        boolean championExists = false;
        ChampionGameStats pickedChamp = null;

        for (ChampionGameStats g : favouriteChampions) {
          if (g.getChampion().getId().equals(String.valueOf(stat.getChampionId()))) {
            championExists = true;
            pickedChamp = g;
            break;
          }
        }

        if (!championExists) {
          // A new champion first gets a bare item holding only its id; it is swapped for the
          // matching championList item when one exists.
          pickedChamp = new ChampionGameStats();
          ChampionGridItem newChampProfile = new ChampionGridItem();
          newChampProfile.setId(String.valueOf(stat.getChampionId()));
          pickedChamp.setChampion(newChampProfile);

          if (championList.getData() != null)
            for (ChampionGridItem champGrid : championList.getData()) {
              if (champGrid.getId().equals(pickedChamp.getChampion().getId())) {
                pickedChamp.setChampion(champGrid);
                break;
              }
            }

          // Entries with champion id "0" still add to the overall games and wins below but are
          // never listed. Because they are not in the list, each one gets a fresh object.
          if (!pickedChamp.getChampion().getId().equals("0")) {
            favouriteChampions.add(pickedChamp);
          }
        }

        // Games and wins add up across entries, while deaths, assists and kills overwrite, so the
        // last entry of each type wins.
        if (stat.getStatType().equals("TOTAL_SESSIONS_PLAYED")) {
          iTmpGames = stat.getValue().intValue();
          iGamesCount += iTmpGames;
          pickedChamp.setGames(pickedChamp.getGames() + iTmpGames);
        } else if (stat.getStatType().equals("TOTAL_SESSIONS_WON")) {
          iTmpGames = stat.getValue().intValue();
          iWinsCount += iTmpGames;
          pickedChamp.setWins(pickedChamp.getWins() + iTmpGames);
        } else if (stat.getStatType().equals("TOTAL_DEATHS_PER_SESSION")) {
          pickedChamp.setDeaths(stat.getValue().intValue());
        } else if (stat.getStatType().equals("TOTAL_ASSISTS")) {
          pickedChamp.setAssists(stat.getValue().intValue());
        } else if (stat.getStatType().equals("TOTAL_CHAMPION_KILLS")) {
          pickedChamp.setKills(stat.getValue().intValue());
        }
      }

      summonerGamesCount.setText(String.valueOf(iGamesCount));
      summonerWinsCount.setText(String.valueOf(iWinsCount));
      // Example: 20 games and 12 wins give "-8". Equal counts give "0" with no sign, and more wins
      // than games show the raw negative value.
      String sLoseText = String.valueOf(iGamesCount - iWinsCount);
      if (iGamesCount - iWinsCount > 0)
        sLoseText = "-" + sLoseText;
      summonerLoseCount.setText(sLoseText);

      // Descending order by ChampionGameStats' natural ordering puts the top champions first.
      Collections.sort(favouriteChampions);
      Collections.reverse(favouriteChampions);

      ArrayList<ChampionGameStats> arr = new ArrayList<ChampionGameStats>();

      // subList is a view of favouriteChampions, so the four items are copied into arr before the
      // list is cleared.
      if (favouriteChampions.size() > 4) {
        arr.addAll(favouriteChampions.subList(0, 4));
        favouriteChampions.clear();
        favouriteChampions.addAll(arr);
      }

      progress.setVisibility(View.INVISIBLE);
      grid.setAdapter(new FavouriteChampionsAdapter(this, favouriteChampions));
    } else {
      // A failed or null response shows zeros and a no-data title instead of the grid.
      progress.setVisibility(View.INVISIBLE);
      summonerGamesCount.setText("0");
      summonerWinsCount.setText("0");
      summonerLoseCount.setText("0");
      summonerFavChampionsTitle.setText(res.getString(R.string.favorite_summoners_nodatafound));
    }
  }

  public void showLoginDialog() {
    final Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.profile_login_dialog);

    String question = res.getString(R.string.summoner_prof_ask_login);
    // tryNo above 1 means prepare has already run, so this is a retry.
    if (tryNo > 1)
      Toast.makeText(this, res.getString(R.string.summoner_prof_ask_login_again), Toast.LENGTH_LONG).show();

    dialog.setTitle(question);

    final List<String> regionList = ELOApplication.regionList;

    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_region_item, regionList);
    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

    final EditText input = (EditText) dialog.findViewById(R.id.login_dialog_input_name);

    final Spinner regionSpinner = (Spinner) dialog.findViewById(R.id.login_dialog_region_spinner);
    regionSpinner.setAdapter(adapter);

    // Preselects the stored region in the spinner.
    int regionPosition = adapter.getPosition(prefs.region().get());
    regionSpinner.setSelection(regionPosition);

    Button ok = (Button) dialog.findViewById(R.id.login_dialog_ok);
    ok.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        String value = input.getText().toString();
        // The login and region are saved even when the name is empty, but only a non-empty name
        // closes the dialog and runs prepare again.
        prefs.edit().login().put(value).apply();

        region = regionSpinner.getSelectedItem().toString();

        prefs.edit().region().put(region).apply();
        if (!value.equals("")) {
          dialog.dismiss();
          prepare();
        }
      }
    });

    Button cancel = (Button) dialog.findViewById(R.id.login_dialog_cancle);
    cancel.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Cancelling closes the whole activity, because the profile cannot load without a login.
        finish();
      }
    });

    dialog.show();
  }

  @SuppressLint("DefaultLocale")
  public void setLeagueStats(SummonerLeagueList result) {
    leagueList = result;

    // The league list is stored before the request, so setSummonerTeams finds it.
    getSummonerTeamsTask.doRequest(summonerId, region);
  }

  public void refreshGrid() {
    gridTeams.setAdapter(new SummonerTeamsAdapter(this, leagues));
  }

  private void fillLeaguesWithEmptyData() {
    // Uses the same three-queue order as prepare, but with tier "0" and blank names, so the grid
    // shows empty standings.
    leagues.clear();

    for (int i = 0; i < 3; i++) {
      SummonerLeagues one = new SummonerLeagues();
      one.setTier("0");
      one.setRequestorsName("");
      one.setRequestorsRank("");
      leagues.add(one);
    }

    leagues.get(0).setQueue(res.getString(R.string.elophant_api_gametype_team3));
    leagues.get(1).setQueue(res.getString(R.string.elophant_api_gametype_solo));
    leagues.get(2).setQueue(res.getString(R.string.elophant_api_gametype_team5));
  }

  public void setSummonerTeams(TeamInfo result) {
    boolean found = false;

    // Resets the loading text in all three slots before merging.
    leagues.get(0).setTier("0");
    leagues.get(1).setTier("0");
    leagues.get(2).setTier("0");

    // found becomes true whenever the league list succeeded and is non-empty, even if no slot is
    // replaced.
    if (leagueList != null && leagueList.getSuccess() && !leagueList.getData().getSummonerLeagues().isEmpty()) {
      for (SummonerLeagues league : leagueList.getData().getSummonerLeagues()) {

        // Queues that are not among the three slots find no match and are skipped.
        Integer leagueToReplace = null;
        for (SummonerLeagues currLeague : leagues) {
          if (currLeague.getQueue().equals(league.getQueue())) {
            leagueToReplace = leagues.indexOf(currLeague);
            break;
          }
        }

        if (leagueToReplace != null)
          for (Entries eLeague : league.getEntries()) {

            boolean isSummonerType = false;

            String sName = eLeague.getPlayerOrTeamName();

            // An entry counts if its name is the summoner's own or the name of one of the
            // summoner's teams, ignoring case.
            if (sName.compareToIgnoreCase(summonerName) != 0) {
              for (PlayerTeams pTeam : result.getData().getPlayerTeams()) {
                if (eLeague.getPlayerOrTeamName().compareToIgnoreCase(pTeam.getName()) == 0) {
                  isSummonerType = true;
                  break;
                }
              }
            } else
              isSummonerType = true;

            if (isSummonerType) {
              // A slot with no entries list yet takes the league at once. Otherwise it is replaced
              // only when it already holds an entry for summonerName that compares below this
              // entry.
              List<Entries> currEntries = leagues.get(leagueToReplace).getEntries();
              if (currEntries != null) {
                for (Entries currELeague : currEntries) {
                  if (currELeague.getPlayerOrTeamName().equalsIgnoreCase(summonerName)) {
                    if (currELeague.compareTo(eLeague) < 0)
                      leagues.set(leagueToReplace, league);
                    break;
                  }
                }
              } else {
                leagues.set(leagueToReplace, league);
              }
            }
          }
      }
      found = true;
    }

    // When there is no usable league data, all three slots are refilled with empty standings and a
    // toast says so.
    if (!found) {
      fillLeaguesWithEmptyData();
      Toast.makeText(this, res.getString(R.string.summoner_prof_leagues_empty), Toast.LENGTH_LONG).show();
    }
    // The grid gets a new adapter over leagues, so the merged or empty slots are shown.
    refreshGrid();
  }

}
