package app.apps.scan;

import android.content.Context;

import in.pelravex.common.pref.AccountPref;
import in.pelravex.common.pref.SyncPref;
import in.pelravex.common.utils.CommonUtil;
import in.pelravex.mobileriskmanager.installed.apps.AppData;
import in.pelravex.mobileriskmanager.installed.apps.model.data.PackageData;
import in.pelravex.mobileriskmanager.split.batch.BatchData;

import java.util.List;

import riskstore.RiskManagerTasks;

/**
 * Syncs one batch of package entries. Its time window runs from the first entry's first-modified
 * time to the last entry's last-modified time.
 */
public final class AppBatchSyncTask implements Runnable {
    public final AppData appData;
    public final List packages;
    public final int index;

    public AppBatchSyncTask(AppData appData, List list, int i) {
        this.appData = appData;
        this.packages = list;
        this.index = i;
    }

    @Override
    public void run() {
        // The list must be non-empty, because get(0) throws on an empty list.
        PackageData packageData = (PackageData) this.packages.get(0);
        List list = this.packages;
        PackageData packageData2 = (PackageData) list.get(list.size() - 1);
        AppData appData = this.appData;
        Context context = appData.context;
        SyncPref syncPref = appData.syncPref;
        AccountPref accountPref = appData.accountPref;
        RiskManagerTasks riskManagerTasks = appData.repository;
        List list2 = this.packages;
        int index = this.index;
        int syncCount = appData.syncCount;
        long firstModifiedTime = packageData.getFirstModifiedTime();
        long lastModifiedTime = packageData2.getLastModifiedTime();
        // The hash mixes fields from both the first and the last entry, so a change at either end
        // of the batch changes it.
        String md5Hash = CommonUtil.getMd5Hash(packageData.getPackageName() + packageData.getVersionCode()
                + packageData2.getVersionName() + packageData2.getInstaller() + packageData.getLastModifiedTime()
                + packageData2.getFirstModifiedTime());
        new BatchData<>(context, syncPref, accountPref, riskManagerTasks, list2, index, syncCount, firstModifiedTime,
                lastModifiedTime, md5Hash, 13, "App List").sync();
    }
}
