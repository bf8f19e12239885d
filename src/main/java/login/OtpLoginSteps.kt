package login

/** The OTP sheet builder once a mobile number is set. */
interface MobileLoginBuilder

/** The OTP sheet builder set up for a Facebook login. */
interface CheckedChangeListener

/** The OTP sheet builder once an email is set. */
interface EmailLoginBuilder

/** The OTP sheet builder set up for a Google login. */
interface GoogleLoginBuilder
