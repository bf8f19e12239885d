package `in`.pelravex.common.init

import android.content.Context

/** Holds the context the SDK's common clients (RetrofitProvider, crash upload) read. */
object CommonInitProvider {

    private var mContext: Context? = null

    @JvmStatic
    fun initLibrary(context: Context) {
        mContext = context
    }

    /** Throws IllegalStateException if initLibrary has never run. */
    fun requireContext(): Context = mContext ?: throw IllegalStateException("CommonInitProvider not initialised")
}
