/*
 * Holds two power-save flags, both false until changed. setPowerSaveMode is the only method here
 * that writes either of them.
 */
package app.tasks;

import android.content.Context;
import android.os.PowerManager;

public final class PowerSaverState {
    public boolean powerSaveEnabled;
    public boolean powerSaveMode;

    public PowerSaverState(Context context) {
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public final void setPowerSaveMode(boolean powerSaveMode) {
        this.powerSaveMode = powerSaveMode;
    }
}
