/*
 * Holds optional income and employment type, plus required bureau score and name.
 */
package com.pb.module.home.view.model

data class Payload(
    val monthlyIncome: Int?,
    val employmentTypeId: Int?,
    val bureauScore: Int,
    val bureauName: String
)
