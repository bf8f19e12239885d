/*
 * Lists three login types, each paired with a fixed string key.
 */
package com.melveTix.utils.enums

enum class LoginType(val loginTypeStr: String) {
    MOBILE("loginType_mobile"), GOOGLE("loginType_google"), FACEBOOK("loginType_facebook");

    companion object
}
