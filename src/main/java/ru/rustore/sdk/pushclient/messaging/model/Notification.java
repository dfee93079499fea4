package ru.rustore.sdk.pushclient.messaging.model;

// Stand-in for the RuStore push SDK notification part of a message: only the members the app reads.
public final class Notification {
    public final String title;
    public final String body;

    public Notification(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
