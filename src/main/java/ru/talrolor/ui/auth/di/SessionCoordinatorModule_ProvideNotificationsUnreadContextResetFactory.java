/*
 * Dagger factory that creates a NotificationsUnreadContextResetCallbackImpl around the
 * NotificationsUnreadRuntime provider, handing the callback the provider itself instead of a
 * runtime value.
 */
package ru.talrolor.ui.auth.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.notifications.unread.NotificationsUnreadRuntime;

public final class SessionCoordinatorModule_ProvideNotificationsUnreadContextResetFactory implements Factory {
    /**
     * Stored as a provider and passed on unresolved, so creating the callback does not create the
     * runtime.
     */
    public final Provider<NotificationsUnreadRuntime> notificationsUnreadRuntimeProvider;

    public SessionCoordinatorModule_ProvideNotificationsUnreadContextResetFactory(SessionCoordinatorModule sessionCoordinatorModule, Provider<NotificationsUnreadRuntime> notificationsUnreadRuntimeProvider) {
        this.notificationsUnreadRuntimeProvider = notificationsUnreadRuntimeProvider;
    }

    /**
     * A new callback instance is built per call; each holds a reference to the same provider
     * object.
     */
    @Override
    public final Object get() {
        // The runtime is resolved lazily through its provider
        return new NotificationsUnreadContextResetCallbackImpl(this.notificationsUnreadRuntimeProvider);
    }

  /**
   * Forwards both arguments to the constructor unchanged.
   */
  public static SessionCoordinatorModule_ProvideNotificationsUnreadContextResetFactory create(SessionCoordinatorModule sessionCoordinatorModule, Provider<NotificationsUnreadRuntime> notificationsUnreadRuntimeProvider) {
    return new SessionCoordinatorModule_ProvideNotificationsUnreadContextResetFactory(sessionCoordinatorModule, notificationsUnreadRuntimeProvider);
  }
}
