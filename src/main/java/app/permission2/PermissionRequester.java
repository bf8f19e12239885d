/*
 * Asks the host activity for one runtime permission at a time, either through the system prompt or
 * through a ResultDialog whose confirm button calls back into onConfirm. requestWithRationale
 * stores the permission, request code and rationale flag in fields, so onConfirm acts on the most
 * recent request. With the flag set, confirming opens the app's system settings page instead of
 * prompting again.
 */
package app.permission2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalsania.main.base.utils.AppUtils;

import compat.ColorCompat;

import dialog.ConfirmListener;
import dialog.ResultDialog;

import app.runtime.ActivityCompatHelper;

@Deprecated
public final class PermissionRequester implements ConfirmListener {
    public Activity activity;
    public String permission;
    public int requestCode;
    public boolean showRationale;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (showRationale) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // The settings screen is started for a result with the same request code, so the
            // activity can tell when the user returns.
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        String permission = this.permission;
        int requestCode = this.requestCode;
        // Without the flag, confirming prompts again only if the permission is still missing and
        // the system reports that a rationale is due; otherwise nothing happens.
        if (ColorCompat.checkSelfPermission(activity, permission) != 0) {
            Activity activity = this.activity;
            int state = ActivityCompatHelper.STATE;
            if (ActivityCompatHelper.ActivityCompatApi23.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompatHelper.requestPermissions(this.activity, new String[]{permission}, requestCode);
            }
        }
    }

    public final void requestWithRationale(String permission, int requestCode, int iconRes, String title, String message, boolean showRationale) {
        this.requestCode = requestCode;
        this.permission = permission;
        this.showRationale = showRationale;
        // If the permission is already granted, nothing happens. With the flag the dialog comes
        // first; without it the dialog appears only when a rationale is due, and the bare system
        // prompt is used in every other case.
        if (ColorCompat.checkSelfPermission(activity, permission) != 0) {
            if (showRationale) {
                new ResultDialog(activity, this).showDialog(AppUtils.getDrawableCompat(activity, iconRes), title, message);
            } else {
                int state = ActivityCompatHelper.STATE;
                if (ActivityCompatHelper.ActivityCompatApi23.shouldShowRequestPermissionRationale(activity, permission)) {
                    new ResultDialog(activity, this).showDialog(AppUtils.getDrawableCompat(activity, iconRes), title, message);
                } else {
                    ActivityCompatHelper.requestPermissions(activity, new String[]{permission}, requestCode);
                }
            }
        }
    }

    public final boolean isPermissionGranted(String permission) {
        // 0 is PERMISSION_GRANTED.
        return ColorCompat.checkSelfPermission(activity, permission) == 0;
    }
}
