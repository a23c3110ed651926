/*
 * Sets up the champion details screen around its layout. onCreate creates the preferences helper,
 * reads the champ extra and gets the details task, runs the base onCreate, then sets the layout.
 * Each setContentView form binds the stat text views and the avatar, hooks the skill set, weak,
 * strong and best buttons to their show methods, runs the task's after-layout step and calls
 * prepare(). setIntent re-reads champ, and the nested builder puts champ into an Intent aimed at
 * this class.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlenex.elohell.R;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.tasks.GetChampionDetailsTask_;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.googlecode.androidannotations.api.SdkVersionHelper;

/**
 * Wires up ChampionDetailsActivity: preferences, the champ extra, the details task, the stat views
 * and the four buttons. Launch it through intent(context).
 */
public final class ChampionDetailsActivity_
    extends ChampionDetailsActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences, champ and the task are all set before the base onCreate, so neither it nor
        // the later prepare() finds them null.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the setContentView override, which is what binds the views and calls
        // prepare().
        setContentView(R.layout.activity_champion_details);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new PreferencesHelper_(this);
        injectExtras_();
        championDetailsTask = GetChampionDetailsTask_.getInstance_(this);
    }

    /**
     * Binds the views and the clicks, then calls prepare().
     */
    private void afterSetContentView_() {
        // Each lookup yields null if the layout lacks that id; the text and image fields are not
        // checked here, so prepare() relies on the layout having all of them.
        hpVal = ((TextView) findViewById(R.id.champ_details_hp));
        hRegVal = ((TextView) findViewById(R.id.champ_details_hp_regen));
        manaVal = ((TextView) findViewById(R.id.champ_details_mana));
        manaRegVal = ((TextView) findViewById(R.id.champ_details_mana_regen));
        dmgVal = ((TextView) findViewById(R.id.champ_details_damage));
        armVal = ((TextView) findViewById(R.id.champ_details_armor));
        magResVal = ((TextView) findViewById(R.id.champ_details_magic_res));
        mvSpeedVal = ((TextView) findViewById(R.id.champ_details_move_speed));
        atkSpeedVal = ((TextView) findViewById(R.id.champ_details_attack_speed));
        atkRangeVal = ((TextView) findViewById(R.id.champ_details_attack_range));
        ipCostVal = ((TextView) findViewById(R.id.champ_details_ip_cost));
        rpCostVal = ((TextView) findViewById(R.id.champ_details_rp_cost));
        tLevelValue = ((TextView) findViewById(R.id.champ_details_level));
        avatar = ((ImageView) findViewById(R.id.champ_details_avatar));
        // One variable is reused for the four button lookups; each gets its own listener before
        // the next lookup overwrites it.
        View view = null;
        view = findViewById(R.id.champ_details_skillset_button);
        // A layout without this button simply gets no listener instead of failing.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each button calls only its own method, so the four taps never share state
                    // here.
                    showSkillSet();
                }

            }
            );
        }
        view = findViewById(R.id.champ_details_weak_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showChampionWeak();
                }

            }
            );
        }
        view = findViewById(R.id.champ_details_strong_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showChampionStrong();
                }

            }
            );
        }
        view = findViewById(R.id.champ_details_best_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showChampionBest();
                }

            }
            );
        }
        ((GetChampionDetailsTask_) championDetailsTask).afterSetContentView_();
        // Runs last, after the views, the click listeners and the task's after-layout step are in
        // place.
        prepare();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form rebinds and registers fresh listeners, then calls prepare()
        // again.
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
        // Below API level 5 Back is not turned into onBackPressed, so the first press is sent
        // there by hand, and the event still reaches super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ChampionDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new ChampionDetailsActivity_.IntentBuilder_(context);
    }

    private<T >T cast_(Object object) {
        // Unchecked cast; a champ extra of another type fails with ClassCastException when
        // assigned in injectExtras_, and that is caught.
        return ((T) object);
    }

    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Missing extras or a missing champ key leave champ at its previous value, null on a fresh
        // start.
        if (extras_ != null) {
            if (extras_.containsKey("champ")) {
                try {
                    champ = cast_(extras_.get("champ"));
                } catch (ClassCastException e) {
                    Log.e("ChampionDetailsActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads champ from the new intent; if that intent has no champ, the old one stays.
        injectExtras_();
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, ChampionDetailsActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public ChampionDetailsActivity_.IntentBuilder_ flags(int flags) {
            // Replaces all earlier flags rather than adding to them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // From a context that is not an Activity, FLAG_ACTIVITY_NEW_TASK must be set through
            // flags() first.
            context_.startActivity(intent_);
        }

        public ChampionDetailsActivity_.IntentBuilder_ champ(ChampionGridItem champ) {
            intent_.putExtra("champ", champ);
            return this;
        }

    }

}
