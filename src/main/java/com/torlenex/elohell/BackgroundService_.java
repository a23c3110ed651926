/*
 * Subclass that assigns prefs before BackgroundService.onCreate reads it, and runs showNotif
 * through a Handler on the thread that created the service.
 */
package com.torlenex.elohell;

import android.os.Handler;
import android.util.Log;

import com.torlenex.elohell.tools.PreferencesHelper_;

public final class BackgroundService_
    extends BackgroundService
{


    private Handler handler_ = new Handler();
    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        prefs = new PreferencesHelper_(this);
    }

    @Override
    public void showNotif(final int newItem) {
        handler_.post(new Runnable() {


            public void run() {
                try {
                    // A runtime exception while building the notification is logged and swallowed,
                    // so the posted task does not propagate it.
                    BackgroundService_.super.showNotif(newItem);
                } catch (RuntimeException e) {
                    Log.e("BackgroundService_", "A runtime exception was thrown while executing code in a runnable", e);
                }

            }
        });
    }
}
