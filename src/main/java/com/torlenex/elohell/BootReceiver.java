/*
 * Starts the polling service for any broadcast this receiver gets; the intent's action is not
 * checked.
 */
package com.torlenex.elohell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, BackgroundService_.class));
    }

}
