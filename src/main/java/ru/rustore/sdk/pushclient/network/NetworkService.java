/*
 * Derives a logger bound to this instance from the supplied logger and keeps it. Of the
 * constructor's four arguments, only the logger is read.
 */
package ru.rustore.sdk.pushclient.network;

import com.vk.push.common.Logger;

import kotlinx.coroutines.internal.ContextScope;

import ru.rustore.sdk.pushclient.usecase.PushTokenHandler;

public final class NetworkService {
    public final Logger logger;

    public NetworkService(ContextScope coroutineScope, ru.rustore.sdk.pushclient.settings.ApiSettings apiSettings, PushTokenHandler pushTokenHandler, Logger logger) {
        this.logger = logger.createLogger(this);
    }
}
