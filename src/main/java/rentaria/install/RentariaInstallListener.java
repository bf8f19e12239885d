/*
 * Drives the download screen from Play Core split-install session updates. An update is applied
 * only when its session ID equals the activity's currentStep. The status then decides whether to
 * show a download or install percentage, launch the module, start the confirmation flow, or just
 * log. Each matching update's status is saved in the activity's lastResourceId, which keeps the
 * launch from repeating.
 */
package rentaria.install;

import android.app.PendingIntent;

import app.databinding.DownloadProgressBinding;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

import com.pb.core.utils.Logger;
import com.melveTix.modules.rentaRia.ui.activity.RentariaDownloadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RentariaInstallListener implements SplitInstallStateUpdatedListener {
    @Override
    public final void onStateUpdate(SplitInstallSessionState o) {
        try {
            RentariaDownloadActivity downloadActivity = this.activity;
            SplitInstallSessionState state = o;
            RentariaDownloadActivity.Companion companion = RentariaDownloadActivity.Companion;
            Intrinsics.checkNotNullParameter(downloadActivity, "this$0");
            int sessionIdLocal = state.sessionId();
            int currentStep = downloadActivity.currentStep;
            // Updates for any other session ID are ignored entirely, including the status
            // bookkeeping at the end.
            if (sessionIdLocal == currentStep) {
                int status = state.status();
                switch (status) {
                    // downloading
                    case 2: {
                        Logger.INSTANCE.getLogTreeBroadcaster().info("SplitInstallSessionStatus: Downloading");
                        //  Fraction complete.
                        int max = (int) state.totalBytesToDownload();
                        int progress = (int) state.bytesDownloaded();
                        if (max != 0) {
                            // Widening to long before multiplying keeps progress * 100 from
                            // overflowing int; for 512 of 2048 bytes this gives 51200 / 2048 = 25.
                            // The zero check above avoids dividing by zero while the total is
                            // still unknown.
                            int percentage = (int) ((long) progress * 100 / max);
                            DownloadProgressBinding downloadProgressBinding = downloadActivity.binding;
                            Intrinsics.checkNotNull(downloadProgressBinding);
                            downloadProgressBinding.progressText.setText("Downloading...  " + percentage + "%");
                            Logger.INSTANCE.getLogTreeBroadcaster().info("Downloading...  " + percentage);
                        } else {
                            Logger.INSTANCE.getLogTreeBroadcaster().info("Downloading...   max = 0");
                        }
                        break;
                    }

                    // installing
                    case 4: {
                        Logger.BroadcastLogTree logger = Logger.INSTANCE.getLogTreeBroadcaster();
                        logger.info("feature module on demand install installing");

                        // Installing reads the same byte counts as downloading, so this percentage
                        // reflects download progress, not install progress.
                        int max = (int) state.totalBytesToDownload();
                        int progress = (int) state.bytesDownloaded();
                        if (max != 0) {
                            int percentage = (int) ((long) progress * 100 / max);
                            DownloadProgressBinding downloadProgressBinding = downloadActivity.binding;
                            Intrinsics.checkNotNull(downloadProgressBinding);
                            downloadProgressBinding.progressText.setText("Installing...  " + percentage + "%");
                            Logger.INSTANCE.getLogTreeBroadcaster().info("Installing...  " + percentage);
                        } else {
                            Logger.INSTANCE.getLogTreeBroadcaster().info("Installing...   max = 0");
                        }
                        break;
                    }

                    // installed
                    case 5: {
                        // The module is launched only when the previously recorded status differs,
                        // so repeated Installed updates for the same session open it once.
                        if (downloadActivity.lastResourceId != state.status())
                            downloadActivity.launchRentaRia();
                        Logger.INSTANCE.getLogTreeBroadcaster().info("SplitInstallSessionStatus: Installed");
                        break;
                    }

                    // user confirmation required
                    case 8: {
                        // The session's resolution intent is handed to the activity so the user
                        // can approve the install; a null PendingIntent is passed on as a null
                        // IntentSender.
                        PendingIntent intent = state.resolutionIntent();
                        downloadActivity.startIntentSender(intent != null ? intent.getIntentSender() : null, null, 0, 0,
                                0);
                        break;
                    }

                    // failed
                    case 6: {
                        Logger.INSTANCE.getLogTreeBroadcaster().info("feature module on demand install failed");
                        break;
                    }

                    default: {
                        break;
                    }
                }
                // Recorded after every matching update, including statuses the switch ignores, so
                // the Installed check always compares with the immediately preceding update.
                downloadActivity.lastResourceId = state.status();
            }
        } catch (Throwable throwable) {
            // rethrow never returns; it lets the original throwable, checked or not, escape
            // unchanged, and the throw keyword here only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    public RentariaInstallListener(RentariaDownloadActivity rentariaDownloadActivity) {
        this.activity = rentariaDownloadActivity;
    }

    /**
     * The activity whose binding, currentStep and lastResourceId each update reads and writes. Its
     * binding must be set before a progress update arrives, or checkNotNull throws.
     */
    public final RentariaDownloadActivity activity;

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
