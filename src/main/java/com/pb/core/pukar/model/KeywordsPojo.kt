/*
 * Gson model pairing a text with a link. Either one stays null when its key is absent.
 */
package com.pb.core.pukar.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KeywordsPojo {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("link")
    @Expose
    var link: String? = null
}
