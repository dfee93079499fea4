/*
 * Wraps a logger source in a final field set by the constructor.
 */
package ru.rustore.sdk.pushclient.di;

import ru.rustore.sdk.pushclient.platform.LoggerSource;

public final class LoggerHolder {
    public final LoggerSource logger;

    public LoggerHolder(LoggerSource logger) {
        this.logger = logger;
    }
}
