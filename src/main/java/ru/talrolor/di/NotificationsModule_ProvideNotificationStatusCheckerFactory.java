/*
 * Builds a new NotificationStatusManager around the injected Context on each get call; the Context
 * is resolved only when get runs.
 */
package ru.talrolor.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.notifications.data.NotificationStatusManager;

public final class NotificationsModule_ProvideNotificationStatusCheckerFactory implements Factory {
    public final Provider<Context> contextProvider;

    public NotificationsModule_ProvideNotificationStatusCheckerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new NotificationStatusManager(contextProvider.get());
    }
}
