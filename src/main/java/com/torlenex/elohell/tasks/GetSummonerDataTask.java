/*
 * Looks up a summoner by name in a region on the remote API and delivers the parsed Summoner to
 * ProfileActivity or MainActivity. doRequest URL-encodes the name, picks the region from the
 * activity's preferences unless argvs overrides it, requests the summoner path, and then calls
 * updateGUI. updateGUI picks the callback from the runtime type of activity, so the same task
 * serves both screens.
 */
package com.torlenex.elohell.tasks;

import android.app.Activity;

import com.torlenex.elohell.activities.MainActivity;
import com.torlenex.elohell.activities.ProfileActivity;
import com.torlenex.elohell.models.Summoner;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

@EBean
public class GetSummonerDataTask implements MetaTask {
    Activity activity;
    static final String GET_METHOD = "/summoner/";

    private Summoner result;

    @Override
    public void doRequest(String... argvs) {
        // argvs must hold a name and a second slot, the region, which may be null; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        String tempName = argvs[0];
        String name = "";
        try {
            // URLEncoder uses form encoding, which turns spaces into +, so each + is rewritten to
            // %20 for the path: "Foo Bar" becomes "Foo%20Bar".
            name = URLEncoder.encode(tempName, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the activity is still called back, with result still null on
            // a first run, and no request is made.
            updateGUI();
            return;
        }

        String region = "";
        // An activity of any other type gets no preference lookup, so region stays empty unless
        // argvs[1] supplies one, and the path would then contain an empty region segment.
        if (activity instanceof ProfileActivity) {
            region = ((ProfileActivity) activity).prefs.region().get();
        }
        else if (activity instanceof MainActivity) {
            region = ((MainActivity) activity).prefs.region().get();
        }
        // An explicit region argument takes precedence over the stored preference.
        if (argvs[1] != null) {
            region = argvs[1];
        }
        // The region is lowercased before it goes into the path, so "EUW" becomes "euw".
        region = region.toLowerCase();

        // preparing request parameters
        HashMap<String, String> params = new HashMap<>();
        result = new WebserviceHandler<Summoner>().getAndParse(this.activity, new GetRequest("http://api.elophant.com/v2/" + region + GET_METHOD + name + "?key=YOUR_API_KEY", params, false), new Summoner());
        updateGUI();
    }

    @Override
    public void updateGUI() {
        // An activity that is neither ProfileActivity nor MainActivity gets no callback, and the
        // result is dropped.
        if (activity instanceof ProfileActivity) {
            ((ProfileActivity) activity).setSummonerData(result);
        }
        else if (activity instanceof MainActivity) {
            ((MainActivity) activity).changeAdapterAfterSearch(result);
        }
    }
}
