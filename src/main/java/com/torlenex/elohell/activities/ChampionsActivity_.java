/*
 * Sets up the champion grid screen around its layout. onCreate takes the application object and
 * reads the searchStringExt extra, runs the base onCreate, then sets the layout. Each
 * setContentView form binds the progress bar, grid and search field, hooks the search button to
 * onClickSearchButton() and calls prepare(). setIntent re-reads the extra, and the nested builder
 * puts it into an Intent aimed at this class.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.googlecode.androidannotations.api.SdkVersionHelper;

/**
 * Wires up ChampionsActivity: the application, the search extra, the views and the search button.
 * Launch it through intent(context).
 */
public final class ChampionsActivity_
    extends ChampionsActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application and the search extra are set before super.onCreate, so both are ready
        // for the base onCreate and for prepare().
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Goes through the override below, which binds the views and calls prepare().
        setContentView(R.layout.activity_champions);
    }

    private void init_(Bundle savedInstanceState) {
        // The cast holds only if the manifest names ELOApplication as the application class;
        // otherwise it throws ClassCastException here.
        app = ((ELOApplication) getApplication());
        injectExtras_();
    }

    /**
     * Binds the views and the clicks, then calls prepare().
     */
    private void afterSetContentView_() {
        progress = ((ProgressBar) findViewById(R.id.champions_progress));
        grid = ((GridView) findViewById(R.id.champions_grid));
        searchET = ((EditText) findViewById(R.id.champions_search_et));
        View view = findViewById(R.id.champions_search_button);
        // If the layout has no search button, no listener is set and the screen still starts.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClickSearchButton();
                }

            }
            );
        }
        // Called last, once the grid, progress bar, search field and button are bound.
        prepare();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form rebinds, sets a fresh listener and calls prepare() again.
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
        // Below API level 5 the first Back press is sent to onBackPressed by hand; the event is
        // still passed to super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ChampionsActivity_.IntentBuilder_ intent(Context context) {
        return new ChampionsActivity_.IntentBuilder_(context);
    }

    private<T >T cast_(Object object) {
        // Unchecked cast; a searchStringExt that is not a String fails at the assignment below and
        // is caught there.
        return ((T) object);
    }

    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // No extras or no searchStringExt key leaves the field at its previous value, null on a
        // fresh start.
        if (extras_ != null) {
            if (extras_.containsKey("searchStringExt")) {
                try {
                    searchStringExt = cast_(extras_.get("searchStringExt"));
                } catch (ClassCastException e) {
                    Log.e("ChampionsActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads searchStringExt so the field follows the new intent when it carries that key.
        injectExtras_();
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, ChampionsActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public ChampionsActivity_.IntentBuilder_ flags(int flags) {
            // Replaces all flags set earlier.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // Needs FLAG_ACTIVITY_NEW_TASK through flags() when the context is not an Activity.
            context_.startActivity(intent_);
        }

        public ChampionsActivity_.IntentBuilder_ searchStringExt(String searchStringExt) {
            intent_.putExtra("searchStringExt", searchStringExt);
            return this;
        }

    }

}
