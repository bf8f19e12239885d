/*
 * Gathers unrelated helpers in the companion object of AppHelpers, which @JvmStatic and @JvmField
 * expose to Java as static methods and fields. Most are pure functions: they format durations and
 * text, compare the paging extras of two Bundles, hash values, or fold values into a list.
 * lenientFormat runs the private lenientToString on every argument before it substitutes any of
 * them. The last two helpers act on app state: saveLoginSession copies a login Authorization into
 * several preference stores and registers the messaging token, and trackHomepageClick builds an
 * analytics map and sends it as one event.
 */
package app.helpers

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsParams
import app.remoteconfig.PrefsHelper
import app.session.prefs.UserPrefs
import app.sso2.SsoPrefs
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import amounts.AmountText
import com.google.firebase.iid.FirebaseInstanceId
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.sso.models.response.Authorization
import com.pb.util.prefs.AppPrefs
import com.melveTix.MainApplication
import com.calralia.paisabazar.fcm.notifications.FirebaseMessageService
import java.io.Closeable
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger

class AppHelpers {

    companion object{

        /**
         * AppHelpers declares no instance state, so the two instances differ only by identity.
         */
        @JvmField
        val DEFAULT_INSTANCE : AppHelpers = AppHelpers()
        @JvmField
        val ALT_INSTANCE : AppHelpers = AppHelpers()

        @JvmField
        val HMAC_CHARS : CharArray = charArrayOf('H', 'm', 'a', 'c', 'S', 'H', 'A', '2', '5', '6')

        /**
         * Logs [message] for [task] on [queue], with the message padded to 22 characters.
         */
        @JvmStatic
        fun logTask(task: Task, queue: TaskQueue, message: String) {
            val logger = TaskRunner.logger
            // Left-justifies the message in a field 22 characters wide, so a 5-character message
            // gets 17 trailing spaces; longer messages are not cut. The line is logged at FINE, so
            // it appears only when the logger allows that level.
            val formatted = String.format("%-22s", message)
            logger.fine(queue.toString() + " " + formatted + ": " + task.name)
        }

        // Compares only the paging extras of both bundles.
        @JvmStatic
        fun pageExtrasEqual(extras1: Bundle?, extras2: Bundle?) : Boolean {
            // The same instance, or two nulls, counts as equal.
            if (extras1 === extras2) {
                return true
            }

            // A null bundle equals one that lacks both page and page size. getInt returns the
            // default -1 for a missing key, so a key stored explicitly as -1 also counts as
            // missing.
            if (extras1 == null) {
                return !(extras2!!.getInt("android.media.browse.extra.PAGE", -1) != -1 || extras2!!.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1)
            }

            if (extras2 == null) {
                return !(extras1!!.getInt("android.media.browse.extra.PAGE", -1) != -1 || extras1!!.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1)
            }

            // With both bundles present, they are equal when page and page size match; all other
            // extras are ignored.
            return !(extras1!!.getInt("android.media.browse.extra.PAGE", -1) != extras2!!.getInt("android.media.browse.extra.PAGE", -1) || extras1!!.getInt("android.media.browse.extra.PAGE_SIZE", -1) != extras2!!.getInt("android.media.browse.extra.PAGE_SIZE", -1))
        }

        // Formats a duration given in nanoseconds as seconds, milliseconds or microseconds.
        @JvmStatic
        fun formatDuration(duration: Long): String {
            return String.format(
                "%6s",
                when {
                    // Each branch adds or subtracts half a unit before integer division, which
                    // rounds to the nearest unit, with halves going away from zero. For example,
                    // 1_500_000 gives (1_500_000 + 500_000) / 1_000_000 = 2 ms, and -1_500 gives
                    // -2 µs. The thresholds switch units where rounding would reach 1000: 999_499
                    // gives 999 µs, but 999_500 gives 1 ms. The "s " suffix keeps every unit two
                    // characters wide inside the %6s padding.
                    duration <= -999500000 -> "${(duration - 500000000) / 1000000000} s "
                    duration <= -999500 -> "${(duration - 500000) / 1000000} ms"
                    duration <= 0 -> "${(duration - 500) / 1000} µs"
                    duration < 999500 -> "${(duration + 500) / 1000} µs"
                    duration < 999500000 -> "${(duration + 500000) / 1000000} ms"
                    else -> "${(duration + 500000000) / 1000000000} s "
                }
            )
        }

        /**
         * Replaces each `%s` in `template` with the next argument. Arguments that are left over
         * are appended in square brackets.
         */
        @JvmStatic
        fun lenientFormat(
            template: String,
            vararg args: Any?
        ): String {
            // the arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Replaces every element of the vararg array with its string form before any
            // substitution, so each argument's toString runs, and can fail, only once.
            var index = 0
            while (index < values.size) {
                values[index] = lenientToString(values[index])
                index++
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(
                template.length + 16 * args.size
            )
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // For example, template "a %s b" with arguments (1, 2): the placeholder at index 2
                // takes "1", templateStart moves to 4, and no placeholder follows, so the loop
                // stops with i = 1.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + 2
                i++
            }
            // Appends the template text after the last used placeholder. Any unused "%s" stays
            // literal, so "%s and %s" with the single argument "x" gives "x and %s".
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // Arguments left over are listed after the text; the example above ends as "a 1 b
                // [2]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Returns `x.toString()`, or "null" for null. If `toString()` throws, the exception is
         * logged and a description of the failure is returned instead.
         */
        private fun lenientToString(x: Any?): String {
            if (x == null) {
                return "null"
            }
            return try {
                x.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString =
                    "${x.javaClass.getName()}@${Integer.toHexString(System.identityHashCode(x))}"
                // The fallback text has the form of Object.toString, which does not call the
                // throwing method. The failure is logged at WARNING with its exception, and
                // formatting goes on.
                val log = Logger.getLogger("com.google.common.base.Strings")
                log.logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for $objectToString",
                    e
                )
                "<$objectToString threw ${e.javaClass.getName()}>"
            }

        }

        @JvmStatic
        fun priorityName(priority: Int): String {
            // Maps the four known codes to names; any other value throws IllegalArgumentException
            // with no message.
            when (priority) {
                100 -> return "HIGH_ACCURACY"
                102 -> return "BALANCED_POWER_ACCURACY"
                104 -> return "LOW_POWER"
                105 -> return "PASSIVE"
                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun buildPerformanceConsoleUrl(projectId: String, appId: String): String {
            // The placeholders are filled in order: the console base, then projectId, then appId
            // after "android:".
            return String.format(
                "%s/project/%s/performance/app/android:%s",
                "https://console.firebase.google.com",
                projectId,
                appId
            )
        }

        /**
         * Closes [closeable]. When [e] is set, a failure while closing is added to it as a
         * suppressed exception.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?, e: Throwable?) {
            if (closeable == null) return
            // Without e, an exception from close reaches the caller. With e, the close failure is
            // attached to e and swallowed, and e itself is left for the caller to throw.
            if (e == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (close: Throwable) {
                    e.addSuppressed(close)
                }
            }
        }

        /**
         * Adds [newValue] to [existingValue], turning it into a list when it holds more than one value.
         */
        @JvmStatic
        fun appendValue(existingValue: Any?, newValue: Any?): Any? {
            // A null existing value is replaced by newValue, even if newValue is null too.
            if (existingValue == null) return newValue
            // A single value becomes a two-element list, so appendValue("a", "b") returns [a, b].
            if (existingValue !is ArrayList<*>) {
                val list = ArrayList<Any?>(4)
                list.add(existingValue)
                list.add(newValue)
                return list
            }
            @Suppress("UNCHECKED_CAST")
            existingValue as ArrayList<Any?>
            // The list is changed in place and returned. appendValue([a, b], "c") returns the same
            // list, now [a, b, c]. Any ArrayList passed as existingValue is taken as the list
            // built so far.
            existingValue.add(newValue)
            return existingValue
        }

        // Mixes the bits of a hash code.
        @JvmStatic
        fun scrambleHash(h: Int): Int {
            // The multiply is done in Long and then toInt keeps the low 32 bits, which matches Int
            // overflow. The product is rotated left by 15 and multiplied again. An input of 0
            // stays 0.
            return (Integer.rotateLeft((h * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun hashObject(o: Any?): Int {
            // A null object hashes as 0, which scrambles to 0.
            return scrambleHash(o?.hashCode() ?: 0)
        }

        /**
         * Stores the session and user data of a successful login.
         */
        @JvmStatic
        fun saveLoginSession(emailId: String, name: String?, utlData: Authorization) {
            // Copies the token, expiry, state and authorization fields unchanged into SsoPrefs.
            SsoPrefs.glssToken = utlData.glssToken
            SsoPrefs.glssTokenExpireAt = utlData.glssTokenExpireAt
            SsoPrefs.expireAt = utlData.expireAt
            SsoPrefs.ssoPbKeyExpireAt = utlData.ssoPbKeyExpireAt
            SsoPrefs.state = utlData.state
            SsoPrefs.authorizationCode = utlData.authorizationCode

            AppPrefs.payitUserId = utlData.customerId
            AppPrefs.bureauCustomerId = utlData.customerId
            // The bureau visitor id falls back to customerId when the response has no visitorId.
            AppPrefs.visitorIdBureau = utlData.visitorId ?: utlData.customerId
            val pbCustomerId = utlData.pbCustomerId
            if (pbCustomerId != null) {
                AppPrefs.customerId = pbCustomerId
            }
            UserPrefs.userMobile = utlData.mobileNo
            UserPrefs.userEmail = emailId

            // A null name leaves the stored user name as it was.
            if (name != null) {
                UserPrefs.userName = name
            }
            AppPrefs.loginFlag = 1

            PrefsHelper.setPbCustomerId(MainApplication.getAppContext(), utlData.pbCustomerId)

            val context = MainApplication.getAppContext()
            val userGender: Int = AppPrefs.userGender

            // The gender already held in AppPrefs is copied into the "PAISA TRACKER" preferences
            // only when the app context exists; apply writes it in the background.
            if (context != null) {
                val editor = context.getSharedPreferences("PAISA TRACKER",
                    Context.MODE_PRIVATE).edit()
                editor.putInt("user_gender_type", userGender)
                editor.apply()
            }

            PrefsHelper.setPref(MainApplication.getAppContext(), "email_id", emailId)

            AppPrefs.fireNotiBureauWelcome = true

            AmountText.setCustomerIds(utlData.pbCustomerId, utlData.customerId)
            AppPrefs.showHealthPopup = true

            // Registration runs only when FirebaseInstanceId already has a token; with none,
            // nothing is sent from here.
            val fcmToken = FirebaseInstanceId.getInstance().token
            if (fcmToken != null) {
                FirebaseMessageService.sendRegistrationToServer(
                    MainApplication.getAppContext(),
                    fcmToken
                )
            }
        }

        /**
         * Sends a button click event of the app homepage.
         */
        @JvmStatic
        fun trackHomepageClick(productName: String, componentName: String, appendData: HashMap<String, String>? = null) {
            val analyticsMap: HashMap<String, String> = hashMapOf<String, String>()
            analyticsMap.put("category", "appHomepage")
            analyticsMap.put("action", "clicked")
            // productName fills both productName and label, and componentName later fills both
            // component and userType.
            analyticsMap.put("productName", productName)
            analyticsMap.put("label", productName)
            analyticsMap.put("screenName", AnalyticsParams.sessionId)
            analyticsMap.put("previousScreen", AnalyticsParams.ownerId)
            analyticsMap.put("component", componentName)
            analyticsMap.put("userType", componentName)
            // bureauBase records whether AppPrefs reports bureau data as "yes" or "no".
            if (AppPrefs.bureauDataAvailable)
            {
                analyticsMap.put("bureauBase", "yes")
            }
            else
            {
                analyticsMap.put("bureauBase", "no")
            }
            // appendData is added last, so its entries overwrite any fixed key with the same name.
            if (appendData != null)
            {
                analyticsMap.putAll(appendData)
            }
            // The map is sent as one "buttonClick" event under the MY_ACCOUNT product.
            AnalyticsManager.sendEvent(
                AnalyticsEventFactory.create(
                    Product.MY_ACCOUNT.product, "buttonClick", analyticsMap
                )
            )
        }
    }
}
