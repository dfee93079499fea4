/*
 * Supplies the session's SessionId to the dependency graph. Each get reads the optional session
 * dependencies. If they carry a session id, that id is wrapped and used. Otherwise the generator
 * creates a new merchant-prefixed id. A generator instance is obtained on every call, even when
 * the supplied id makes it unnecessary.
 */
package com.yandex.pay.di.modules

import com.yandex.pay.InternalSessionDependencies
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.data.session.SessionIdGenerator
import com.yandex.pay.data.session.SessionIdGenerator_Factory
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

internal class SessionModule_Companion_ProvideSessionIdFactory(
    configProvider: InstanceFactory<InternalSessionDependencies?>,
    sessionIdGeneratorProvider: SessionIdGenerator_Factory,
) : Factory<SessionId> {

    private val configProvider: Provider<InternalSessionDependencies?> = configProvider

    private val sessionIdGeneratorProvider: SessionIdGenerator_Factory = sessionIdGeneratorProvider

    override fun get(): SessionId {
        // This is null when the session was created without internal dependencies, and then the id
        // is always generated.
        val config: InternalSessionDependencies? = configProvider.get()
        val sessionIdGenerator: SessionIdGenerator = sessionIdGeneratorProvider.get()
        // A session id passed in the dependencies takes precedence over a generated one
        return config?.sessionId?.let { SessionId(it) }
            ?: SessionId(sessionIdGenerator.generate())
    }
}
