/*
 * Decides whether the store version is newer than the installed one. Identical names, ignoring
 * case, mean no update; a store version whose digits parse as a positive number is compared
 * segment by segment, and otherwise the store release date is compared with the install's last
 * update time. Parse failures are caught and printed, and lead to false rather than an exception.
 */
package com.lorsaria.bigphotos.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lorsaria.bigphotos.utils.DateUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

class VersionComparator {
    static boolean isUpdateAvailable(Context context, PackageInfo packageInfo, String store_version, String release_date) {
        String currentVersion = packageInfo.versionName;
        // lastUpdateTime is in epoch milliseconds; it is turned into a string here and parsed back
        // in isNewerByDate.
        String installedDate = String.valueOf(packageInfo.lastUpdateTime);

        // This check needs versionName to be non-null.
        if (currentVersion.equalsIgnoreCase(store_version)) return false;


        return isNewerVersion(currentVersion, store_version, installedDate, release_date);
    }

    private static boolean isNewerVersion(String currentVersion, String store_version, String installedDate, String release_date) {

        // The dot is escaped because split takes a regular expression.
        String[] versionTokens = currentVersion.split("\\.");
        String[] serverVersionTokens = store_version.split("\\.");
        // The tokens are copied into LinkedLists because Arrays.asList lists are fixed-size and
        // padWithZeros adds to them.
        List<String> currentSegments = new LinkedList<>(Arrays.asList(versionTokens));
        List<String> storeSegments = new LinkedList<>(Arrays.asList(serverVersionTokens));

        boolean isSecondVersionGreaterIfAvailable = false;
        long appVersionNumberFromServer = 0;
        try {

            // Dots are dropped before parsing: "2.0.1" gives 201 and takes the segment path, while
            // "0", which handleResult sends for non-numeric text, gives 0 and takes the date path.
            appVersionNumberFromServer = Integer.parseInt(store_version.replace(".", ""));


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        if (appVersionNumberFromServer > 0) {
            return isNewerSegments(currentSegments, storeSegments);

        } else {

            // store version is not numeric, fall back to comparing dates
            isSecondVersionGreaterIfAvailable = isNewerByDate(installedDate, release_date);

        }


        return isSecondVersionGreaterIfAvailable;
    }

    private static boolean isNewerByDate(String installedDate, String release_date) {
        String currentInstalledDate = "";
        long releaseTime = 0;
        long installedTime = 0;
        try {
            // If the install time is not a number, the date text stays empty and the result is
            // false.
            currentInstalledDate = DateUtils.formatDate(Long.valueOf(installedDate));


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(currentInstalledDate)) {
            try {
                // A failure in either parse leaves that time at 0 before the comparison.
                installedTime = DateUtils.parseDate(currentInstalledDate);
                releaseTime = DateUtils.parseDate(release_date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (releaseTime > installedTime) {
                return true;
            } else {
                return false;
            }


        }
        return false;
    }

    private static boolean isNewerSegments(List<String> currentVersion, List<String> newVersion) {
        try {
            // A larger first store segment settles it at once, as with 2.0 against 1.9.
            if (Integer.parseInt(newVersion.get(0)) > Integer.parseInt(currentVersion.get(0))) {
                return true;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // pad the shorter version with zero segments before comparing
        try {

            // The shorter list gets a "0" for each segment it lacks, so both have the same count
            // before the segments are compared.
            if (currentVersion.size() > newVersion.size()) {
                padWithZeros(currentVersion, newVersion);
            } else if (currentVersion.size() < newVersion.size()) {
                padWithZeros(newVersion, currentVersion);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int firstInt = 0;
            int secondInt = 0;
            String stringInteger;
            // Segments are compared as numbers in turn, as in 1.10 against 1.9, and the first
            // segment that differs decides.
            for (int i = 0; i < currentVersion.size(); i++) {


                // A first segment that fails to parse leaves its value at 0.
                if (i == 0) {
                    try {
                        firstInt = Integer.parseInt(currentVersion.get(i));
                    } catch (Exception e) {

                    }
                    try {
                        secondInt = Integer.parseInt(newVersion.get(i));
                    } catch (Exception e) {

                    }
                } else {

                    try {
                        // A failed parse keeps the previous segment's value and moves on without
                        // stopping.
                        stringInteger = currentVersion.get(i);
                        firstInt = Integer.valueOf(stringInteger);
                    } catch (Exception e) {

                    }
                    try {
                        stringInteger = newVersion.get(i);
                        secondInt = Integer.valueOf(stringInteger);
                    } catch (Exception e) {

                    }
                }


                // Example: "2.1" against "2.1.1" pads the current list to 2, 1, 0, and the third
                // pass finds 0 less than 1 and returns true.
                if (firstInt < secondInt) {
                    return true;
                }
                if (firstInt > secondInt) {
                    return false;
                }


            }


            // All segments equal means no update.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Adds a "0" to the shorter list for each non-empty segment of the longer one that the shorter
     * lacks or has empty.
     */
    private static void padWithZeros(List<String> longer, List<String> shorter) {
        // Example: a longer list of 1, 2, 3 and a shorter list of 1 leave the shorter list as 1,
        // 0, 0.
        for (int i = 0; i < longer.size(); i++) {
            if ((i >= shorter.size() || shorter.get(i).isEmpty()) && !longer.get(i).isEmpty()) {
                shorter.add("0");
            }
        }
    }
}
