/*
 * Handles the second stage of the check: after the comparison or a failure, each outcome gets its
 * own method, and UpdateChecker implements these to forward a single result to the
 * UpdateResultListener passed along.
 */
package com.lorsaria.bigphotos.update;

import android.content.pm.PackageInfo;

interface UpdateStatusListener {
    void onUpdateAvailable(PackageInfo packageInfo, String store_version, String release_date, UpdateResultListener resultListener);

    void onUpToDate(PackageInfo packageInfo, String store_version, String release_date, UpdateResultListener resultListener);

    void onSkipped(PackageInfo packageInfo, UpdateResultListener resultListener);

    void onNetworkError(PackageInfo packageInfo, UpdateResultListener resultListener);

    void onUnpublished(PackageInfo packageInfo, UpdateResultListener resultListener);

    void onStoreError(PackageInfo packageInfo, UpdateResultListener resultListener);
}
