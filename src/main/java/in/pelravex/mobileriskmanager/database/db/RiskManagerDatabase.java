package in.pelravex.mobileriskmanager.database.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.BatchDao;
import app.database.dao.DeviceMatchDao;
import app.database.dao.LocationDao;
import app.database.dao.PackageDataDao;
import app.database.dao.PermissionDao;
import app.database.dao.SmsInboxTrackDao;

/**
 * The risk SDK's local store (one per process, Room): what was last sent of each data source, so a
 * sync sends only what changed (permission states, locations, device match, SMS inbox tracks,
 * installed apps, batches). The DAOs are the Room code in app.database.dao.
 */
public abstract class RiskManagerDatabase extends RoomDatabase {

    public static volatile RiskManagerDatabase instance;

    public static RiskManagerDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RiskManagerDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RiskManagerDatabase.class,
                            "risk_manager.db").build();
                }
            }
        }
        return instance;
    }

    public abstract PermissionDao permissionDao();

    public abstract LocationDao locationDao();

    public abstract DeviceMatchDao deviceMatchDao();

    public abstract SmsInboxTrackDao smsInboxTrackDao();

    public abstract PackageDataDao packageDataDao();

    public abstract BatchDao batchDao();
}
