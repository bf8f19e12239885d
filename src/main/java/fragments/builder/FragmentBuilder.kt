/*
 * Builder contract; the out variance lets a builder of a subtype stand in for one of
 * DialogFragmentCompat.
 */
package fragments.builder

import appcompat.helpers.DialogFragmentCompat
import com.pb.core.base.fragments.instanceBuilder.FragmentMode

interface FragmentBuilder<out T : DialogFragmentCompat> {

    fun setMode(mode: FragmentMode): FragmentBuilder<T>

    fun build(): T

}
