package ru.rustore.sdk.pushclient.di;

import com.vk.push.common.Logger;

import kotlinx.coroutines.Dispatchers;

import ru.rustore.sdk.pushclient.config.ConfigProvider;

public final class ClientLogger {
    public final Logger logger;

    public ClientLogger(ConfigProvider configProvider, Logger logger) {
        // makes sure the IO dispatcher is initialized
        Dispatchers.getIO();
        // Stores the result of createLogger(this), not the logger passed in.
        this.logger = logger.createLogger(this);
    }

    // not supported; always fails
    public ClientLogger() {
        throw null;
    }
}
