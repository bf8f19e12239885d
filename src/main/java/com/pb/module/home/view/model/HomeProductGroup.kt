/*
 * Groups product entries under a label with version bounds; productsList can be reassigned.
 */
package com.pb.module.home.view.model

data class HomeProductGroup(
        val productGroupLabel: String,
        var productsList: List<HomeProduct>,
        val productGroupName: String?,
        val minAppVersion: Int = 0,
        val maxAppVersion: Int?
)
