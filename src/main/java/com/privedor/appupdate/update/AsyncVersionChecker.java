/*
 * Fetches the store page for the first package name on a background thread with Jsoup and returns
 * the text of its div.version elements. A page without such an element yields an empty string.
 */
package com.privedor.appupdate.update;

import android.os.AsyncTask;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;

/**
 * Reads an app's version from its store page, at the address the system property store.url gives
 * (as DataRepo does). The result is the version, Enums.Error.NotFoundApp when the store does not
 * list the app, or null when the page could not be read.
 */
public class AsyncVersionChecker extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... packageNames) {
        String url = System.getProperty("store.url", "https://play.google.com/store/apps/details")
                + "?id=" + packageNames[0] + "&hl=en";
        try {
            return Jsoup.connect(url).timeout(6000).get().select("div.version").text();
        } catch (HttpStatusException e) {
            // Only a 404 becomes NotFoundApp; other HTTP errors return null, as do timeouts past
            // 6000 ms in the catch below.
            return e.getStatusCode() == 404 ? Enums.Error.NotFoundApp.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
