/*
 * Looks up the app's store listing on a background thread, reads the listed version and update
 * date from the page, and reports the outcome to an UpdateCallback on the main thread.
 * fetchStoreStatus fills the storeVersion and storeUpdateDate fields and returns a status code,
 * and handleResult then reads those fields and calls the callback method that matches the code.
 * The fields are written in the background step and read only afterwards, so the two steps must
 * run in that order, which AsyncTask provides.
 */
package com.lorsaria.bigphotos.update;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.lorsaria.bigphotos.utils.DateUtils;

import java.io.IOException;
import java.net.UnknownHostException;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class StoreVersionTask extends AsyncTask<String, Void, Integer> {
    /**
     * Status codes passed from fetchStoreStatus to handleResult, which maps each code to one
     * callback method.
     */
    private final int statusSuccess = 0;
    private final int statusSkipped = 1;
    private final int statusNetworkError = 2;
    private final int statusUnpublished = 3;
    private final int statusStoreError = 4;
    private UpdateCallback callback;
    private String storeVersion;
    private String storeUpdateDate;
    private PackageInfo packageInfo;
    private UpdateResultListener resultListener;


    public StoreVersionTask(UpdateCallback callback, PackageInfo packageInfo, UpdateResultListener resultListener) {
        this.callback = callback;
        this.packageInfo = packageInfo;
        this.resultListener = resultListener;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        return fetchStoreStatus(strings);
    }

    protected Integer fetchStoreStatus(String... params) {
        Integer status = statusSuccess;
        try {
            // The base address comes from the bigphotos.storeUrl system property when it is set,
            // or else from the default store address, and the package name is appended as the id
            // query.
            Document doc = Jsoup
                    .connect(System.getProperty("bigphotos.storeUrl", "https://play.google.com/") + "store/apps/details?id=" + packageInfo.packageName)
                    .get();

            Elements versionElements = doc.getElementsByTag("div");
            // One-element arrays let the lambda below write its results out, because locals
            // captured by a lambda must be effectively final.
            final Element[] updateElement = new Element[1];
            final Element[] versionElement = new Element[1];
            final int[] labelsFound = {0};


            // Collection streams need API 24 (N), so older devices use a plain loop that stops
            // once both labels have been seen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                for (Element e1 : versionElements) {

                    // A label matches when the div's whole text equals it, ignoring case; the
                    // parent is kept because the value sits in a span beside the label.
                    if (e1.text().equalsIgnoreCase("updated")) {
                        updateElement[0] = e1.parent();
                        labelsFound[0]++;
                    }

                    if (e1.text().equalsIgnoreCase("current version")) {
                        versionElement[0] = e1.parent();
                        labelsFound[0]++;
                    }

                    if (labelsFound[0] == 2) {
                        break;
                    }
                }
            } else {
                // The return leaves only the current element's lambda, so every div is examined on
                // this path.
                versionElements.parallelStream().forEach(e1 -> {

                    if (e1.text().equalsIgnoreCase("updated")) {
                        updateElement[0] = e1.parent();
                        labelsFound[0]++;
                    }

                    if (e1.text().equalsIgnoreCase("current version")) {
                        versionElement[0] = e1.parent();
                        labelsFound[0]++;
                    }

                    if (labelsFound[0] == 2) {
                        return;
                    }


                });
            }


            // A missing label, or a label whose parent has no span, leaves that text null.
            Element updateSpan = updateElement[0] == null ? null : updateElement[0].getElementsByTag("span").first();
            String updateDateText = updateSpan == null ? null : updateSpan.text();

            Element versionSpan = versionElement[0] == null ? null : versionElement[0].getElementsByTag("span").first();
            String versionText = versionSpan == null ? null : versionSpan.text();


            // Each field is set only when its text was found, so a missing value leaves the field
            // as it was.
            if (updateDateText != null) {
                storeUpdateDate = DateUtils.formatDateText(updateDateText);
            }
            if (versionText != null) {
                storeVersion = versionText;
            }
            // This reduces to three outcomes: a version with a date gives success, a version
            // without a date gives a store error, and no version gives unpublished.
            status = (storeVersion != null) ? (storeUpdateDate == null) ? statusStoreError :
                    (storeUpdateDate != null) ? statusSuccess :
                            (storeVersion != null) ? (isVersionFormat(storeVersion)) ?
                                    statusSuccess : statusStoreError : statusSuccess
                    : statusUnpublished;
        } catch (UnknownHostException e) {
            // A failed host lookup, as when offline, counts as a network error; this clause must
            // stay ahead of the IOException one, which would otherwise take it.
            status = statusNetworkError;
        } catch (HttpStatusException e) {
            // An HTTP error status, such as a missing listing page, is treated as unpublished.
            status = statusUnpublished;
        } catch (IOException e) {
            status = statusNetworkError;
        }
        return status;
    }

    @Override
    protected void onPostExecute(Integer status) {
        // onPostExecute runs on the main thread, so every callback below runs there too.
        handleResult(status);
    }

    protected void handleResult(Integer status) {
        if (status == statusSuccess) {
            if (!TextUtils.isEmpty(storeVersion)) {
                try {
                    // The parse only checks the digits: "1.2.3" becomes "123" and is passed on as
                    // given, while text such as a word fails and "0" is sent instead; an empty or
                    // null version also sends "0".
                    Integer.parseInt(storeVersion.replace(".", ""));
                    callback.onVersionCompared(packageInfo, storeVersion, storeUpdateDate, resultListener);
                } catch (NumberFormatException e) {
                    callback.onVersionCompared(packageInfo, "0", storeUpdateDate, resultListener);
                }
            } else {
                callback.onVersionCompared(packageInfo, "0", storeUpdateDate, resultListener);
            }
        } else if (status == statusNetworkError) {
            callback.notifyNetworkError(packageInfo, resultListener);
        } else if (status == statusSkipped) {
            callback.notifySkipped(packageInfo, resultListener);
        } else if (status == statusUnpublished) {
            callback.notifyUnpublished(packageInfo, resultListener);
        } else if (status == statusStoreError) {
            callback.notifyStoreError(packageInfo, resultListener);
        }
    }

    private boolean isVersionFormat(String storeVersion) {
        // Matches exactly five characters with a digit in the middle, so "1.2.3" matches and
        // "1.20.3" does not.
        return storeVersion.matches("..[0-9]..");
    }
}
