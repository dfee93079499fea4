/*
 * Dagger factory that, on each get call, takes a ConfigSource and a BindingHost from its two
 * providers, checks both for null, and builds a new ConfigHolder from them.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigHolderFactory implements Factory {
    public final Provider configSourceProvider;
    public final javax.inject.Provider bindingHostProvider;

    public ConfigHolderFactory(Provider configSource, Provider bindingHost) {
        this.configSourceProvider = configSource;
        this.bindingHostProvider = bindingHost;
    }

    @Override
    public final Object get() {
        ConfigSource configSource = (ConfigSource) configSourceProvider.get();
        BindingHost dataSource = (BindingHost) bindingHostProvider.get();

        // getClass throws NullPointerException on a null dependency before ConfigHolder is
        // constructed.
        configSource.getClass();
        dataSource.getClass();

        return new ConfigHolder(configSource, dataSource);
    }
}
