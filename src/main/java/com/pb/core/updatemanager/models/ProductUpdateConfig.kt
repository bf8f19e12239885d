/*
 * Holds one product's update thresholds and the prompt text to show.
 */
package com.pb.core.updatemanager.models

data class ProductUpdateConfig(
    var product: String,
    var hardVersion: Int,
    var softVersion: Int,
    var title: String,
    var message: String
)
