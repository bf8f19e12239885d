/*
 * Common base for API shield exceptions, carrying only a message.
 */
package com.pb.core.apishield

open class ApiShieldBaseException(message: String) : Exception(message)
