package app.update;

import com.google.android.play.core.install.InstallState;

import listeners.StateUpdatedListener;

public final class InstallStateListener implements StateUpdatedListener {
    public final UpdateController updateController;

    public InstallStateListener(UpdateController updateController) {
        this.updateController = updateController;
    }

    /**
     * Only the install status code is forwarded. The cast assumes every reported state is an
     * InstallState.
     */
    @Override
    public final void onStateUpdate(Object obj) {
        InstallState installState = (InstallState) obj;
        UpdateController updateController = this.updateController;
        updateController.onInstallStatusChanged(installState.installStatus());
    }
}
