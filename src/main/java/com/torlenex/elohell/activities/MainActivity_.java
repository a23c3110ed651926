/*
 * Subclass of MainActivity that fills in its dependencies and views and sends its button clicks to
 * the parent's handlers. onCreate sets app, prefs and the summoner data task first, then runs the
 * parent's onCreate, then loads the layout. Every setContentView overload then runs
 * afterSetContentView_, which looks up the views, attaches the listeners, lets the task bind
 * itself and calls prepare() last, so prepare() sees every field already set. The nested builder
 * makes an Intent aimed at this class and starts it from the context it was given.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.tasks.GetSummonerDataTask_;
import com.torlenex.elohell.tools.KWGallery;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.googlecode.androidannotations.api.SdkVersionHelper;

/**
 * Wires up MainActivity, the launcher: the application, preferences, the summoner search task,
 * the views and the clicks of its buttons. Launch it through intent(context).
 */
public final class MainActivity_
    extends MainActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that app, prefs and the task are already set when the
        // parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView below, so view binding and prepare() happen
        // here, with no separate step.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        app = ((ELOApplication) getApplication());
        prefs = new PreferencesHelper_(this);
        // The task comes from its own factory with this activity; its view binding waits until
        // afterSetContentView_, once the layout exists.
        getSummonerDataTask = GetSummonerDataTask_.getInstance_(this);
    }

    /**
     * Binds the views and the clicks, then calls prepare().
     */
    private void afterSetContentView_() {
        gallery = ((KWGallery) findViewById(R.id.main_gallery));
        searchET = ((EditText) findViewById(R.id.main_search_et));
        searchList = ((ListView) findViewById(R.id.main_search_list));
        searchBar = findViewById(R.id.main_search_bar);
        buttonsBar = findViewById(R.id.main_buttons_bar);
        // One variable is reused for each button lookup; an id missing from the layout leaves that
        // button without a listener instead of throwing.
        View view = null;
        view = findViewById(R.id.main_search_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    search();
                }

            }
            );
        }
        view = findViewById(R.id.main_profile_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showProfile();
                }

            }
            );
        }
        view = findViewById(R.id.main_champions_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showChampions();
                }

            }
            );
        }
        view = findViewById(R.id.main_settings_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showSettings();
                }

            }
            );
        }
        view = findViewById(R.id.main_comments_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showComments();
                }

            }
            );
        }
        view = findViewById(R.id.main_save_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    saveImage();
                }

            }
            );
        }
        ((GetSummonerDataTask_) getSummonerDataTask).afterSetContentView_();
        // Called last, after every field is bound and the task has bound itself.
        prepare();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload rebinds all fields and calls prepare() again, so setting the content twice
        // runs prepare() twice.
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
        // Below API level 5 the platform does not dispatch onBackPressed itself, so the first BACK
        // press (repeat count 0) is routed there by hand and key repeats are ignored.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        // The key event still reaches the parent, even after onBackPressed ran.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Typical use is intent(ctx).flags(f).start(), or get() to hand the Intent elsewhere.
     */
    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        /**
         * Kept only so that start() has something to launch from.
         */
        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, MainActivity_.class);
        }

        public Intent get() {
            // Returns the builder's own Intent, so later flags() calls also change the Intent
            // already handed out.
            return intent_;
        }

        public MainActivity_.IntentBuilder_ flags(int flags) {
            // setFlags replaces any earlier flags instead of adding to them, so the last flags()
            // call wins.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // When context_ is not an activity, Android requires FLAG_ACTIVITY_NEW_TASK to be set
            // through flags() first.
            context_.startActivity(intent_);
        }

    }

}
