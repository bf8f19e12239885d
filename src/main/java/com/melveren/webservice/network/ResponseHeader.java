/*
 * Models the header block of a service response as five nested sections, mapped from JSON keys
 * through Gson's @SerializedName: message identifiers, message info, a security token, device
 * details and session-related extras. There are no setters, so values come only from
 * deserialization and are read through getters. Any key missing from the JSON leaves its field
 * null, and toString prints the nested sections recursively.
 */
package com.melveren.webservice.network;

import com.google.gson.annotations.SerializedName;

public class ResponseHeader {
    /**
     * Maps the MessageKey object, which holds the request UUID, the service request id and
     * version, and the channel id.
     */
    @SerializedName("MessageKey")
    private MessageKey messageKey;
    /**
     * Gson fills this field from either the ResponseMessageInfo key or the RequestMessageInfo key,
     * so the same model reads both request-style and response-style headers.
     */
    @SerializedName(value = "ResponseMessageInfo", alternate = "RequestMessageInfo")
    private RequestMessageInfo requestMessageInfo;
    @SerializedName("Security")
    private Security security;
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;
    @SerializedName("AdditionalInfo")
    private AdditionalInfo additionalInfo;

    /**
     * Each getter returns the raw field, which is null when its section was absent. Chains such as
     * getSecurity().getToken() therefore need a null check at each step.
     */
    public MessageKey getMessageKey() {
        return messageKey;
    }

    public RequestMessageInfo getRequestMessageInfo() {
        return requestMessageInfo;
    }

    public Security getSecurity() {
        return security;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Nested sections are appended through their own toString, and a null section prints as the
     * text null instead of throwing.
     */
    @Override
    public String toString() {
        return "ResponseHeader{" +
                "messageKey=" + messageKey +
                ", requestMessageInfo=" + requestMessageInfo +
                ", security=" + security +
                ", deviceInfo=" + deviceInfo +
                ", additionalInfo=" + additionalInfo +
                '}';
    }

    /**
     * The nested types are non-static inner classes, so code can construct them only through an
     * enclosing ResponseHeader instance. All their fields are plain Strings or further nested
     * sections.
     */
    public class MessageKey {
        @SerializedName("RequestUUID")
        private String requestUUID;
        @SerializedName("ServiceRequestId")
        private String serviceRequestId;
        @SerializedName("ServiceRequestVersion")
        private String serviceRequestVersion;
        @SerializedName("ChannelId")
        private String channelId;

        public String getRequestUUID() {
            return requestUUID;
        }

        public String getServiceRequestId() {
            return serviceRequestId;
        }

        public String getServiceRequestVersion() {
            return serviceRequestVersion;
        }

        public String getChannelId() {
            return channelId;
        }

        @Override
        public String toString() {
            return "MessageKey{" +
                    "requestUUID='" + requestUUID + '\'' +
                    ", serviceRequestId='" + serviceRequestId + '\'' +
                    ", serviceRequestVersion='" + serviceRequestVersion + '\'' +
                    ", channelId='" + channelId + '\'' +
                    '}';
        }
    }

    /**
     * Despite its name, this type also holds the response's message info, because the outer field
     * accepts both keys.
     */
    public class RequestMessageInfo {


        @SerializedName("BankId")
        private String bankId;

        @SerializedName("TimeZone")
        private String timeZone;

        /**
         * The timestamp stays a String exactly as sent. No parsing or time zone conversion happens
         * here, even though TimeZone is read alongside it.
         */
        @SerializedName("MessageDateTime")
        private String messageDateTime;


        public String getBankId() {
            return bankId;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public String getMessageDateTime() {
            return messageDateTime;
        }

        @Override
        public String toString() {
            return "RequestMessageInfo{" +
                    "bankId='" + bankId + '\'' +
                    ", timeZone='" + timeZone + '\'' +
                    ", messageDateTime='" + messageDateTime + '\'' +
                    '}';
        }
    }

    /**
     * Holds only the Token, and getToken() returns null if the Token key is missing.
     */
    public class Security {
        @SerializedName("Token")
        private Token token;

        public Token getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "Security{" +
                    "token=" + token +
                    '}';
        }
    }

    /**
     * Holds three string values plus an optional PasswordToken, which is itself a nested JSON
     * object rather than a string.
     */
    public class Token {
        @SerializedName("Certificate")
        private String certificate;
        @SerializedName("MessageHashKey")
        private String messageHashKey;
        @SerializedName("MessageIndex")
        private String messageIndex;

        @SerializedName("PasswordToken")
        private PasswordToken passwordToken;

        public String getCertificate() {
            return certificate;
        }

        public String getMessageHashKey() {
            return messageHashKey;
        }

        public String getMessageIndex() {
            return messageIndex;
        }

        public PasswordToken getPasswordToken() {
            return passwordToken;
        }

        @Override
        public String toString() {
            return "Token{" +
                    "certificate='" + certificate + '\'' +
                    ", messageHashKey='" + messageHashKey + '\'' +
                    ", messageIndex='" + messageIndex + '\'' +
                    ", passwordToken=" + passwordToken +
                    '}';
        }
    }

    /**
     * Maps the UserId and Password keys, and is populated only when Gson reads the enclosing
     * Token.
     */
    public class PasswordToken {
        @SerializedName("UserId")
        private String userId;
        @SerializedName("Password")
        private String password;

        public String getPassword() {
            return password;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            return "PasswordToken{" +
                    "userId='" + userId + '\'' +
                    ", password='" + password + '\'' +
                    '}';
        }
    }

    /**
     * All ten device fields are Strings, so values that look numeric, such as versions or the IP
     * address, are kept verbatim and never validated here.
     */
    public class DeviceInfo {
        @SerializedName("DeviceFamily")
        private String deviceFamily;
        @SerializedName("DeviceFormat")
        private String deviceFormat;
        @SerializedName("DeviceType")
        private String deviceType;
        @SerializedName("DeviceName")
        private String deviceName;
        @SerializedName("DeviceIMEI")
        private String deviceIMEI;
        @SerializedName("DeviceID")
        private String deviceID;
        @SerializedName("DeviceVersion")
        private String deviceVersion;
        @SerializedName("AppVersion")
        private String appVersion;
        @SerializedName("DeviceOS")
        private String deviceOS;
        @SerializedName("DeviceIp")
        private String deviceIp;

        public String getDeviceFamily() {
            return deviceFamily;
        }

        public String getDeviceFormat() {
            return deviceFormat;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceIMEI() {
            return deviceIMEI;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getDeviceOS() {
            return deviceOS;
        }

        public String getDeviceIp() {
            return deviceIp;
        }

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "deviceFamily='" + deviceFamily + '\'' +
                    ", deviceFormat='" + deviceFormat + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceIMEI='" + deviceIMEI + '\'' +
                    ", deviceID='" + deviceID + '\'' +
                    ", deviceVersion='" + deviceVersion + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", deviceOS='" + deviceOS + '\'' +
                    ", deviceIp='" + deviceIp + '\'' +
                    '}';
        }
    }

    /**
     * Holds four session-related strings, which are only read here and never combined or checked
     * against each other.
     */
    public class AdditionalInfo {
        @SerializedName("SessionId")
        private String sessionId;

        /**
         * The Java field is named sVersion, so its getter comes out as getsVersion() with a
         * lowercase s.
         */
        @SerializedName("SVersion")
        private String sVersion;

        @SerializedName("JourneyId")
        private String journeyId;

        @SerializedName("LanguageId")
        private String languageId;

        public String getJourneyId() {
            return journeyId;
        }

        public String getLanguageId() {
            return languageId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getsVersion() {
            return sVersion;
        }

        @Override
        public String toString() {
            return "AdditionalInfo{" +
                    "sessionId='" + sessionId + '\'' +
                    ", sVersion='" + sVersion + '\'' +
                    ", journeyId='" + journeyId + '\'' +
                    ", languageId='" + languageId + '\'' +
                    '}';
        }
    }
}
