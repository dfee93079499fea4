/*
 * Keeps a child logger created from the given one under the name ClientIdDataSource.
 */
package ru.rustore.sdk.pushclient.platform;

import com.vk.push.common.Logger;

public final class ClientIdDataSource {
    public final Logger logger;

    public ClientIdDataSource(Logger logger) {
        this.logger = logger.createLogger("ClientIdDataSource");
    }
}
