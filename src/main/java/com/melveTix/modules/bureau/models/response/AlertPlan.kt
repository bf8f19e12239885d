/*
 * Mutable record of one alert plan's name, display texts, amounts, validity and discount.
 */
package com.melveTix.modules.bureau.models.response

/**
 * The nullable numbers have no defaults, so every constructor call must supply them.
 */
data class AlertPlan(
    var planIndex:Int?,
    var planName:String = "",
    var heading:String = "",
    var subHeading:String = "",
    var totalAmount:Int?,
    var amountCut:Int?,
    var validityInDays:Int?,
    var discountPercentage:Int?,
    var recommendedTag:Int?,
    var perMonthAmount:Double?,
    )
