package login

import appcompat.helpers.DialogFragmentCompat
import fragments.builder.BaseFragmentBuilder
import login.ui.SsoLoginFragment

class LoginFragmentFactory : BaseFragmentBuilder(), FragmentFactory {

    /**
     * Returns a new instance on each call. Nothing is cached.
     */
    override fun createFragment(): DialogFragmentCompat {
        return SsoLoginFragment()
    }
}
