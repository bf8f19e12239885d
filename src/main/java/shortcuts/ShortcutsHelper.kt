/*
 * Manages launcher app shortcuts, acting only on API 25 (N_MR1) and above, where ShortcutManager
 * exists. createShortcuts publishes one dynamic shortcut that opens HomeActivity with a
 * product-type extra, placed on top of its parent back stack. The other two functions disable the
 * listed shortcut ids, then remove every dynamic shortcut.
 */
package shortcuts

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.pb.module.home.view.activity.HomeActivity

fun createShortcuts(context: android.app.Application) {

    val CREDIT_REPORT = "credit_report"

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!

        val intent = Intent(context, HomeActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("redirectionProductType", "5001")
        }
        // This id must match the id the two removal functions disable.
        val shortcut = ShortcutInfo.Builder(context, CREDIT_REPORT)
            .setShortLabel(context.getString(2131886821))
            .setIcon(Icon.createWithResource(context, 2131232581))
            .setIntents(
                TaskStackBuilder.create(context).run {
                    // getIntents returns the parent activities followed by HomeActivity, so
                    // pressing back goes up the parent chain.
                    addNextIntentWithParentStack(intent)
                    getIntents()
                }
            )
            .build()

        // Adds the shortcut or updates an existing one with the same id, so repeated calls keep a
        // single shortcut.
        shortcutManager.addDynamicShortcuts(listOf(shortcut))
    }
}


fun removeAllShortcuts(context: Context) {
    val CREDIT_REPORT = "credit_report"
    val PERSONAL_LOAN = "personal_loan"
    val CREDIT_CARD = "credit_card"
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!

        // Disabling also covers pinned copies, which removing the dynamic shortcuts alone would
        // leave on the home screen.
        shortcutManager.disableShortcuts(listOf(CREDIT_REPORT, PERSONAL_LOAN, CREDIT_CARD))

        shortcutManager.removeAllDynamicShortcuts()
    }
}

fun disableCreditShortcut(context: Context) {
    val CREDIT_REPORT = "credit_report"

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!

        shortcutManager.disableShortcuts(listOf(CREDIT_REPORT))

        shortcutManager.removeAllDynamicShortcuts()
    }
}
