package login

import appcompat.helpers.DialogFragmentCompat

/** Makes the fragment a login step shows (LoginFragmentFactory builds the SSO login fragment). */
interface FragmentFactory {
    fun createFragment(): DialogFragmentCompat
}
