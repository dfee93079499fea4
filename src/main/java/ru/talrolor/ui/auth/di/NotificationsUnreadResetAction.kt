/*
 * Wraps a context-reset callback as a suspend function value that simply awaits its reset.
 */
package ru.talrolor.ui.auth.di

import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback

internal class NotificationsUnreadResetAction(
    private val receiver: NotificationsUnreadContextResetCallback,
) : suspend () -> Unit {

    override suspend fun invoke() {
        receiver.reset()
    }
}
