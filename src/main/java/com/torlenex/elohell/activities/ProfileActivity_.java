/*
 * Subclass of ProfileActivity that fills in its fields and wires its views. onCreate builds a
 * preferences helper, copies the region, showLogin and championList extras into fields, and
 * creates five summoner task objects. If an earlier instance retained its tasks across a
 * configuration change, those retained tasks replace the fresh ones and get this activity through
 * rebind. Each setContentView call then looks up the views, attaches the two tab button listeners,
 * tells every task the content is set, and calls prepare(). IntentBuilder_ builds the intent that
 * starts this activity with the same extra keys that are read back here.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torlenex.elohell.R;
import com.torlenex.elohell.models.ChampionGridList;
import com.torlenex.elohell.tasks.GetSummonerDataTask;
import com.torlenex.elohell.tasks.GetSummonerDataTask_;
import com.torlenex.elohell.tasks.GetSummonerLeague;
import com.torlenex.elohell.tasks.GetSummonerLeague_;
import com.torlenex.elohell.tasks.GetSummonerRecentGamesTask;
import com.torlenex.elohell.tasks.GetSummonerRecentGamesTask_;
import com.torlenex.elohell.tasks.GetSummonerStatsTask;
import com.torlenex.elohell.tasks.GetSummonerStatsTask_;
import com.torlenex.elohell.tasks.GetSummonerTeamsTask;
import com.torlenex.elohell.tasks.GetSummonerTeamsTask_;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.googlecode.androidannotations.api.SdkVersionHelper;

public final class ProfileActivity_
    extends ProfileActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so prefs, the extras and the tasks are already set if
        // the superclass's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // setContentView is overridden below, so this call also binds the view fields and calls
        // prepare().
        setContentView(R.layout.activity_profile);
    }

    private void init_(Bundle savedInstanceState) {
        // Fresh task instances are made first and survive only when no retained holder is found
        // below.
        prefs = new PreferencesHelper_(this);
        injectExtras_();
        getSummonerLeagueTask = GetSummonerLeague_.getInstance_(this);
        getSummonerTeamsTask = GetSummonerTeamsTask_.getInstance_(this);
        getSummonerStatsTask = GetSummonerStatsTask_.getInstance_(this);
        getSummonerDataTask = GetSummonerDataTask_.getInstance_(this);
        getSummonerRecentGamesTask = GetSummonerRecentGamesTask_.getInstance_(this);
        // Calls the superclass method directly, because this class's own override returns only the
        // wrapped superclass object, not the holder.
        NonConfigurationInstancesHolder nonConfigurationInstance = ((NonConfigurationInstancesHolder) super.getLastNonConfigurationInstance());
        if (nonConfigurationInstance!= null) {
            // Each retained task replaces its fresh counterpart and is handed this new activity
            // through rebind, in the same order as the holder's fields.
            getSummonerLeagueTask = nonConfigurationInstance.getSummonerLeagueTask;
            ((GetSummonerLeague_)getSummonerLeagueTask).rebind(this) ;
            getSummonerTeamsTask = nonConfigurationInstance.getSummonerTeamsTask;
            ((GetSummonerTeamsTask_)getSummonerTeamsTask).rebind(this) ;
            getSummonerRecentGamesTask = nonConfigurationInstance.getSummonerRecentGamesTask;
            ((GetSummonerRecentGamesTask_)getSummonerRecentGamesTask).rebind(this) ;
            getSummonerStatsTask = nonConfigurationInstance.getSummonerStatsTask;
            ((GetSummonerStatsTask_)getSummonerStatsTask).rebind(this) ;
            getSummonerDataTask = nonConfigurationInstance.getSummonerDataTask;
            ((GetSummonerDataTask_)getSummonerDataTask).rebind(this) ;
        }
    }

    /**
     * Binds each view field by id. findViewById gives null for an id the current layout lacks, so
     * with another layout some fields can be null.
     */
    private void afterSetContentView_() {
        gridTeams = ((GridView) findViewById(R.id.gridView_profileTeams));
        grid = ((GridView) findViewById(R.id.gridView_favChampions));
        profileHistoryList = ((ListView) findViewById(R.id.profile_history_list));
        summonerWinsCount = ((TextView) findViewById(R.id.profile_wins_number_label));
        profileIcon = ((ImageView) findViewById(R.id.profile_summoner_image));
        summonerLoseCount = ((TextView) findViewById(R.id.profile_loses_number_label));
        matchHistoryButton = ((TextView) findViewById(R.id.profile_match_history_button));
        profileButton = ((TextView) findViewById(R.id.profile_profile_button));
        flipper = ((ViewFlipper) findViewById(R.id.profile_flipper));
        progress = ((ProgressBar) findViewById(R.id.profile_fav_champs_progress));
        summonerInternalName = ((TextView) findViewById(R.id.profile_summoner_name));
        summonerFavChampionsTitle = ((TextView) findViewById(R.id.profile_fav_champs_title));
        summonerLevelValue = ((TextView) findViewById(R.id.profile_summoner_level));
        matchErrorInfo = ((TextView) findViewById(R.id.match_error_info));
        summonerGamesCount = ((TextView) findViewById(R.id.profile_games_number_label));
        // The button is looked up again as a plain View, and its listener is attached only when
        // the view exists.
        View view = findViewById(R.id.profile_profile_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showProfile();
                }

            }
            );
        }
        view = findViewById(R.id.profile_match_history_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showMatchHistory();
                }

            }
            );
        }
        ((GetSummonerLeague_)getSummonerLeagueTask).afterSetContentView_();
        ((GetSummonerTeamsTask_)getSummonerTeamsTask).afterSetContentView_();
        ((GetSummonerStatsTask_)getSummonerStatsTask).afterSetContentView_();
        ((GetSummonerDataTask_)getSummonerDataTask).afterSetContentView_();
        ((GetSummonerRecentGamesTask_)getSummonerRecentGamesTask).afterSetContentView_();
        // prepare() runs last, once every view field is bound and every task has been told the
        // content view is set.
        prepare();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads end in afterSetContentView_, so any later layout change binds the
        // views again and calls prepare() again.
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the framework has no onBackPressed dispatch, so the first press of
        // Back is routed to it here. Auto-repeats from a held key have a repeat count above 0 and
        // are skipped. The superclass result is returned either way.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry point for callers, for example intent(context).region(r).start().
     */
    public static ProfileActivity_.IntentBuilder_ intent(Context context) {
        return new ProfileActivity_.IntentBuilder_(context);
    }

    /**
     * T is erased, so this cast checks nothing at runtime. The type check happens where the caller
     * assigns the result to a typed field, which is inside the try blocks of injectExtras_.
     */
    private<T >T cast_(Object object) {
        return ((T) object);
    }

    /**
     * A null extras bundle or an absent key leaves the field unchanged. An extra whose runtime
     * type does not match the field is logged, and the field keeps its previous value.
     */
    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("region")) {
                try {
                    region = cast_(extras_.get("region"));
                } catch (ClassCastException e) {
                    Log.e("ProfileActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("showLogin")) {
                try {
                    showLogin = cast_(extras_.get("showLogin"));
                } catch (ClassCastException e) {
                    Log.e("ProfileActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("championList")) {
                try {
                    championList = cast_(extras_.get("championList"));
                } catch (ClassCastException e) {
                    Log.e("ProfileActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so the fields follow the new intent. Fields whose keys are absent
        // from it keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public Object getLastNonConfigurationInstance() {
        // Unwraps the holder so that code expecting the superclass's own retained object gets only
        // that object, or null.
        NonConfigurationInstancesHolder nonConfigurationInstance = ((NonConfigurationInstancesHolder) super.getLastNonConfigurationInstance());
        return (nonConfigurationInstance == null)?null:nonConfigurationInstance.superNonConfigurationInstance;
    }

    @Override
    public NonConfigurationInstancesHolder onRetainNonConfigurationInstance() {
        // Captures the superclass's retained object together with the current task instances. The
        // arguments follow the holder constructor's order.
        return new NonConfigurationInstancesHolder((super.onRetainNonConfigurationInstance()), getSummonerLeagueTask, getSummonerTeamsTask, getSummonerRecentGamesTask, getSummonerStatsTask, getSummonerDataTask);
    }

    /**
     * Immutable carrier that passes the retained object and the five tasks from one activity
     * instance to the next.
     */
    private static class NonConfigurationInstancesHolder {

        public final Object superNonConfigurationInstance;
        public final GetSummonerLeague getSummonerLeagueTask;
        public final GetSummonerTeamsTask getSummonerTeamsTask;
        public final GetSummonerRecentGamesTask getSummonerRecentGamesTask;
        public final GetSummonerStatsTask getSummonerStatsTask;
        public final GetSummonerDataTask getSummonerDataTask;

        public NonConfigurationInstancesHolder(Object superNonConfigurationInstance, GetSummonerLeague getSummonerLeagueTask, GetSummonerTeamsTask getSummonerTeamsTask, GetSummonerRecentGamesTask getSummonerRecentGamesTask, GetSummonerStatsTask getSummonerStatsTask, GetSummonerDataTask getSummonerDataTask) {
            this.superNonConfigurationInstance = superNonConfigurationInstance;
            this.getSummonerLeagueTask = getSummonerLeagueTask;
            this.getSummonerTeamsTask = getSummonerTeamsTask;
            this.getSummonerRecentGamesTask = getSummonerRecentGamesTask;
            this.getSummonerStatsTask = getSummonerStatsTask;
            this.getSummonerDataTask = getSummonerDataTask;
        }

    }

    /**
     * Each setter stores an extra under the same key that injectExtras_ reads and returns this, so
     * calls can be chained.
     */
    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, ProfileActivity_.class);
        }

        /**
         * Returns the builder's own intent object, so setter calls made later still change it.
         */
        public Intent get() {
            return intent_;
        }

        /**
         * setFlags replaces any flags set earlier instead of adding to them.
         */
        public ProfileActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        /**
         * From a non-Activity context the platform requires FLAG_ACTIVITY_NEW_TASK, which can be
         * set through flags().
         */
        public void start() {
            context_.startActivity(intent_);
        }

        public ProfileActivity_.IntentBuilder_ region(String region) {
            intent_.putExtra("region", region);
            return this;
        }

        public ProfileActivity_.IntentBuilder_ showLogin(String showLogin) {
            intent_.putExtra("showLogin", showLogin);
            return this;
        }

        public ProfileActivity_.IntentBuilder_ championList(ChampionGridList championList) {
            intent_.putExtra("championList", championList);
            return this;
        }

    }

}
