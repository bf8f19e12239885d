package in.pelravex.common.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import in.pelravex.common.utils.CommonUtil;

/**
 * Class responsible for storing sync data in preferences
 *
 */
@Keep
final public class SyncPref {

    private static final String TAG = "SyncPref";

    private static final boolean DBG = false;

    /**
     * Null when the constructor lookup failed. Getters then return their fallbacks: 0, or -1 for
     * frequency and mechanism. Every save and reset does nothing.
     */
    @Nullable private SharedPreferences pref = null;

    public static final SyncPrefCompanion Companion = new SyncPrefCompanion();

    public SyncPref(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Mode 0 is Context.MODE_PRIVATE. A StackOverflowError is caught so construction never
            // fails, leaving pref null.
            this.pref = context.getSharedPreferences(CommonUtil.getBase64Encode("pref-name-sync"), 0);
        } catch (StackOverflowError e) {
            if (DBG) {
                Log.e(TAG, "Stack Overflow Error");
            }

        }

    }

    /**
     * Partition counts read 0 when never saved or after removeAll.
     */
    public final int getCallLogsBatchCount() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getInt(CommonUtil.getBase64Encode("pref-key-call-logs-partition-count"), 0) : 0;
    }

    public final int getContactsBatchCount() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getInt(CommonUtil.getBase64Encode("pref-key-contacts-partition-count"), 0) : 0;
    }

    /**
     * Sync times read 0 when never saved, after resetLastSyncTime or after removeAll.
     */
    public final long getLastCallLogsSync() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getLong(CommonUtil.getBase64Encode("pref-key-call-logs-last-synced-time"), 0L) : 0L;
    }

    public final long getLastContactsSync() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getLong(CommonUtil.getBase64Encode("pref-key-contacts-last-synced-time"), 0L) : 0L;
    }

    public final long getLastInstalledAppSync() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getLong(CommonUtil.getBase64Encode("pref-key-installed-app-last-synced-time"), 0L) : 0L;
    }

    public final long getLastSmsSync() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getLong(CommonUtil.getBase64Encode("pref-key-sms-last-synced-time"), 0L) : 0L;
    }

    public final int getSmsBatchCount() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getInt(CommonUtil.getBase64Encode("pref-key-sms-partition-count"), 0) : 0;
    }

    /**
     * The fallback is -1, not 0, so an unset frequency can be told apart from a stored 0.
     */
    public final long getSyncFrequency() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getLong(CommonUtil.getBase64Encode("pref-key-periodic-sync-frequency"), -1L) : -1L;
    }

    /**
     * Reads 0 when never saved or after resetSyncInfo, so a stored 0 cannot be told apart from the
     * unset state.
     */
    public final long getSyncId() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getLong(CommonUtil.getBase64Encode("pref-key-sync-id"), 0L) : 0L;
    }

    /**
     * Reads -1 when never saved. isRealTime treats -1 like any mechanism other than 8 and reads
     * the background flag.
     */
    public final int getSyncMechanism() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getInt(CommonUtil.getBase64Encode("pref-key-sync-mechanism"), -1) : -1;
    }

    /**
     * Uses its own track-inbox key, independent of getSmsBatchCount.
     */
    public final int getTrackSmsBatchCount() {
        SharedPreferences pref = this.pref;
        return pref != null ? pref.getInt(CommonUtil.getBase64Encode("pref-key-track-inbox-sms-partition-count"), 0) : 0;
    }

    /**
     * Both flags read false when unset, so this returns false until the flag matching the current
     * mechanism has been saved as true.
     */
    public final boolean isRealTime() {
        boolean realTime = false;
        // Mechanism 8 reads the foreground flag, every other one the background flag
        if (getSyncMechanism() == 8) {
            SharedPreferences pref = this.pref;
            if (pref != null) {
                realTime = pref.getBoolean(CommonUtil.getBase64Encode("pref-key-foreground-is-real-time"), false);
            }
        } else {
            SharedPreferences pref = this.pref;
            if (pref != null) {
                realTime = pref.getBoolean(CommonUtil.getBase64Encode("pref-key-background-is-real-time"), false);
            }
        }
        return realTime;
    }

    /**
     * Clears every key in this file, not only the sync times. Mechanism, frequency, sync id,
     * partition counts and both real-time flags all fall back to their defaults.
     */
    public final void removeAll() {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.clear();
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Each key is removed in its own edit and apply(), so the four removals are not one atomic
     * change. Partition counts, sync id, frequency, mechanism and real-time flags are kept.
     */
    public final void resetLastSyncTime() {
        if (pref != null) {
            pref.edit().remove(CommonUtil.getBase64Encode("pref-key-sms-last-synced-time")).apply();
            pref.edit().remove(CommonUtil.getBase64Encode("pref-key-call-logs-last-synced-time")).apply();
            pref.edit().remove(CommonUtil.getBase64Encode("pref-key-contacts-last-synced-time")).apply();
            pref.edit().remove(CommonUtil.getBase64Encode("pref-key-installed-app-last-synced-time")).apply();
        }
    }

    /**
     * Removes only frequency and sync id. Afterwards getSyncFrequency reads -1 and getSyncId reads
     * 0; mechanism and real-time flags are kept.
     */
    public final void resetSyncInfo() {
        if (pref != null) {
            pref.edit().remove(CommonUtil.getBase64Encode("pref-key-periodic-sync-frequency")).apply();
            pref.edit().remove(CommonUtil.getBase64Encode("pref-key-sync-id")).apply();
        }
    }

    /**
     * Read by isRealTime only when the stored mechanism is not 8.
     */
    public final void saveBackgroundRealTime(boolean realTime) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(CommonUtil.getBase64Encode("pref-key-background-is-real-time"), realTime);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Stored unchanged; getCallLogsBatchCount returns the same value until removeAll.
     */
    public final void saveCallLogsBatchCount(int pages) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putInt(CommonUtil.getBase64Encode("pref-key-call-logs-partition-count"), pages);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveContactsBatchCount(int pages) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putInt(CommonUtil.getBase64Encode("pref-key-contacts-partition-count"), pages);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Read by isRealTime only when the stored mechanism is 8.
     */
    public final void saveForegroundRealTime(boolean realTime) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putBoolean(CommonUtil.getBase64Encode("pref-key-foreground-is-real-time"), realTime);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Stored unchanged. resetLastSyncTime or removeAll removes it again, after which the getter
     * reads 0.
     */
    public final void saveLastCallLogsSync(long time) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putLong(CommonUtil.getBase64Encode("pref-key-call-logs-last-synced-time"), time);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveLastContactsSync(long time) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putLong(CommonUtil.getBase64Encode("pref-key-contacts-last-synced-time"), time);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveLastInstalledAppSync(long time) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putLong(CommonUtil.getBase64Encode("pref-key-installed-app-last-synced-time"), time);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveLastSmsSync(long time) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putLong(CommonUtil.getBase64Encode("pref-key-sms-last-synced-time"), time);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveSmsBatchCount(int pages) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putInt(CommonUtil.getBase64Encode("pref-key-sms-partition-count"), pages);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Storing -1 reads back exactly like never having stored a frequency.
     */
    public final void saveSyncFrequency(long syncFrequency) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putLong(CommonUtil.getBase64Encode("pref-key-periodic-sync-frequency"), syncFrequency);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public final void saveSyncId(long syncId) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putLong(CommonUtil.getBase64Encode("pref-key-sync-id"), syncId);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Storing 8 switches isRealTime to the foreground flag. Any other value, including -1, selects
     * the background flag.
     */
    public final void saveSyncMechanism(int syncMechanism) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putInt(CommonUtil.getBase64Encode("pref-key-sync-mechanism"), syncMechanism);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    /**
     * Writes the track-inbox key, not the one used by saveSmsBatchCount.
     */
    public final void saveTrackSmsBatchCount(int pages) {
        SharedPreferences pref = this.pref;
        if (pref != null) {
            Editor editor = pref.edit();
            if (editor != null) {
                Editor updatedEditor = editor.putInt(CommonUtil.getBase64Encode("pref-key-track-inbox-sms-partition-count"), pages);
                if (updatedEditor != null) {
                    updatedEditor.apply();
                }
            }
        }
    }

    public static final class SyncPrefCompanion {}
}
