/*
 * Carries a configuration source as one final field, set once in the constructor.
 */
package ru.rustore.sdk.pushclient.di;

public final class ConfigHolder {
    public final ru.rustore.sdk.pushclient.platform.ConfigSource config;

    public ConfigHolder(ru.rustore.sdk.pushclient.platform.ConfigSource config) {
        this.config = config;
    }
}
