/*
 * Builds a logger bound to this instance from the given default logger, going through the logger
 * interface's default implementation. Only the logger argument is used.
 */
package ru.rustore.sdk.pushclient.network;

import com.vk.push.common.Logger;

import ru.rustore.sdk.pushclient.common.logger.DefaultLogger;
import ru.rustore.sdk.pushclient.usecase.MetadataTokenHandler;

public final class NetworkLogger {
    public final Logger logger;

    public NetworkLogger(MetadataTokenHandler metadataTokenHandler, DefaultLogger logger) {
        this.logger = Logger.DefaultImpls.createLogger(logger, this);
    }
}
