/*
 * Runs GetSummonerStatsTask's request off the UI thread and delivers its result through a Handler.
 * getInstance_ or rebind stores the context and assigns activity when the context is a
 * ProfileActivity, which the base doRequest requires. doRequest queues the base request on
 * BackgroundExecutor, and the base then calls updateGUI, which this class posts to handler_. A
 * RuntimeException in either runnable is only logged, so a failed request never reaches
 * setSummonerStats.
 */
package com.torlenex.elohell.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torlenex.elohell.activities.ProfileActivity;
import com.googlecode.androidannotations.api.BackgroundExecutor;

public final class GetSummonerStatsTask_ extends GetSummonerStatsTask {
    private Context context_;
    /**
     * Bound to the Looper of the thread that calls getInstance_. That must be the UI thread for
     * setSummonerStats to run there.
     */
    private Handler handler_ = new Handler();

    private GetSummonerStatsTask_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
        if (!(context_ instanceof Activity)) return;
    }

    public View findViewById(int id) {
        Activity activity_ = (Activity) context_;
        return activity_.findViewById(id);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity_ = (Activity) context_;
        }
        // Any other context leaves activity unchanged, null on a fresh instance.
        if (context_ instanceof ProfileActivity) activity = (ProfileActivity) context_;
    }

    public static GetSummonerStatsTask_ getInstance_(Context context) {
        return new GetSummonerStatsTask_(context);
    }

    /**
     * Re-targets the task at a new context without replacing handler_.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void updateGUI() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                try {
                    GetSummonerStatsTask_.super.updateGUI();
                } catch (RuntimeException e) {
                    Log.e("GetSummonerStatsTask_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public void doRequest(final String... argvs) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GetSummonerStatsTask_.super.doRequest(argvs);
                } catch (RuntimeException e) {
                    Log.e("GetSummonerStatsTask_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }
}
