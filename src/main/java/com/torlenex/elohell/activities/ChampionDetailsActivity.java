/*
 * Shows a champion's base stats scaled to a level picked on a SeekBar, along with its name, up to
 * three type tags and links to the abilities and counterpick screens. onCreate builds the action
 * bar, and prepare must follow it. prepare creates the SeekBar listener, the tag views and the
 * details request that setChampionDetails relies on. Until stats arrive, the slider changes only
 * the stored level; once they do, setChampionDetails redraws everything from that stored level.
 */
package com.torlenex.elohell.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.androidquery.AQuery;
import com.torlenex.elohell.R;
import com.torlenex.elohell.models.ChampionDetStatWrapper;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.models.Tags;
import com.torlenex.elohell.tasks.GetChampionDetailsTask;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.googlecode.androidannotations.annotations.Bean;

import java.util.ArrayList;

public class ChampionDetailsActivity extends SherlockActivity {
    public PreferencesHelper_ prefs;
    /**
     * These are the stat views that setStatsAccordingToSlider writes, so they must be bound before
     * stats is set.
     */
    TextView hpVal, hRegVal, manaVal, manaRegVal, dmgVal, armVal, magResVal, mvSpeedVal, atkSpeedVal, atkRangeVal,
            ipCostVal, rpCostVal;
    ChampionGridItem champ;

    public void prepare() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setPbVisibility(true);
        bar = (SeekBar) findViewById(R.id.seekbar_champion_details);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Runs for user and programmatic changes alike, and saves each level to preferences
            // with apply, which writes asynchronously.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                setStatsAccordingToSlider(progress);
                prefs.edit().championLevel().put(progress).apply();
            }
        });
        // Restores the last chosen level. stats is still null here, so the next call draws nothing
        // until the details arrive.
        bar.setProgress(prefs.championLevel().get());
        setStatsAccordingToSlider(prefs.championLevel().get());
        AQuery aq = new AQuery(this);
        aq.id(this.avatar).image(champ.getAvatar(), true, true);

        mChampionTypesList = new ArrayList<TextView>();
        mChampionTypesList.add((TextView) findViewById(R.id.champ_details_type_1));
        mChampionTypesList.add((TextView) findViewById(R.id.champ_details_type_2));
        mChampionTypesList.add((TextView) findViewById(R.id.champ_details_type_3));

        // The champion id is sent as a string.
        championDetailsTask.doRequest(String.valueOf(champ.getId()));
    }

    public void setPbVisibility(boolean visible) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View customNav = LayoutInflater.from(this).inflate(R.layout.champions_details, null);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setCustomView(customNav);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        championName = (TextView) customNav.findViewById(R.id.ab_champion_name);
        championFullname = (TextView) customNav.findViewById(R.id.ab_champion_fullname);
        Button back = (Button) customNav.findViewById(R.id.champions_details_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * Does nothing while stats is null. Level-dependent values come from the champion model for
     * value and are formatted to one decimal in the default locale, so 512.36 shows as 512.4 or
     * 512,4. The other values are shown as returned.
     */
    public void setStatsAccordingToSlider(int value) {
        if (stats != null) {
            hpVal.setText(String.format("%.1f", stats.getChampion().getHpAtLevel(value)));
            hRegVal.setText(stats.getChampion().getHpRegen());
            manaVal.setText(String.format("%.1f", stats.getChampion().getManaAtLevel(value)));
            manaRegVal.setText(stats.getChampion().getManaRegen());
            dmgVal.setText(String.format("%.1f", stats.getChampion().getDamageAtLevel(value)));
            armVal.setText(String.format("%.1f", stats.getChampion().getArmorAtLevel(value)));
            atkRangeVal.setText(stats.getChampion().getAttackRange());
            magResVal.setText(String.format("%.1f", stats.getChampion().getMagicResAtLevel(value)));
            mvSpeedVal.setText(stats.getChampion().getMovementSpeed());
            atkSpeedVal.setText(String.format("%.1f", stats.getChampion().getAttackSpeedAtLevel(value)));
            ipCostVal.setText(stats.getChampion().getIPCost());
            rpCostVal.setText(stats.getChampion().getRPCost());
            if (tLevelValue != null) {
                tLevelValue.setText(String.valueOf(value));
            }
        }
    }

    public void setChampionDetails(ChampionDetStatWrapper val) {
        setPbVisibility(false);
        // A result without a champion leaves the screen unchanged.
        if (val.getChampion() != null) {

            this.stats = val;

            // setProgress fires the listener only when the value changes. The direct call after it
            // makes sure the stats are drawn even when the bar already sits at the stored level.
            bar.setProgress(prefs.championLevel().get());
            setStatsAccordingToSlider(prefs.championLevel().get());

            championName.setText(val.getChampion().getName());
            championFullname.setText(val.getChampion().getFullname());

            if (val.getChampion().getTags() != null) {
                // Fills the three type views in tag order; a fourth tag and any after it are
                // ignored.
                int typeNo = 0;
                for (final Tags tag : val.getChampion().getTags()) {
                    if (typeNo >= mChampionTypesList.size()) {
                        break;
                    }
                    mChampionTypesList.get(typeNo).setText(tag.getName());
                    typeNo++;
                }
            }
            // Views left empty are made INVISIBLE, which keeps their space in the layout, unlike
            // GONE.
            for (final TextView t : mChampionTypesList) {
                if (t.getText().length() == 0) {
                    t.setVisibility(View.INVISIBLE);
                } else {
                    t.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    public void showSkillSet() {
        // Opens the abilities screen, passing the champion and its id.
        ChampionSkillsetActivity_.intent(this).champ(champ).champId(champ.getId()).start();
    }

    public void showChampionWeak() {
        // The three counterpick screens differ only in the type constant passed to BWSActivity.
        BWSActivity_.intent(this).type(BWSActivity.TYPE_WEAK).champ(champ).start();
    }

    public void showChampionStrong() {
        BWSActivity_.intent(this).type(BWSActivity.TYPE_STRONG).champ(champ).start();
    }

    public void showChampionBest() {
        BWSActivity_.intent(this).type(BWSActivity.TYPE_BEST).champ(champ).start();
    }

    TextView tLevelValue;
    ImageView avatar;
    TextView championFullname;
    TextView championName;

    /**
     * Null until setChampionDetails receives a champion; setStatsAccordingToSlider checks it.
     */
    ChampionDetStatWrapper stats;
    @Bean
    GetChampionDetailsTask championDetailsTask;
    /**
     * Holds the three type views in display order; it is created in prepare.
     */
    ArrayList<TextView> mChampionTypesList;
    /**
     * Assigned in prepare, so setChampionDetails must not run before prepare.
     */
    private SeekBar bar;
}
