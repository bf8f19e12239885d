package otp;

/**
 * What an SMS code reader fills: SMSReceiver is built with the screen waiting for the code and
 * fills that screen's OTP field.
 */
public interface OtpCallback {
}
