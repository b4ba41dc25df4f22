/*
 * Runtime permission helpers plus one custom two-button dialog. Checks go through ContextCompat
 * and requests through ActivityCompat, and the rationale test looks only at the first permission
 * not yet granted. The dialog is held in a static field so dismissPermissionDialog can close it
 * later; showing a new one replaces that reference.
 */
package com.lorsaria.bigphotos.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorsaria.bigphotos.R;
import com.lorsaria.bigphotos.utils.logging.Logger;

public class PermissionUtils {

    private static Dialog permissionDialog;


    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The outcome arrives in the activity's onRequestPermissionsResult with this requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        //noinspection ActivityCompatRequestPermissions
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void showPermissionDialog(final Activity activity, String title, String
            subTitle, final View.OnClickListener allowListener, final View.OnClickListener skipListener) {
        permissionDialog = new Dialog(activity);
        permissionDialog.setContentView(R.layout.dialog_external_permisions);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = permissionDialog.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // This replaces the MATCH_PARENT width set above with 90% of the screen by integer
            // division; a screenWidth of 1080 gives 1080 - 108 = 972.
            lp.width = AppGlobals.screenWidth - AppGlobals.screenWidth / 10;
            window.setAttributes(lp);
        }
        TextView tvAllow = permissionDialog.findViewById(R.id.tvAllow);
        TextView tvSkip = permissionDialog.findViewById(R.id.tvSkip);
        TextView tvPermissionMsg = permissionDialog.findViewById(R.id.tvPermissionMsg);
        TextView tvPurposePermissionMsg = permissionDialog.findViewById(R.id.tvPurposePermissionMsg);
        tvPermissionMsg.setText(title);
        tvPurposePermissionMsg.setText(subTitle);
        // Back presses and outside touches do not close it; only the Allow and Skip buttons or
        // dismissPermissionDialog do.
        permissionDialog.setCancelable(false);
        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's listener runs; a null listener throws here
                // on click.
                permissionDialog.dismiss();
                allowListener.onClick(v);
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
                skipListener.onClick(v);
            }
        });
        permissionDialog.show();
    }

    public static void dismissPermissionDialog() {
        try {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            Logger.logError("hideDialogWhenDeniedPermission", "dismiss");
            // Cleared even when the dialog was not showing, so a second call only logs.
            permissionDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when every permission is granted or the array is empty.
     */
    private static String findFirstDeniedPermission(Context context, String[] permissions) {
        String deniedPermission = "";
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermission = permission;
                break;
            }
        }
        return deniedPermission;
    }

    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        boolean isRationaleRequired = false;
        // Before API 23 permissions are granted at install time, so the result stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = findFirstDeniedPermission(activity, permissions);
            if (!TextUtils.isEmpty(permission)) {
                // The first denied permission alone decides the result; other denied ones are not
                // checked.
                isRationaleRequired = activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        return isRationaleRequired;
    }
}
