/*
 * Groups per-product update settings with a shared dismiss count, read from a "product" JSON key.
 */
package com.pb.core.updatemanager.models

import com.google.gson.annotations.SerializedName

data class UpdateConfig(
    @SerializedName("product") var productList: ArrayList<ProductUpdateConfig>,
    var dismissCount: Int
)
