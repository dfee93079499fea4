/*
 * Rebuilds the network runtime's transports when server addresses change. It derives the v1 and v2
 * URLs from the gateway URL and the monolith URL from the server manager, then compares them with
 * the runtime's current environment. Only when they differ does it store the new environment,
 * replace each transport's current instance and cancel in-flight requests. The container is
 * fetched through the Provider on every notification.
 */
package ru.talrolor.kmp.di

import com.torletor.kmp.monolith.EngineMonolithTransport
import com.torletor.kmp.network.NetworkEnvironment
import com.torletor.kmp.root.app.AppContainer
import com.torletor.kmp.root.network.AppStack
import javax.inject.Provider
import ru.talrolor.kmp.network.AppNetworkEnvironmentNotifier
import ru.talrolor.network.ApiGatewayServerManager
import ru.talrolor.network.ServerManager

/**
 * При смене адресов серверов пересобирает транспорты сетевого рантайма
 * и отменяет запросы, которые уже выполняются.
 */
internal class EnvironmentChangeNotifier(
    private val containerProvider: Provider<AppContainer>,
    private val gatewayManager: ApiGatewayServerManager,
    private val serverManager: ServerManager,
) : AppNetworkEnvironmentNotifier {

    override fun notifyEnvironmentChanged() {
        val networkModule = containerProvider.get().networkModule
        // Trailing slashes are stripped first, so a gateway URL ending in '/' still yields a
        // single slash before "v1" and "v2".
        val gatewayUrl = gatewayManager.getURL().trimEnd('/')
        val environment = NetworkEnvironment(
            baseUrlV1 = gatewayUrl + "/v1",
            baseUrlV2 = gatewayUrl + "/v2",
            baseUrlMonolith = serverManager.getURL().trimEnd('/'),
        )
        val runtime = (networkModule.bound() as AppStack).runtime
        // An unchanged environment leaves the transports untouched and cancels nothing.
        if (environment != runtime.environment) {
            runtime.environment = environment
            runtime.v1Transport.current = runtime.createTransport(environment.baseUrlV1)
            runtime.v2Transport.current = runtime.createTransport(environment.baseUrlV2)
            // The safe call skips both the assignment and createIssuance when the runtime has no
            // issuance transport.
            runtime.issuanceTransport?.current = runtime.createIssuance(environment.baseUrlV1, runtime.session)
            runtime.monolithTransport.current = EngineMonolithTransport(
                runtime.engine,
                environment.baseUrlMonolith,
                runtime.headers,
                runtime.serverClock,
                runtime.guard,
                runtime.hooksSource,
                runtime.extraHooks,
                runtime.bootstrap,
                runtime.session,
            )
            // This runs after every transport points at the new addresses.
            runtime.cancelInFlight()
        }
    }
}
