/*
 * Gets NotificationsConfig from the NotificationsModule singleton on each call, with no providers
 * involved.
 */
package ru.talrolor.di;

import dagger.internal.Factory;

import ru.talrolor.notifications.data.NotificationsConfig;

public final class NotificationsModule_ProvideNotificationsConfigFactory implements Factory<NotificationsConfig> {
    @Override
    public NotificationsConfig get() {
        return provideNotificationsConfig();
    }

    /**
     * Static, so callers can obtain the config without building this factory.
     */
    public static NotificationsConfig provideNotificationsConfig() {
        return NotificationsModule.INSTANCE.provideNotificationsConfig$app();
    }
}
