package updatecheck;

import android.content.Context;

import appupdate.UpdateDialogs;

/**
 * The app's remote update check (appupdate.UpdateCheckListener and the update dialogs). Only the
 * callback the dialogs report to is here: missing everywhere, written from its callers.
 */
public final class UpdateChecker {

    private UpdateChecker() {
    }

    /**
     * What a check reports: its result ("hard", "soft" or "nope") and the user's action on the
     * dialog ("update" or "cancel"). The context is where the dismissals are counted.
     */
    public abstract static class Callback implements UpdateDialogs.UpdateCallback {
        public final Context context;

        protected Callback(Context context) {
            this.context = context;
        }

        public abstract void onResult(String result);

        public abstract void onAction(String action);
    }
}
