/*
 * Keeps the default logger it is given; only that logger is stored, not the application argument.
 */
package ru.rustore.sdk.pushclient.platform;

import android.app.Application;

import ru.rustore.sdk.pushclient.common.logger.DefaultLogger;

public final class PlatformLoggerProvider {
    public final DefaultLogger logger;

    public PlatformLoggerProvider(Application application, DefaultLogger defaultLogger) {
        this.logger = defaultLogger;
    }
}
