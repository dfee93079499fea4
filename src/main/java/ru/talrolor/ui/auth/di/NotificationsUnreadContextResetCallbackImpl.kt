/*
 * Adapts the platform's context-reset callback to the unread-notifications runtime, resolving that
 * runtime from its Provider on each reset.
 */
package ru.talrolor.ui.auth.di

import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback

import javax.inject.Provider

import ru.talrolor.notifications.unread.NotificationsUnreadRuntime

internal class NotificationsUnreadContextResetCallbackImpl(
    private val notificationsUnreadRuntime: Provider<NotificationsUnreadRuntime>,
) : NotificationsUnreadContextResetCallback {

    override suspend fun reset() {
        notificationsUnreadRuntime.get().resetUnreadForContextChange()
    }
}
