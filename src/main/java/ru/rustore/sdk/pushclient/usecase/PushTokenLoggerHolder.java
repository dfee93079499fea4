/*
 * Keeps a non-null logger; the client logger is only null-checked, so a null in either argument
 * throws at construction.
 */
package ru.rustore.sdk.pushclient.usecase;

import com.vk.push.common.Logger;

import java.util.Objects;

import ru.rustore.sdk.pushclient.di.ClientLogger;

public final class PushTokenLoggerHolder {
    public final Logger logger;

    public PushTokenLoggerHolder(ClientLogger clientLogger, Logger logger) {
        Objects.requireNonNull(clientLogger);

        this.logger = Objects.requireNonNull(logger);
    }
}
