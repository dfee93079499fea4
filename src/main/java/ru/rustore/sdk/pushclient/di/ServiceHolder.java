/*
 * Stores an application holder as its only field; of the constructor's two arguments, only the
 * application holder is kept.
 */
package ru.rustore.sdk.pushclient.di;

import ru.rustore.sdk.pushclient.platform.ApplicationHolder;
import ru.rustore.sdk.pushclient.platform.PlatformLoggerProvider;

public final class ServiceHolder {
    public final ApplicationHolder service;

    public ServiceHolder(ApplicationHolder service, PlatformLoggerProvider loggerProvider) {
        this.service = service;
    }
}
