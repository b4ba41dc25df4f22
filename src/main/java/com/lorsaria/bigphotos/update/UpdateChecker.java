/*
 * Runs an update check and turns its outcome into one onResult call on the caller's listener.
 * checkForUpdate starts a StoreVersionTask, and its callbacks arrive here; a version that was read
 * goes through VersionComparator, and each outcome is passed to the UpdateStatusListener methods,
 * which this same object implements. Failures report an empty version, a marker word in the
 * release-date slot and false, while a skipped check reports nothing.
 */
package com.lorsaria.bigphotos.update;

import android.content.Context;
import android.content.pm.PackageInfo;

public class UpdateChecker implements UpdateCallback, UpdateStatusListener {
    private UpdateCallback callback;
    private UpdateStatusListener delegate;
    private Context context;

    public UpdateChecker(Context context) {
        this.context = context;
        // Both fields point at this object, so both interfaces route to methods of this class.
        callback = this;
        delegate = this;
    }

    public void checkForUpdate(PackageInfo packageInfo, UpdateResultListener resultListener) {
        // A new task is made for each call because an AsyncTask can be executed only once; execute
        // is meant to be called from the main thread.
        new StoreVersionTask(callback, packageInfo, resultListener).execute();
    }

    @Override
    public void onVersionCompared(PackageInfo packageInfo, String store_version, String release_date, UpdateResultListener resultListener) {
        // Equal versions, or a store version that is not newer, go to onUpToDate, which still
        // reports the store values with false.
        if (VersionComparator.isUpdateAvailable(context, packageInfo, store_version, release_date)) {
            delegate.onUpdateAvailable(packageInfo, store_version, release_date, resultListener);
        } else {
            delegate.onUpToDate(packageInfo, store_version, release_date, resultListener);
        }
    }

    @Override
    public void notifySkipped(PackageInfo packageInfo, UpdateResultListener resultListener) {
        delegate.onSkipped(packageInfo, resultListener);
    }

    @Override
    public void notifyNetworkError(PackageInfo packageInfo, UpdateResultListener resultListener) {
        delegate.onNetworkError(packageInfo, resultListener);
    }

    @Override
    public void notifyUnpublished(PackageInfo packageInfo, UpdateResultListener resultListener) {
        delegate.onUnpublished(packageInfo, resultListener);
    }

    @Override
    public void notifyStoreError(PackageInfo packageInfo, UpdateResultListener resultListener) {
        delegate.onStoreError(packageInfo, resultListener);
    }


    @Override
    public void onUpdateAvailable(PackageInfo packageInfo, String store_version, String release_date, UpdateResultListener resultListener) {
        resultListener.onResult(packageInfo, store_version, release_date, true);
    }

    @Override
    public void onUpToDate(PackageInfo packageInfo, String store_version, String release_date, UpdateResultListener resultListener) {
        resultListener.onResult(packageInfo, store_version, release_date, false);
    }

    /**
     * Sends nothing, so the caller gets no onResult for a skipped check.
     */
    @Override
    public void onSkipped(PackageInfo packageInfo, UpdateResultListener resultListener) {

    }

    @Override
    public void onNetworkError(PackageInfo packageInfo, UpdateResultListener resultListener) {
        // The release-date argument carries the kind of failure here, so listeners must check it
        // before treating it as a date.
        resultListener.onResult(packageInfo, "", "NetworkError", false);
    }

    @Override
    public void onUnpublished(PackageInfo packageInfo, UpdateResultListener resultListener) {
        resultListener.onResult(packageInfo, "", "Unpublished", false);
    }

    @Override
    public void onStoreError(PackageInfo packageInfo, UpdateResultListener resultListener) {
        resultListener.onResult(packageInfo, "", "StoreError", false);
    }
}
