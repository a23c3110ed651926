/*
 * Wraps GetChampionDetailsTask so that the web request runs on BackgroundExecutor and
 * setChampionDetails runs through a Handler. getInstance_ constructs the object and binds activity
 * from the Context; rebind repeats that binding for a new Context. The base doRequest ends by
 * calling updateGUI, and this class overrides it to post super.updateGUI to handler_, so the
 * request and the GUI callback run on different threads in that order.
 */
package com.torlenex.elohell.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torlenex.elohell.activities.ChampionDetailsActivity;
import com.googlecode.androidannotations.api.BackgroundExecutor;

public final class GetChampionDetailsTask_
    extends GetChampionDetailsTask
{

    private Context context_;
    /**
     * The Handler is tied to the constructing thread's Looper, so instances must be created on a
     * thread that has one, normally the main thread.
     */
    private Handler handler_ = new Handler();

    private GetChampionDetailsTask_(Context context) {
        context_ = context;
        init_();
    }

    public void afterSetContentView_() {
        {
            if (!(context_ instanceof Activity)) {
                return ;
            }
        }
    }

    /**
     * Casts the Context without checking it, so a Context that is not an Activity throws
     * ClassCastException.
     */
    public View findViewById(int id) {
        Activity activity_ = ((Activity) context_);
        return activity_.findViewById(id);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            Activity activity_ = ((Activity) context_);
        }
        {
            // Only a ChampionDetailsActivity is bound; any other Context leaves activity as it
            // was, null on first construction, and the later callback then throws and is logged.
            if (context_ instanceof ChampionDetailsActivity) {
                activity = ((ChampionDetailsActivity) context_);
            }
        }
    }

    public static GetChampionDetailsTask_ getInstance_(Context context) {
        return new GetChampionDetailsTask_(context);
    }

    /**
     * Keeps the old activity when the new Context is not a ChampionDetailsActivity.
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
                // Failures inside setChampionDetails are logged and swallowed here, so they do not
                // crash the Looper thread.
                try {
                    GetChampionDetailsTask_ .super.updateGUI();
                } catch (RuntimeException e) {
                    Log.e("GetChampionDetailsTask_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

    @Override
    public void doRequest(final  String[] argvs) {
        BackgroundExecutor.execute(new Runnable() {


            @Override
            public void run() {
                // An exception thrown during the request is logged and stops the chain, so
                // updateGUI is never posted and the activity keeps its previous state.
                try {
                    GetChampionDetailsTask_ .super.doRequest(argvs);
                } catch (RuntimeException e) {
                    Log.e("GetChampionDetailsTask_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

}
