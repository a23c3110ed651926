/*
 * Binds a GetSummonerTeamsTask to a context and delivers its result through a Handler.
 * getInstance_ or rebind assigns activity when the context is a ProfileActivity. Only updateGUI is
 * overridden, to post the base updateGUI to handler_ and log any RuntimeException. doRequest is
 * not overridden, so the request runs on whichever thread calls it and blocks that thread until
 * the reply is parsed.
 */
package com.torlenex.elohell.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torlenex.elohell.activities.ProfileActivity;

public final class GetSummonerTeamsTask_ extends GetSummonerTeamsTask {
    private Context context_;
    /**
     * Tied to the Looper of the thread calling getInstance_, where setSummonerTeams will run.
     */
    private Handler handler_ = new Handler();

    private GetSummonerTeamsTask_(Context context) {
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

    public static GetSummonerTeamsTask_ getInstance_(Context context) {
        return new GetSummonerTeamsTask_(context);
    }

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
                    GetSummonerTeamsTask_.super.updateGUI();
                } catch (RuntimeException e) {
                    Log.e("GetSummonerTeamsTask_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }
}
