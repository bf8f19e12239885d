/*
 * Pairs a month string with an applicationId, both fixed at construction.
 */
package com.calralia.paisabazar.calvafen.model.creditReport

data class ReportMonth(val month : String, val applicationId : String)
