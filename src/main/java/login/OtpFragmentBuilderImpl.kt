/*
 * Collects arguments for a PbOtpVerificationFragment in the inherited args bundle under fixed
 * keys: NAME, EMAIL, MOBILE, and a LoginType under LOGIN_TYPE. Each setter returns this, typed as
 * one of the implemented builder interfaces, so calls can be chained.
 */
package login

import appcompat.helpers.DialogFragmentCompat
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment
import com.melveTix.utils.enums.LoginType
import fragments.builder.BaseFragmentBuilder

class OtpFragmentBuilderImpl : BaseFragmentBuilder<PbOtpVerificationFragment>(),
    OtpFragmentBuilder,
    MobileLoginBuilder,
    CheckedChangeListener,
    EmailLoginBuilder,
    GoogleLoginBuilder{

    override fun withName(name: String): OtpFragmentBuilder {
        args.putString("NAME", name)
        return this
    }

    override fun withEmail(emailAddress: String): OtpFragmentBuilder {
        args.putString("EMAIL", emailAddress)
        return this
    }

    override fun createFragment(): PbOtpVerificationFragment {
        return PbOtpVerificationFragment()
    }

    /**
     * The three login-type setters all write LOGIN_TYPE, so only the last one called is kept.
     */
    fun withFacebookLogin(): CheckedChangeListener {
        args.putSerializable("LOGIN_TYPE", LoginType.FACEBOOK)
        return this
    }

    fun withGoogleLogin(): GoogleLoginBuilder {
        args.putSerializable("LOGIN_TYPE", LoginType.GOOGLE)
        return this
    }

    fun withMobileLogin(): OtpFragmentBuilder {
        args.putSerializable("LOGIN_TYPE", LoginType.MOBILE)
        return this
    }

    fun withMobileNumber(mobileNumber: String): MobileLoginBuilder {
        args.putString("MOBILE", mobileNumber)
        return this
    }

    /**
     * This shares the EMAIL key with withEmail, so whichever of the two runs later wins.
     */
    fun withEmailLogin(emailAddress: String): EmailLoginBuilder {
        args.putString("EMAIL", emailAddress)
        return this
    }
}
