/*
 * Reads the requestUrl extra into the comments screen before its base onCreate runs, re-reads it
 * on setIntent, and offers a builder that puts requestUrl into an Intent aimed at this class. No
 * setContentView override is here, so no views are bound and no prepare() is called in this class.
 */
package com.torlenex.elohell.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.googlecode.androidannotations.api.SdkVersionHelper;

/**
 * Wires up CommentActivity: the requestUrl extra is read before super.onCreate, which sets the
 * layout itself and loads the page. Launch it through intent(context).
 */
public final class CommentActivity_
    extends CommentActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        // No setContentView call follows.
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first Back press is sent to onBackPressed by hand, and super still
        // gets the event.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static CommentActivity_.IntentBuilder_ intent(Context context) {
        return new CommentActivity_.IntentBuilder_(context);
    }

    private<T >T cast_(Object object) {
        // Unchecked cast; a requestUrl of another type throws ClassCastException at the
        // assignment, which is caught.
        return ((T) object);
    }

    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Without extras or the requestUrl key the field keeps its previous value, null on a fresh
        // start.
        if (extras_ != null) {
            if (extras_.containsKey("requestUrl")) {
                try {
                    requestUrl = cast_(extras_.get("requestUrl"));
                } catch (ClassCastException e) {
                    Log.e("CommentActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Takes requestUrl from the new intent when it carries one.
        injectExtras_();
    }

    public static class IntentBuilder_ {

        private Context context_;
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, CommentActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        public CommentActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            // Needs FLAG_ACTIVITY_NEW_TASK through flags() when the context is not an Activity.
            context_.startActivity(intent_);
        }

        public CommentActivity_.IntentBuilder_ requestUrl(String requestUrl) {
            intent_.putExtra("requestUrl", requestUrl);
            return this;
        }

    }

}
