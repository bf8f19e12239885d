/*
 * Builds a new SsoLoginFragment on each call, with the argument bundle kept by the base builder
 * and exposed as bundle.
 */
package login

import appcompat.helpers.DialogFragmentCompat
import fragments.builder.BaseFragmentBuilder
import login.ui.SsoLoginFragment

class LoginFragmentFactory : BaseFragmentBuilder<SsoLoginFragment>(), FragmentFactory {

    /** The arguments the built fragment gets. */
    val bundle get() = args


    override fun createFragment(): SsoLoginFragment {
        return SsoLoginFragment()
    }
}
