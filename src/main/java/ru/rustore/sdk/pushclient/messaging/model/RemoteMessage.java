/*
 * Models a received message as a string-to-string data map plus a notification, both fixed at
 * construction.
 */
package ru.rustore.sdk.pushclient.messaging.model;

import java.util.Map;

public final class RemoteMessage {
    public final Map<String, String> data;
    public final Notification notification;

    public RemoteMessage(String from, Map data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }
}
