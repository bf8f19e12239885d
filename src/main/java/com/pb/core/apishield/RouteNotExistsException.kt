/*
 * Exception for a route that does not exist, typed as ApiShieldBaseException.
 */
package com.pb.core.apishield

class RouteNotExistsException(message: String) : ApiShieldBaseException(message)
