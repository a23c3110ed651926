/*
 * Provides one shared ProDatabaseQueryHelper for the whole process. The first call to getInstance_
 * builds it and gives it a PreferencesHelper_. Every later call returns that same object and
 * ignores its context argument.
 */
package com.torlenex.elohell.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ProDatabaseQueryHelper_
    extends ProDatabaseQueryHelper
{

    private Context context_;
    private static ProDatabaseQueryHelper_ instance_;

    private ProDatabaseQueryHelper_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
        if (!(context_ instanceof Activity)) {
        }
    }

    public View findViewById(int id) {
        Activity activity_ = ((Activity) context_);
        return activity_.findViewById(id);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity = ((Activity) context_);
        }
        // Fills the prefs field that the parent class declares, from the same context the instance
        // was created with.
        prefs = new PreferencesHelper_(context_);
    }

    public void rebind(Context context) {
    }

    public static ProDatabaseQueryHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            // Uses the application context, so the long-lived singleton does not hold on to
            // whichever Activity asked for it first.
            instance_ = new ProDatabaseQueryHelper_(context.getApplicationContext());
        }
        return instance_;
    }

}
