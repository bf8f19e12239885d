/*
 * Runnable that, when the permissions flow is enabled, reads the app's requested permissions with
 * their grant state. It drops entries equal to those already stored in the permission table and
 * sends any remainder as one batch request. The request carries a random id plus account and sync
 * fields from preferences. It is posted to the permissions endpoint with a BatchSuccessCallback
 * that holds this object and the request.
 */
package `in`.pelravex.mobileriskmanager.permission

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import `in`.pelravex.common.model.request.BatchRequest
import `in`.pelravex.common.pref.AccountPref
import `in`.pelravex.common.pref.FlowDataPref
import `in`.pelravex.common.pref.SyncPref
import `in`.pelravex.logger.Logger
import `in`.pelravex.mobileriskmanager.common.network.ApiHelper
import `in`.pelravex.mobileriskmanager.database.db.RiskManagerDatabase
import java.util.ArrayList
import java.util.UUID
import app.permission.BatchSuccessCallback
import app.permission.PermissionEntity
import riskstore.RiskManagerTasks

class PermissionsData(private val context: Context) : Runnable {

    @JvmField val logger = Logger.getLogger("PermissionsData", 15)

    /**
     * Holds the entries collected in run; this object is passed to BatchSuccessCallback along with
     * the request.
     */
    @JvmField val permissions: ArrayList<PermissionEntity> = ArrayList()
    @JvmField val riskManager: RiskManagerTasks
    private val accountPref: AccountPref
    private val syncPref: SyncPref
    private val flowDataPref: FlowDataPref

    init {
        riskManager = RiskManagerTasks(context)
        accountPref = AccountPref(context)
        syncPref = SyncPref(context)
        flowDataPref = FlowDataPref(context)
    }

    override fun run() {
        logger.info("Sync Permission Data")
        // With the flag off, run only writes the sync log line.
        if (flowDataPref.isFlowPermissions) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                val declaredPermissionCount = packageInfo.requestedPermissions!!.size
                for (index in 0 until declaredPermissionCount) {
                    val permName = packageInfo.requestedPermissions!![index]
                    val permissionAvailable = packageInfo.requestedPermissionsFlags!![index]
                    // Each flag is tested for REQUESTED_PERMISSION_GRANTED at the same index as
                    // its name, so both arrays are walked in step.
                    if ((permissionAvailable and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                        permissions.add(PermissionEntity(permName, true))
                    } else {
                        permissions.add(PermissionEntity(permName, false))
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A lookup failure is only logged, and the method continues with whatever was
                // collected.
                logger.error("Permissions Exception Cause", e.cause.toString())
                logger.error("Permissions Exception Message", e.message)
            }

            val remove = RiskManagerDatabase.getInstance(riskManager.context).permissionDao().getPermissions()
            // removeAll matches by PermissionEntity equality. For example, three requested
            // permissions with one identical stored row leave two to send.
            permissions.removeAll(remove)

            for (permission in permissions) {
                logger.debug("Permission Changed", permission.name)
            }

            // Nothing is sent when no entry remains.
            if (permissions.isNotEmpty()) {
                val request = BatchRequest<PermissionEntity>(permissions)
                // Each request gets a fresh random id.
                request.id = UUID.randomUUID().toString()
                request.username = accountPref.username
                request.userHash = accountPref.userHash
                request.sdkVersionName = "6.2.0"
                request.syncId = syncPref.syncId
                request.syncMechanism = syncPref.syncMechanism
                request.isRealTime = syncPref.isRealTime
                ApiHelper.getInstance().sendBatch(
                    "datasource/individual/permissions",
                        request,
                        "Permission Data",
                        BatchSuccessCallback(this, request))
            }
        }
    }
}
