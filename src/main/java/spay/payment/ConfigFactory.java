/*
 * Produces a new ConfigData with enabled set to true on each get(), after resolving the config
 * provider and throwing if it is null.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigFactory implements Factory<ConfigData> {
    public final Provider configProvider;

    public ConfigFactory(Provider provider) {
        this.configProvider = provider;
    }

    @Override
    public ConfigData get() {
        ((ConfigProvider) this.configProvider.get()).getClass();
        ConfigData configData = new ConfigData();
        configData.enabled = true;
        return configData;
    }
}
