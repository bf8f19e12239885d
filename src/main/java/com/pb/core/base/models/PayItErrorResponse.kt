/*
 * Holds an error reply's fields, each with a default value.
 */
package com.pb.core.base.models

class PayItErrorResponse {

    /**
     * Reading this before it is assigned throws.
     */
    lateinit var response:Response
    val status:Boolean?=false
    val statusCode:String?=""
    val statusMessage:String?="Some thing went wrong"


    class Response{
        val beneficiaryAccountNumber:String?=""
    }

}
