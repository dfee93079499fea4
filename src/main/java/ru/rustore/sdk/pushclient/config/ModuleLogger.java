/*
 * Chooses a logger once, when the class is first initialized: the configured logger if the
 * configuration is set by then, otherwise a default one. Later changes to the configuration are
 * not seen.
 */
package ru.rustore.sdk.pushclient.config;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;

public final class ModuleLogger {
    public static final Logger logger;

    static {
        ru.rustore.sdk.pushclient.settings.SdkConfig config = ConfigModule.config;
        logger = config != null ? config.logger : new DefaultLogger("VkpnsClientSdk");
    }
}
