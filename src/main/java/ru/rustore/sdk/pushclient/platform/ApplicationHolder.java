/*
 * Holds the Android application object in one final field assigned at construction.
 */
package ru.rustore.sdk.pushclient.platform;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
