/*
 * Sets up the tutorial screen around its layout. onCreate runs the base onCreate and sets the
 * layout. Each setContentView form binds the five hide images, makes a tap on any of them call
 * exit() and then calls prepare(). The builder makes a plain Intent aimed at this class, since the
 * screen takes no extras.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlenex.elohell.R;
import com.googlecode.androidannotations.api.SdkVersionHelper;

/**
 * Wires up InfoActivity: the five tutorial images, each of which exits on a tap. Launch it through
 * intent(context).
 */
public final class InfoActivity_
    extends InfoActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No extras or helpers are needed, so the base onCreate runs first and the layout follows.
        super.onCreate(savedInstanceState);
        // Passes through the override below, which binds the images and calls prepare().
        setContentView(R.layout.activity_info);
    }

    /**
     * Binds the views and the clicks, then calls prepare().
     */
    private void afterSetContentView_() {
        // These lookups return null for an id the layout lacks; the click wiring below checks each
        // id again before using it.
        hide1 = ((ImageView) findViewById(R.id.info_hide1));
        hide2 = ((ImageView) findViewById(R.id.info_hide2));
        hide3 = ((ImageView) findViewById(R.id.info_hide3));
        hide4 = ((ImageView) findViewById(R.id.info_hide4));
        hide5 = ((ImageView) findViewById(R.id.info_hide5));
        // One variable is reused for the five lookups; each view gets its listener before the next
        // lookup replaces it.
        View view = null;
        view = findViewById(R.id.info_hide1);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each of the five images leads to the same exit(), so tapping any one of them
                    // has the same effect.
                    exit();
                }

            }
            );
        }
        view = findViewById(R.id.info_hide2);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    exit();
                }

            }
            );
        }
        view = findViewById(R.id.info_hide3);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    exit();
                }

            }
            );
        }
        view = findViewById(R.id.info_hide4);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    exit();
                }

            }
            );
        }
        view = findViewById(R.id.info_hide5);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    exit();
                }

            }
            );
        }
        // Runs after all five images and their listeners are in place.
        prepare();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form rebinds, sets fresh listeners and calls prepare() again.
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
        // Below API level 5 the first Back press is sent to onBackPressed by hand, and the event
        // still goes to super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static InfoActivity_.IntentBuilder_ intent(Context context) {
        return new InfoActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, InfoActivity_.class);
        }

        public Intent get() {
            // Returns the builder's own Intent, so later flags() calls still change it.
            return intent_;
        }

        public InfoActivity_.IntentBuilder_ flags(int flags) {
            // setFlags replaces any earlier flags.
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // Needs FLAG_ACTIVITY_NEW_TASK through flags() when the context is not an Activity.
            context_.startActivity(intent_);
        }

    }

}
