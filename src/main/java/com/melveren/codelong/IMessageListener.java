/*
 * Callback that receives a result message; SmsSender passes null to signal failure.
 */
package com.melveren.codelong;

interface IMessageListener {
	void getMessage(String message);
}
