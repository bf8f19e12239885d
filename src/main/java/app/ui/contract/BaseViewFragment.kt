/*
 * Base fragment that inflates the layout from getLayoutId and then passes the created view to
 * initViews. Views kept in the int-keyed cache are dropped in onDestroyView, so none outlive the
 * fragment's view.
 */
package app.ui.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseViewFragment : Fragment() {

    val cache: LinkedHashMap<Int, View> = LinkedHashMap()

    abstract fun getLayoutId(): Int

    /**
     * Final, so subclasses set up their views only through initViews and cannot skip it.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    open fun clearViewCache() {
        cache.clear()
    }

    abstract fun initViews(root: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
