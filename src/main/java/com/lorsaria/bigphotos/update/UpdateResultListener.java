/*
 * Receives the final result of an update check: the store version, the release date and whether an
 * update is available.
 */
package com.lorsaria.bigphotos.update;

import android.content.pm.PackageInfo;

public interface UpdateResultListener {
    void onResult(PackageInfo packageInfo, String store_version, String release_date, boolean updateAvailable);
}
