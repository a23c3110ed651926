/*
 * Creates a new WebserviceHandler each time getInstance_ is called, tied to the given context.
 * rebind swaps that context. findViewById casts the context to Activity, so it can only be used
 * while the handler holds an Activity.
 */
package com.torlenex.elohell.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class WebserviceHandler_ extends WebserviceHandler {


    private Context context_;

    private WebserviceHandler_(Context context) {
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
    }

    public void rebind(Context context) {
        // Replaces the stored context and runs init_ again against the new one.
        context_ = context;
        init_();
    }

    public static WebserviceHandler_ getInstance_(Context context) {
        return new WebserviceHandler_(context) ;
    }

}
