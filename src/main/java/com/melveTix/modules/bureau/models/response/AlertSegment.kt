/*
 * Holds an alert segment's texts and tests whether its type is a nudge.
 */
package com.melveTix.modules.bureau.models.response

data class AlertSegment(
    var segment:String = "",
    var segmentType:String = "",
    var segmentMessage:String = ""
){
 /**
  * An empty type gives null, otherwise the match ignores case, so "nudge" gives true.
  */
 fun isSegmentTypeNudge():Boolean?{
  return if(segmentType.length>0){
   segmentType.equals("NUDGE",true)
  }else{
   null
  }
 }
}
