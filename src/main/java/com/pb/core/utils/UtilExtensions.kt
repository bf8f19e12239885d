/*
 * Small top-level helpers shared by screens: date parsing, bold spans, WebView data clearing,
 * context unwrapping, fragment switching, text casing, unit conversion, React Native host access
 * and loading-dialog control.
 */
package com.pb.core.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui.loading.LoadingDialog

/**
 * A single SimpleDateFormat instance is shared; parse throws ParseException on input that does not
 * match the pattern.
 */
val dateParser: (String) -> Date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())::parse

/**
 * start and end must lie within source, or setSpan throws.
 */
fun applyBoldSpan(view: TextView, source: String, start: Int, end: Int) {
    SpannableString(source).apply {
        setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }.also {
        view.text = it
    }
}

fun WebView.clearWebViewData(){

    WebStorage.getInstance().deleteAllData()
    // make sure session cookies are deleted too
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
    clearCache(true)
    clearFormData()
    clearHistory()
    clearSslPreferences()
}

fun Context.findAppCompatActivity(): AppCompatActivity? {
    var context = this
    // Walks the baseContext chain and returns null once it reaches a context that is not a
    // ContextWrapper.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun String?.ifNotEmpty(function: (String) -> Unit) {
    if (this.isNullOrEmpty().not()) {
        function(this!!)
    }
}

/**
 * Fragments are tagged by class simple name. An existing fragment is shown, otherwise it is added.
 * Nothing happens when the fragment's class name equals the one to hide.
 */
fun showFragment(
    fragmentManager: FragmentManager,
    fragment: Fragment,
    targetFragmentClassToHide: String? = null,
    animationRes: Int? = 2130837531,
    preAnimationRes: Int = 2130837532
) {
    if (targetFragmentClassToHide==null || fragment::class.java.simpleName != targetFragmentClassToHide) {
        val fragmentTransaction = fragmentManager.beginTransaction()

        if (targetFragmentClassToHide != null) {
            val targetFragment = fragmentManager.findFragmentByTag(targetFragmentClassToHide)
            if (targetFragment != null) {
                if (animationRes != null) {
                    fragmentTransaction.setCustomAnimations(animationRes, preAnimationRes, 0, 0)
                }
                fragmentTransaction.hide(targetFragment)
            }
        }

        val targetFragment2 = fragmentManager.findFragmentByTag(fragment::class.java.simpleName)
        if(targetFragment2!=null){
            fragmentTransaction.show(targetFragment2)
        }else{
            fragmentTransaction.add(R.id.cvContainer, fragment, fragment::class.java.simpleName)
        }

        if (animationRes != null) {
            fragmentTransaction.setCustomAnimations(animationRes, preAnimationRes, 0, 0)
        }
        fragmentTransaction.commit()
    }
}

/**
 * Each space-separated word is lowercased and its first letter title-cased: "hELLO wORLD" becomes
 * "Hello World". Repeated spaces are kept.
 */
fun String.capitalizeWords(): String =
    split(" ").joinToString(" ") { s ->
        s.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

fun dipToPx(dp: Float, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics
    )
}

val Context.reactInstanceManager: ReactInstanceManager
    get() = reactNativeHost.reactInstanceManager

val Context.reactNativeHost: ReactNativeHost
    get() = (applicationContext as ReactApplication).reactNativeHost

fun ComponentActivity.notifyActivityReady() = LoadingDialog.controller.dismissDialog()
fun ComponentActivity.bindActivity(){
    LoadingDialog.LoadingDialogController.showLoading(this)
}

/**
 * Null, empty or non-numeric input such as "12a" gives 0.
 */
fun parseIntOrZero(string: String?) = try {
    string?.toInt() ?: 0
} catch (e: NumberFormatException) {
    0
}

/**
 * Uses system density and truncates: with density 2.75, 10 becomes 27.
 */
fun Int.dipToPxInt(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()
