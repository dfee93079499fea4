/*
 * Dagger factory that builds a TokenServicesImpl by resolving the logger and context providers
 * each time get() runs, caching nothing itself, so any scoping is left to whatever wraps this
 * factory.
 */
package ru.talrolor.di

import android.content.Context

import com.lansatec.core.log.LentaLogger

import dagger.internal.DelegateFactory
import dagger.internal.Factory
import dagger.internal.Provider

import kotlinx.coroutines.flow.MutableSharedFlow

import ru.talrolor.notification.TokenServicesImpl

/**
 * Creates [TokenServicesImpl] with a fresh shared flow on every call.
 */
class NotificationsModule_ProvideTokenServicesFactory(
    loggerProvider: DelegateFactory<LentaLogger>,
    val contextProvider: Provider<Context>
) : Factory<TokenServicesImpl> {

    /**
     * Stored under the wider Provider type, and get() uses only that interface.
     */
    val loggerProvider: Provider<LentaLogger> = loggerProvider

    override fun get(): TokenServicesImpl {
        return TokenServicesImpl(
            loggerProvider.get(),
            MutableSharedFlow(),
            contextProvider.get()
        )
    }
}
