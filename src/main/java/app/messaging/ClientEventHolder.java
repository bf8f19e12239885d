/*
 * Wraps one Firebase messaging client event in a holder whose field cannot be reassigned.
 */
package app.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ClientEventHolder {
    public final MessagingClientEvent event;

    public ClientEventHolder(MessagingClientEvent event) {
        this.event = event;
    }
}
