/*
 * Stores a metadata repository and a logger derived from the given logger.
 */
package ru.rustore.sdk.pushclient.usecase;

import com.vk.push.common.Logger;
import com.vk.push.core.domain.repository.MetadataRepository;

import ru.rustore.sdk.pushclient.common.logger.DefaultLogger;
import ru.rustore.sdk.pushclient.di.ServiceHolder;

public final class MetadataTokenHandler {
    public final Logger logger;

    public final MetadataRepository metadataRepository;

    public MetadataTokenHandler(MetadataRepository metadataRepository, ServiceHolder serviceHolder, DefaultLogger logger) {
        this.metadataRepository = metadataRepository;
        // Uses the Logger interface's default createLogger, passing this instance to derive the
        // child logger.
        this.logger = Logger.DefaultImpls.createLogger(logger, this);
    }
}
