/*
 * Declares the chainable name and email setters for building a PbOtpVerificationFragment; each
 * returns the builder for further calls.
 */
package login

import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment
import fragments.builder.FragmentBuilder

interface OtpFragmentBuilder: FragmentBuilder<PbOtpVerificationFragment> {
    fun withName(name: String): OtpFragmentBuilder
    fun withEmail(emailAddress: String): OtpFragmentBuilder
}
