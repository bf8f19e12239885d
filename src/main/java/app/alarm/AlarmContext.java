package app.alarm;

import android.app.AlarmManager;
import android.content.Context;

/** The context the tracker's reminder alarms are set and cancelled with, and its AlarmManager (made on first use). */
public final class AlarmContext {
    public final Context context;
    public AlarmManager alarmManager;

    public AlarmContext(Context context) {
        this.context = context;
    }
}
