package calvafen.args

import androidx.fragment.app.Fragment

/** Collects a fragment's arguments; [build] makes the fragment with them. */
interface FragmentBuilder {
    fun build(): Fragment
}
