package in.pelravex.common.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.utils.CommonUtil;

/**
 * Class responsible for storing data flow flags
 *
 */
@Keep
public final class FlowDataPref {

    private static final String TAG = "FlowDataPref";

    private static final boolean DBG = false;

    /**
     * Null when the constructor lookup failed. Getters then return a fixed fallback without
     * reading anything, and every save is silently dropped.
     */
    private SharedPreferences pref = null;

    public static final FlowDataPrefCompanion Companion = new FlowDataPrefCompanion();

    public FlowDataPref(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            // Mode 0 is Context.MODE_PRIVATE, and the file name is encoded the same way as the
            // keys. A StackOverflowError is caught so construction never fails; pref then stays
            // null.
            this.pref = context.getSharedPreferences(
                    CommonUtil.getBase64Encode("mobile-risk-manager-pref-name-flow-data"), 0);
        } catch (StackOverflowError e) {
            if (DBG) {
                Log.e(TAG, "Stack Overflow Error");
            }
        }
    }

    /**
     * When a key was never saved, accounts, call logs, contacts and notifications read false.
     * Apps, device, device match, location, logger, permissions and SMS read true.
     */
    public final boolean isFlowAccounts() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-accounts"), false) : false;
    }

    public final boolean isFlowApps() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-apps"), true) : true;
    }

    /**
     * Reads false until saveFlowCallLogs(true) has been stored.
     */
    public final boolean isFlowCallLogs() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-call-logs"), false) : false;
    }

    /**
     * Reads false until saveFlowContacts(true) has been stored.
     */
    public final boolean isFlowContacts() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-contacts"), false) : false;
    }

    public final boolean isFlowDevice() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-device"), true) : true;
    }

    public final boolean isFlowDeviceMatch() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-device-match"), true) : false;
    }

    public final boolean isFlowLocation() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-location"), true) : true;
    }

    public final boolean isFlowLogger() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-logger"), true) : true;
    }

    /**
     * Uses the plural key "pref-key-flow-notifications", which saveFlowNotification also writes.
     * Renaming the key on only one side breaks the pair.
     */
    public final boolean isFlowNotification() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-notifications"), false) : true;
    }

    public final boolean isFlowPermissions() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-permissions"), true) : true;
    }

    /**
     * Reads true until saveFlowSms(false) has been stored.
     */
    public final boolean isFlowSms() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getBoolean(
                CommonUtil.getBase64Encode("pref-key-flow-sms"), true) : true;
    }

    /**
     * Each save writes one key through apply(). The new value lands in memory at once and reaches
     * disk in the background, so a getter called right after already sees it. The key must stay
     * identical to the one its getter reads.
     */
    public final void saveFlowAccounts(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-accounts"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowApps(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-apps"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowCallLogs(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-call-logs"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowContacts(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-contacts"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowDevice(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-device"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * The key must match isFlowDeviceMatch exactly, or the stored flag is never read back.
     */
    public final void saveFlowDeviceMatch(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-device-match"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowLocation(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-location"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowLogger(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-logger"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Writes the same plural key that isFlowNotification reads.
     */
    public final void saveFlowNotification(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-notifications"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowPermissions(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-permissions"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveFlowSms(boolean flow) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(
                        CommonUtil.getBase64Encode("pref-key-flow-sms"),
                        flow);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public static final class FlowDataPrefCompanion {
    }

}
