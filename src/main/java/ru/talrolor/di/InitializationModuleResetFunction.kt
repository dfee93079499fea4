package ru.talrolor.di

import com.torletor.platform.auth.di.NotificationsUnreadContextResetCallback

internal class InitializationModuleResetFunction(
    private val receiver: NotificationsUnreadContextResetCallback
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = receiver.reset()
}
