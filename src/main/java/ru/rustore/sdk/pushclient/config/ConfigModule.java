/*
 * Keeps the process-wide SDK configuration in a static volatile field and gives out either that
 * configuration or its logger. The getter requires the field to be set first. The logger path
 * falls back to a default logger, so logging works before setup.
 */
package ru.rustore.sdk.pushclient.config;

import com.vk.push.common.DefaultLogger;
import com.vk.push.common.Logger;
import com.vk.push.common.logger.LoggerProvider;

public final class ConfigModule implements LoggerProvider {
    public static volatile ru.rustore.sdk.pushclient.settings.SdkConfig config = null;
    public static final ConfigModule INSTANCE = new ConfigModule();

    public static ru.rustore.sdk.pushclient.settings.SdkConfig getConfig() {
        // The volatile field is read once into a local, so the null check and the return see the
        // same value even if another thread sets the field in between.
        ru.rustore.sdk.pushclient.settings.SdkConfig config = ConfigModule.config;
        if (config != null) {
            return config;
        }
        throw new IllegalStateException("ConfigModule.init() must be called before accessing its members");
    }

    @Override // com.vk.push.common.logger.LoggerProvider
    public Logger provideLogger() {
        ru.rustore.sdk.pushclient.settings.SdkConfig config = ConfigModule.config;
        if (config != null) {
            return config.logger;
        }
        return new DefaultLogger("VkpnsClientSdk");
    }
}
