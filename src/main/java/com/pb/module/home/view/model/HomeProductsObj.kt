/*
 * Wraps a mutable list of product groups in one object.
 */
package com.pb.module.home.view.model

data class HomeProductsObj(
    val homeProductGroupList: ArrayList<HomeProductGroup>
)
