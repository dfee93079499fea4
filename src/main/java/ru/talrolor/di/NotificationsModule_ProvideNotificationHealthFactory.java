/*
 * Wraps the SnowPlowHealthMetrics from its provider in a new NotificationHealthImpl on every get
 * call, with no caching.
 */
package ru.talrolor.di;

import com.torletor.platform.SnowPlowHealthMetrics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.notifications.NotificationHealthImpl;

public final class NotificationsModule_ProvideNotificationHealthFactory implements Factory {
    public final Provider<SnowPlowHealthMetrics> trackerProvider;

    public NotificationsModule_ProvideNotificationHealthFactory(Provider<SnowPlowHealthMetrics> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        return new NotificationHealthImpl(trackerProvider.get());
    }
}
