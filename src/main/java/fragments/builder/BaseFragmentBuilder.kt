/*
 * Base builder in which subclasses supply the fragment instance, and build attaches the shared
 * arguments plus the chosen FragmentMode to it.
 */
package fragments.builder

import android.os.Bundle
import appcompat.helpers.DialogFragmentCompat
import com.pb.core.base.fragments.instanceBuilder.FragmentMode

abstract class BaseFragmentBuilder<out T : DialogFragmentCompat> : FragmentBuilder<T> {

    @JvmField
    var mode: FragmentMode = FragmentMode.NORMAL

    @JvmField
    val args = Bundle()

    final override fun setMode(mode: FragmentMode): FragmentBuilder<T> {
        this.mode = mode
        return this
    }

    final override fun build(): T {
        return createFragment().apply {
            // Copying args leaves the builder's own bundle unchanged, so the builder can be
            // reused; FRAGMENT_MODE and WRAP_DIALOG_WIDTH overwrite any keys of the same name.
            arguments = Bundle(args).also { bundle ->
                bundle.putParcelable("FRAGMENT_MODE", mode)
                bundle.putBoolean("WRAP_DIALOG_WIDTH", false)
            }
        }
    }

    abstract fun createFragment(): T

}
