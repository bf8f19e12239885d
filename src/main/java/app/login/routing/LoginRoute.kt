/*
 * Login route type; it adds nothing beyond the login intent contract.
 */
package app.login.routing

import app.login.intent.LoginIntentContract

interface LoginRoute : LoginIntentContract
