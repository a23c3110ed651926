/*
 * Runs GetSummonerRecentGamesTask's request off the UI thread and delivers its result through a
 * Handler. getInstance_ or rebind stores the context and assigns activity when the context is a
 * ProfileActivity, which the base doRequest needs. doRequest queues the base request on
 * BackgroundExecutor. The base then calls updateGUI, which this class overrides to post the base
 * updateGUI to handler_. A RuntimeException in either runnable is logged and dropped, so a failed
 * request leaves the screen unchanged.
 */
package com.torlenex.elohell.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torlenex.elohell.activities.ProfileActivity;
import com.googlecode.androidannotations.api.BackgroundExecutor;

public final class GetSummonerRecentGamesTask_ extends GetSummonerRecentGamesTask {
    private Context context_;
    /**
     * new Handler() binds to the Looper of the constructing thread. getInstance_ must therefore be
     * called on the UI thread for updateGUI to touch views safely.
     */
    private Handler handler_ = new Handler();

    private GetSummonerRecentGamesTask_(Context context) {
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
        // For any other context, activity keeps its previous value, which is null on a fresh
        // instance.
        if (context_ instanceof ProfileActivity) activity = (ProfileActivity) context_;
    }

    public static GetSummonerRecentGamesTask_ getInstance_(Context context) {
        return new GetSummonerRecentGamesTask_(context);
    }

    /**
     * Points an existing task at a new context, such as a recreated activity. handler_ is kept as
     * it is.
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
                    GetSummonerRecentGamesTask_.super.updateGUI();
                } catch (RuntimeException e) {
                    Log.e("GetSummonerRecentGamesTask_", "A runtime exception was thrown while executing code in a runnable", e);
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
                    GetSummonerRecentGamesTask_.super.doRequest(argvs);
                } catch (RuntimeException e) {
                    Log.e("GetSummonerRecentGamesTask_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }
}
