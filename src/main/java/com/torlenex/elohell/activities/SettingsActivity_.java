/*
 * Subclass of SettingsActivity that sets its application and preferences, binds its views and
 * routes seven button clicks to the parent's handlers. onCreate sets the dependencies before the
 * parent's onCreate and loads the layout afterwards. Each setContentView overload then runs
 * afterSetContentView_, which fills the view fields, attaches the listeners and calls prepare()
 * last. The on and off buttons and the two GIF buttons are stored as fields and also get
 * listeners. The like, vote and invite buttons only get listeners. The nested builder launches
 * this activity from a given context.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.googlecode.androidannotations.api.SdkVersionHelper;

/**
 * Wires up SettingsActivity: the application, preferences, the views and the clicks of its
 * buttons. Launch it through intent(context).
 */
public final class SettingsActivity_
    extends SettingsActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that app and prefs exist when the parent's onCreate reads
        // them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView, which binds the fields and calls prepare().
        setContentView(R.layout.activity_settings);
    }

    private void init_(Bundle savedInstanceState) {
        app = ((ELOApplication) getApplication());
        // Unlike the main screen, no background task is made here. Only the application and
        // preferences are injected.
        prefs = new PreferencesHelper_(this);
    }

    /**
     * Binds the views and the clicks, then calls prepare().
     */
    private void afterSetContentView_() {
        seek = ((SeekBar) findViewById(R.id.settings_interval_seek));
        on = ((Button) findViewById(R.id.settings_on));
        off = ((Button) findViewById(R.id.settings_off));
        bGifOn = ((Button) findViewById(R.id.settings_gif_on));
        bGifOff = ((Button) findViewById(R.id.settings_gif_off));
        summonerNameEt = ((EditText) findViewById(R.id.settings_summoner_name));
        mRegion = ((Spinner) findViewById(R.id.settings_region_spinner));
        controlsContainer = ((LinearLayout) findViewById(R.id.settings_controls_container));
        // Each button is looked up again for its listener. A button missing from the layout is
        // skipped instead of raising an exception.
        View view = null;
        view = findViewById(R.id.settings_on);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    on();
                }

            }
            );
        }
        view = findViewById(R.id.settings_off);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    off();
                }

            }
            );
        }
        view = findViewById(R.id.settings_gif_on);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gifOn();
                }

            }
            );
        }
        view = findViewById(R.id.settings_gif_off);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gifOff();
                }

            }
            );
        }
        // These three buttons are not stored in any field. They exist only as click targets for
        // like(), vote() and invite().
        view = findViewById(R.id.settings_like);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    like();
                }

            }
            );
        }
        view = findViewById(R.id.settings_vote);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    vote();
                }

            }
            );
        }
        view = findViewById(R.id.settings_invite);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    invite();
                }

            }
            );
        }
        // prepare() runs once seek, the buttons, summonerNameEt, mRegion and controlsContainer are
        // all bound. It can therefore read preferences straight into them.
        prepare();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload rebinds every field and calls prepare() again, so setting the content a
        // second time repeats prepare().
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
        // Before API level 5 the platform has no onBackPressed dispatch, so the first BACK press
        // (repeat count 0) is forwarded by hand.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        // The parent still receives the key event in every case.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Use it as intent(ctx).start(), adding flags(f) first when needed.
     */
    public static SettingsActivity_.IntentBuilder_ intent(Context context) {
        return new SettingsActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        /**
         * Held only for start().
         */
        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, SettingsActivity_.class);
        }

        public Intent get() {
            // Hands out the builder's live Intent rather than a separate one.
            return intent_;
        }

        public SettingsActivity_.IntentBuilder_ flags(int flags) {
            // Replaces earlier flags rather than combining with them.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // From a non-activity context, Android needs FLAG_ACTIVITY_NEW_TASK set through
            // flags() before this call.
            context_.startActivity(intent_);
        }

    }

}
