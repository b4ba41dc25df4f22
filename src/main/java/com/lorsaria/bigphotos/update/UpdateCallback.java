/*
 * Receives the result of a store version lookup: one method for a version that was read and one
 * for each failure or skip, each carrying the package info and the listener to report to in the
 * end.
 */
package com.lorsaria.bigphotos.update;

import android.content.pm.PackageInfo;

public interface UpdateCallback {
    /**
     * store_version is "0" when the listed text did not parse as digits.
     */
    void onVersionCompared(PackageInfo packageInfo, String store_version, String release_date, UpdateResultListener resultListener);

    void notifySkipped(PackageInfo packageInfo, UpdateResultListener resultListener);

    void notifyNetworkError(PackageInfo packageInfo, UpdateResultListener resultListener);

    void notifyUnpublished(PackageInfo packageInfo, UpdateResultListener resultListener);

    void notifyStoreError(PackageInfo packageInfo, UpdateResultListener resultListener);


}
