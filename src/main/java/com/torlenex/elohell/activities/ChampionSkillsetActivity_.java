/*
 * Sets up the skill set screen around its layout. onCreate reads the champ and champId extras and
 * gets the skillset task, runs the base onCreate, then sets the layout. Each setContentView form
 * binds the list, runs the task's after-layout step and calls prepare(). setIntent re-reads both
 * extras, and the nested builder puts either or both into an Intent aimed at this class.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torlenex.elohell.R;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.tasks.GetChampionSkillsetTask_;
import com.googlecode.androidannotations.api.SdkVersionHelper;

/**
 * Wires up ChampionSkillsetActivity: the champ and champId extras, the skillset task and the list.
 * The extras are read before super.onCreate, which shows the champion. Launch it through
 * intent(context).
 */
public final class ChampionSkillsetActivity_
    extends ChampionSkillsetActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The skillset task is fetched here too, ahead of super.onCreate, so it exists before
        // prepare() can use it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Routed through the override below, which binds the list and then calls prepare().
        setContentView(R.layout.activity_champion_skillset);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        championSkillsetTask = GetChampionSkillsetTask_.getInstance_(this);
    }

    /**
     * Binds the views and the clicks, then calls prepare().
     */
    private void afterSetContentView_() {
        list = ((ListView) findViewById(R.id.champion_skillset_list));
        ((GetChampionSkillsetTask_) championSkillsetTask).afterSetContentView_();
        // Called after the list and the task's after-layout step, so prepare() can fill the bound
        // list.
        prepare();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView form repeats the binding and prepare(), so calling it twice runs the
        // setup twice.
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
        // Only below API level 5: the first Back press, repeat count 0, is sent to onBackPressed,
        // and super still handles the event.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ChampionSkillsetActivity_.IntentBuilder_ intent(Context context) {
        return new ChampionSkillsetActivity_.IntentBuilder_(context);
    }

    private<T >T cast_(Object object) {
        // Unchecked cast to whatever type the assigned field has; a mismatch throws
        // ClassCastException at the assignment, where it is caught.
        return ((T) object);
    }

    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            // champ and champId are read independently, so an intent may carry either, both or
            // neither; an absent one keeps its old value.
            if (extras_.containsKey("champ")) {
                try {
                    champ = cast_(extras_.get("champ"));
                } catch (ClassCastException e) {
                    Log.e("ChampionSkillsetActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
            if (extras_.containsKey("champId")) {
                try {
                    // champId is set from a String in the builder, so any other type stored under
                    // this key is logged and ignored.
                    champId = cast_(extras_.get("champId"));
                } catch (ClassCastException e) {
                    Log.e("ChampionSkillsetActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Picks up champ and champId from the new intent; keys it lacks leave the earlier values
        // in place.
        injectExtras_();
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, ChampionSkillsetActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public ChampionSkillsetActivity_.IntentBuilder_ flags(int flags) {
            // setFlags overwrites any flags given before.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK through flags()
            // before this call.
            context_.startActivity(intent_);
        }

        public ChampionSkillsetActivity_.IntentBuilder_ champ(ChampionGridItem champ) {
            intent_.putExtra("champ", champ);
            return this;
        }

        public ChampionSkillsetActivity_.IntentBuilder_ champId(String champId) {
            intent_.putExtra("champId", champId);
            return this;
        }

    }

}
