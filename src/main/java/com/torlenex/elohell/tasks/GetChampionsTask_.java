/*
 * Wraps GetChampionsTask so that the champion list request runs on BackgroundExecutor and
 * setChampions runs through a Handler. getInstance_ constructs the object and binds activity from
 * the Context, and rebind rebinds it for a new Context. The base doRequest calls updateGUI, which
 * dispatches to this class's override, and that override posts super.updateGUI to handler_, so the
 * result reaches the ELOApplication on the thread that created this instance.
 */
package com.torlenex.elohell.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torlenex.elohell.ELOApplication;
import com.googlecode.androidannotations.api.BackgroundExecutor;

public final class GetChampionsTask_
    extends GetChampionsTask
{

    private Context context_;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so getInstance_ must
     * be called from a thread that has one, normally the main thread.
     */
    private Handler handler_ = new Handler();

    private GetChampionsTask_(Context context) {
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
     * Casts the Context to Activity without a check and throws ClassCastException for any other
     * Context.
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
            // Unlike the other tasks, this binds only when the Context is an ELOApplication; any
            // other Context leaves activity null on a fresh instance, and the later setChampions
            // call then fails and is logged.
            if (context_ instanceof ELOApplication) {
                activity = ((ELOApplication) context_);
            }
        }
    }

    public static GetChampionsTask_ getInstance_(Context context) {
        return new GetChampionsTask_(context);
    }

    /**
     * Rebinding to a Context that is not an ELOApplication keeps the earlier binding.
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
                // Exceptions from setChampions are logged and not rethrown, so they cannot crash
                // the Looper thread.
                try {
                    GetChampionsTask_ .super.updateGUI();
                } catch (RuntimeException e) {
                    Log.e("GetChampionsTask_", "A runtime exception was thrown while executing code in a runnable", e);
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
                // argvs is passed through only to satisfy the signature; an exception from the
                // request itself is logged and no update is posted.
                try {
                    GetChampionsTask_ .super.doRequest(argvs);
                } catch (RuntimeException e) {
                    Log.e("GetChampionsTask_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        }
        );
    }

}
