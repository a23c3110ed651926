/*
 * Polls an image feed in the background and posts a notification counting images listed ahead of a
 * stored last link. onStartCommand schedules a Timer task at the interval chosen in preferences,
 * and each run calls fetchFromApi(0). The response arrives asynchronously in parsePage, which
 * filters the page's images into the images field. parsePage then either notifies, using the
 * position of the stored link, or requests the next lower page so the search continues across
 * pages. prefs must be assigned before onCreate runs, since onCreate reads it.
 */
package com.torlenex.elohell;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;
import com.torlenex.elohell.activities.MainActivity;
import com.torlenex.elohell.activities.MainActivity_;
import com.torlenex.elohell.tools.PreferencesHelper_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BackgroundService extends Service {

    PreferencesHelper_ prefs;
    /**
     * Images gathered over one search, in response order. It is reset only when page 0 is
     * requested, so later pages append and positions count across pages.
     */
    private LinkedList<String> images;
    public int current_page;
    public int max_page;
    private boolean first_page_fetched = false;
    private Timer timer = new Timer();
    private static final int NOTIFICATION_EX = 1;
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When the check-for-new setting is off, the service asks to stop as soon as it is
        // created.
        if (!prefs.checkNew().get()) {
            stopSelf();
        }
    }

    public int getInterval() {
        int interval = 0;
        // Maps the stored choice index 0 to 3 onto 3, 6, 12 or 24 hours; index 2, for example,
        // becomes case 3 and gives 12 hours. Any other index leaves 0.
        switch (prefs.interval().get() + 1) {
            case 1:
                interval = 3;
                break;
            case 2:
                interval = 6;
                break;
            case 3:
                interval = 12;
                break;
            case 4:
                interval = 24;
                break;
            default:
                break;
        }
        return interval;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The first run is immediate (delay 0), and the period is hours in milliseconds: 12 hours
        // gives 12*60*60*1000 = 43,200,000, and 24 hours gives 86,400,000, which still fits in an
        // int.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // This runs on the Timer's thread. Nothing is fetched until a last link has been
                // stored, since the search needs one to look for.
                String lastLink = prefs.lastLink().get();
                if (lastLink.length() > 0) {
                    fetchFromApi(0);
                    first_page_fetched = false;
                }

            }
        }, 0, getInterval() * 60 * 60 * 1000);
        // Asks the system to restart the service after it is killed, without promising another
        // onStartCommand call.
        return START_STICKY_COMPATIBILITY;
    }


    /**
     * newItem is the number of collected images ahead of the last link; 0 posts nothing.
     */
    public void showNotif(int newItem) {
        if (newItem > 0) {
            CharSequence tickerText = getString(R.string.new_images);
            int icon = R.drawable.status_bar_icon;
            long when = System.currentTimeMillis();
            Notification notification = new Notification(icon, tickerText, when);
            Context context = getApplicationContext();
            CharSequence contentTitle = getString(R.string.new_images);
            CharSequence contentText = getString(R.string.you_have) + newItem + getString(R.string.new_images_to_watch);
            Intent notificationIntent = new Intent(this, MainActivity_.class);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
            // Auto-cancel removes the notification once it is tapped, and the tap opens
            // MainActivity_.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Cancelling and then notifying under the same id leaves one notification carrying the
            // latest count.
            notificationManager.cancel(NOTIFICATION_EX);
            notificationManager.notify(NOTIFICATION_EX, notification);

        }

    }

    /**
     * Page 0 starts a new search and clears the collected images; any other page extends the
     * current search.
     */
    public void fetchFromApi(int page) {
        if (page == 0)
            images = new LinkedList<String>();

        AQuery aq = new AQuery(this);

        String url = MainActivity.FEED_URL + page;

        // AQuery calls back the method named "parsePage" on this object by reflection, so renaming
        // it or changing its (String, XmlDom, AjaxStatus) parameters breaks the callback.
        aq.ajax(url, XmlDom.class, this, "parsePage");
    }

    public void parsePage(String url, XmlDom xml, AjaxStatus status) {
        // A failed request brings no document; the next poll tries again.
        if (xml == null)
            return;
        List<XmlDom> entries = xml.tags("img");
        List<String> images = new ArrayList<String>();
        XmlDom page = null;
        // If several paging elements are present, the last one's values win. A current_page of 0
        // is read as the latest page.
        List<XmlDom> paging = xml.tags("paging");
        Iterator<XmlDom> iterator = paging.iterator();
        while (iterator.hasNext()) {
            page = iterator.next();
            max_page = Integer.parseInt(page.text("latest_page"));
            current_page = Integer.parseInt(page.text("current_page"));
            if (current_page == 0) {
                current_page = max_page;
            }
        }
        iterator = entries.iterator();
        while (iterator.hasNext()) {
            XmlDom entry = iterator.next();
            String img = entry.text("link");
            String source = entry.text("source");
            String width = entry.text("width");
            String height = entry.text("height");
            String size = entry.text("size");
            int widthInt = 0;
            int heightInt = 0;
            int sizeInt = 0;
            // The three numbers are parsed in order inside one try, so a failure leaves that value
            // and the ones after it at 0. A missing size, for instance, gives 0 and passes the
            // size limit.
            try {
                widthInt = Integer.parseInt(width);
                heightInt = Integer.parseInt(height);
                sizeInt = Integer.parseInt(size);

            } catch (Exception e) {
            }
            // skip GIFs on pre-Honeycomb devices, oversized images and foreign sources
            if (source.contains("gif") && Build.VERSION.SDK_INT < (Build.VERSION_CODES.HONEYCOMB)) {
            } else {
                // Example: a 1920x1080 image of 900,000 with an accepted source is kept, while one
                // 2048 pixels wide is dropped.
                if (widthInt < 2048 && heightInt < 2048) {
                    if (sizeInt < 1500000) {
                        if (source.contains("kwejk.pl") | source.contains("yt:")) {
                            images.add(img);
                        }

                    }

                }

            }


        }
        // Merges this page's kept images into the field; the local list of the same name shadows
        // the field above.
        this.images.addAll(images);
        String lastLink = prefs.lastLink().get();
        // indexOf gives how many collected images come before the last link: at position 3,
        // showNotif(3) reports three, and at 0 nothing is shown.
        if (this.images.contains(lastLink)) {
            showNotif(this.images.indexOf(lastLink));
        } else {
            // current_page is 0 here only when the paging data left it so, for example when there
            // was no paging element after an earlier search had counted down to 0. The search then
            // restarts from max_page.
            if (current_page == 0) {
                fetchFromApi(max_page);
            } else {
                // The first response is the latest page, so each response moves one page lower,
                // and the search ends after page 1.
                if (current_page == max_page && !first_page_fetched) {
                    first_page_fetched = true;

                }
                // Example: a response for page 5 without the link requests page 4. A response for
                // page 1 drops current_page to 0, and the search stops without notifying.
                current_page = current_page - 1;
                if (current_page > 0)
                    fetchFromApi(current_page);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer discards the scheduled runs, so polling ends with the service.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();

    }


}
