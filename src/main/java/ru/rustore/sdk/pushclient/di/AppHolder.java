/*
 * Wraps an application provider in one final field so it can be passed around as a single
 * dependency.
 */
package ru.rustore.sdk.pushclient.di;

public final class AppHolder {
    public final ru.rustore.sdk.pushclient.platform.ApplicationProvider application;

    public AppHolder(ru.rustore.sdk.pushclient.platform.ApplicationProvider provider) {
        this.application = provider;
    }
}
