/*
 * Base fragment driven by two hooks: subclasses supply a layout id and initViews. onCreateView
 * inflates the layout without attaching it, because the framework attaches the view. onViewCreated
 * calls initViews after super, and onDestroyView empties a per-view cache. Both creation methods
 * are final, so subclasses customise only through the hooks.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.analytics.NamedSource

abstract class BaseFragment : Fragment(), NamedSource {

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun initViews(view: View)

    // Per-view cache, cleared in onDestroyView.
    private val viewCache = mutableMapOf<Any, Any>()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(getLayoutId(), container, false)

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    // Clear the cache when the view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * An override that skips super leaves viewCache filled after the view is destroyed.
     */
    open fun clearCache() {
        viewCache.clear()
    }

}
