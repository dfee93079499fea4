/*
 * Exposes an Android application instance through a single final field set once.
 */
package ru.rustore.sdk.pushclient.platform;

import android.app.Application;

public final class ApplicationProvider {
    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }
}
