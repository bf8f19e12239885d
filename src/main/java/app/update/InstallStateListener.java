/*
 * Forwards each install-state change to the update controller as its numeric install status only,
 * dropping the rest of the state object.
 */
package app.update;

import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final UpdateController updateController;

    public InstallStateListener(UpdateController updateController) {
        this.updateController = updateController;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        UpdateController updateController = this.updateController;
        updateController.updateInstallState(installState.installStatus());
    }
}
