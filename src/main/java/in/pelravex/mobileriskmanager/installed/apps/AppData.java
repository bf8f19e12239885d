package in.pelravex.mobileriskmanager.installed.apps;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.apps.scan.AppBatchSyncTask;
import app.apps.scan.AppDataCallback;
import app.apps.scan.ModifiedTimeComparator;
import app.apps.scan.PackageNameFilter;
import concurrency.executors.AppExecutors;
import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.FlowDataPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.logger.Logger;
import in.pelravex.mobileriskmanager.database.db.RiskManagerDatabase;
import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;
import riskstore.RiskManagerTasks;

/**
 * The installed-apps data source of a sync round: reads the apps stored at the last sync, scans
 * the installed ones, and sends those new or changed since (and the stored ones now gone, marked
 * uninstalled) in batches, oldest first (AppBatchSyncTask, type 13).
 */
public final class AppData implements Runnable {

    /** Apps per batch. */
    static final int BATCH_SIZE = 50;

    public final Context context;
    public final SyncPref syncPref;
    public final AccountPref accountPref;
    public final FlowDataPref flowDataPref;
    public final RiskManagerTasks repository;
    public final Logger logger;
    /** How many batches this round sends. */
    public int syncCount;

    public AppData(Context context) {
        this.context = context;
        syncPref = new SyncPref(context);
        accountPref = new AccountPref(context);
        flowDataPref = new FlowDataPref(context);
        repository = new RiskManagerTasks(context);
        logger = Logger.getLogger("AppData", 13);
    }

    @Override
    public void run() {
        logger.info("Sync Installed Apps");
        if (flowDataPref.isFlowApps()) {
            repository.getPackages(new AppDataCallback(this, syncPref.getLastInstalledAppSync(), System.currentTimeMillis()));
        }
    }

    /** One installed app as the table keeps it. */
    static PackageData toPackageData(PackageManager pm, PackageInfo info) {
        PackageData data = new PackageData();
        ApplicationInfo app = info.applicationInfo;
        data.setPackageName(info.packageName);
        data.setFirstModifiedTime(info.firstInstallTime);
        data.setLastModifiedTime(info.lastUpdateTime);
        data.setVersionName(info.versionName);
        data.setVersionCode(String.valueOf(info.getLongVersionCode()));
        data.setInstaller(pm.getInstallerPackageName(info.packageName));
        data.setUninstalled(false);
        data.setHasMockPermission(info.requestedPermissions != null
                && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.ACCESS_MOCK_LOCATION));
        if (app != null) {
            data.setInstallDirectory(app.sourceDir);
            data.setSize(app.sourceDir == null ? null : new File(app.sourceDir).length());
            data.setEnabled(app.enabled);
            data.setUid(app.uid);
        }
        return data;
    }

    /**
     * Compares the stored apps with the installed ones: an app not stored, or updated after from,
     * is sent; a stored app no longer installed is sent as uninstalled. The installed list is
     * stored for the next round and to becomes the last installed-apps sync time.
     */
    public static void handlePackageEvents(AppData appData, List stored, long from, long to) {
        PackageManager pm = appData.context.getPackageManager();
        List<PackageData> installed = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            installed.add(toPackageData(pm, info));
        }
        List<PackageData> changed = new ArrayList<>();
        for (PackageData app : installed) {
            boolean known = stored.stream().anyMatch(new PackageNameFilter(app));
            if (!known || (app.getLastModifiedTime() != null && app.getLastModifiedTime() > from)) {
                changed.add(app);
            }
        }
        List<PackageData> gone = new ArrayList<>();
        for (Object row : stored) {
            PackageData app = (PackageData) row;
            if (installed.stream().noneMatch(new PackageNameFilter(app))) {
                app.setUninstalled(true);
                gone.add(app);
            }
        }
        changed.addAll(gone);
        RiskManagerDatabase db = RiskManagerDatabase.getInstance(appData.context);
        db.packageDataDao().deleteAll(gone);
        db.packageDataDao().insertAll(installed);
        appData.syncPref.saveLastInstalledAppSync(to);
        appData.logger.debug("Apps Changed", String.valueOf(changed.size()));
        Collections.sort(changed, new ModifiedTimeComparator());
        appData.syncCount = (changed.size() + BATCH_SIZE - 1) / BATCH_SIZE;
        for (int i = 0; i < appData.syncCount; i++) {
            List<PackageData> batch = new ArrayList<>(changed.subList(i * BATCH_SIZE, Math.min(changed.size(), (i + 1) * BATCH_SIZE)));
            AppExecutors.executeTask(new AppBatchSyncTask(appData, batch, i + 1));
        }
    }
}
