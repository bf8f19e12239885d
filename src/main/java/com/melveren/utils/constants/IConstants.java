/*
 * Holds SDK-wide constants: a code string, an enum that maps each SDK key type to its key string
 * with a reverse lookup, and plain enums naming PIN, card control and general error cases.
 */
package com.melveren.utils.constants;

@SuppressWarnings("ALL")
public final class IConstants {

    public static String sdkCode = "ZMT";
    /**
     * Copied from sdkCode when the class initialises; reassigning sdkCode later leaves this value
     * unchanged.
     */
    public static String SDKCODE = sdkCode;

    public enum SDKKeyType {

        ZOMATO_UAT("SDK_KEY_PLACEHOLDER_01"),
        ZOMATO_CUG("SDK_KEY_PLACEHOLDER_02"),

        PAISA_BAZAR_UAT("SDK_KEY_PLACEHOLDER_03"),
        PAISA_BAZAR_CUG("SDK_KEY_PLACEHOLDER_04"),

        MONEY_TAP_UAT("SDK_KEY_PLACEHOLDER_05"),
        MONEY_TAP_CUG("SDK_KEY_PLACEHOLDER_06"),

        V_CARD_CUG("SDK_KEY_PLACEHOLDER_07"),
        V_CARD_UAT("SDK_KEY_PLACEHOLDER_08"),

        ET_MONEY_CUG("SDK_KEY_PLACEHOLDER_09"),
        ET_MONEY_UAT("SDK_KEY_PLACEHOLDER_10"),

        LAZY_PAY_UAT("SDK_KEY_PLACEHOLDER_11"),
        LAZY_PAY_CUG("SDK_KEY_PLACEHOLDER_12");

        /**
         * A linear scan that compares keys case-insensitively and returns the first match. It
         * returns null when nothing matches, including for a null key, since
         * equalsIgnoreCase(null) is false.
         */
        public static SDKKeyType fromString(String key) {
            for (SDKKeyType type : SDKKeyType.values()) {
                if (type.getKey().equalsIgnoreCase(key)) {
                    return type;
                }
            }
            return null;
        }

        public final String key;

        /**
         * Each constant keeps the key string passed here, and fromString matches against it.
         */
        private SDKKeyType(String key) {
            this.key = key;
        }

        /**
         *
         * @return SDKKey
         */
        public String getKey() {
            return this.key;
        }

    }

    public enum MPinError {
        INVALID_M_PIN,
        OLD_AND_NEW_M_PIN_SHOULD_NOT_BE_SAME,
    }

    public enum CardPinError {
        CARD_IS_SWITCHED_OFF,
        INVALID_CARD_NUMBER,
        INVALID_CARD_PIN,
    }

    public enum CardControlError {
        CARD_IS_SWITCHED_OFF,
        INVALID_CARD_NUMBER,
        INVALID_OTP_LENGTH,
        OTP_VALIDATION_FAILED,
        CARD_SWITCH_STATUS_FAIL,
        INVALID_CASH_LIMIT,
        INVALID_CREDIT_LIMIT,
    }

    public enum GenericError {
        SIM_NOT_PRESENT,
        REGISTERED_SIM_NOT_PRESENT,
        NO_INTERNET_CONNECTION,
        SDK_INITIALIZATION_FAILURE,
        SIM_CONNECTION_VALIDATION_SUCCESSFUL,
        PHONE_STATE_PERMISSION_NOT_GRANTED
    }

}
