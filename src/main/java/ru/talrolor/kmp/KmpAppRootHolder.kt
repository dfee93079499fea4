/*
 * Builds the shared app graph and container at construction and drives a one-time start. The
 * constructor configures brand, toggle and analytics settings, subscribes a session-switch
 * listener to brand changes and binds the brand feature resolver. start, guarded by a mutex and a
 * flag, forces the lazily built network stack, runs the binder, starts the container and refreshes
 * analytics state. Reading network before start builds the same instance that start later reuses.
 */
package ru.talrolor.kmp

import com.torletor.kmp.analytics.AnalyticsGate
import com.torletor.kmp.analytics.api.platform.AnalyticsConfiguration
import com.torletor.kmp.auth.tokens.SessionCloser
import com.torletor.kmp.auth.tokens.SessionSwitchListener
import com.torletor.kmp.brand.api.platform.BrandCapabilities
import com.torletor.kmp.brand.api.platform.BrandConfiguration
import com.torletor.kmp.root.app.AppConfiguration
import com.torletor.kmp.root.app.AppContainer
import com.torletor.kmp.root.app.AppGraph
import com.torletor.kmp.root.app.AppRootLambda
import com.torletor.kmp.root.core.CoreConfiguration
import com.torletor.kmp.root.network.AppNetworkCapabilities
import com.torletor.kmp.root.network.AppNetworkStack
import com.torletor.kmp.toggle.api.platform.ToggleConfiguration
import com.torletor.platform.application.type.ApplicationType
import dagger.Lazy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory
import ru.talrolor.runtime.brand.AndroidBrandFeatureResolver

internal class KmpAppRootHolder(
    private val lazyBinder: Lazy<KmpAppRootBinder>,
    private val lazyNetworkCapabilities: Lazy<AppNetworkCapabilities>,
    private val lazySessionTransitionActions: Lazy<AndroidSessionTransitionActionFactory>,
    type: ApplicationType,
    brandFeatureResolver: AndroidBrandFeatureResolver
) {
    val container: AppContainer

    /**
     * Set only after every start step succeeds, so a failing step leaves it false and a later
     * start call runs all the steps again.
     */
    @Volatile
    private var started = false

    private val startMutex = Mutex()

    /**
     * Kotlin's default lazy is synchronized, so the initializer runs once even under concurrent
     * reads. If it throws, the value stays unset and the next access retries.
     */
    val network: AppNetworkStack by lazy {
        val capabilities = lazyNetworkCapabilities.get()
        val container = container
        val coreContainer = container.core
        val networkModule = container.networkModule
        val subscription = coreContainer.brand.subscribe(lazySessionTransitionActions.get())
        // Undo the brand subscription if the network module fails to bind
        try {
            networkModule.bind(capabilities)
            networkModule
        } catch (e: Throwable) {
            subscription.close()
            throw e
        }
    }

    init {
        val graph = AppGraph.Impl(
            AppConfiguration(
                CoreConfiguration(
                    BrandConfiguration(
                        hostBrandId = type.name,
                        bakedBrandIds = ArrayList(ApplicationType.entries.map { it.name })
                    ),
                    toggle = ToggleConfiguration(),
                    analytics = AnalyticsConfiguration(setOf(AnalyticsGate.ACTIVATION, AnalyticsGate.EXPERIMENTS))
                )
            )
        )

        container = graph.containerProvider.invoke()
        val brand = graph.coreProvider.invoke().brand
        val scope = graph.resourcesProvider.invoke().scope
        // Reacts to brand switches within the app scope
        brand.subscribe(SessionSwitchListener({ AppRootLambda(graph, 0).invoke() as SessionCloser }, scope))

        // The brand port is bound in the constructor, ahead of anything start does.
        container.core.brandPort.bind(BrandCapabilities(featureResolver = brandFeatureResolver))
    }

    /**
     * After a successful start, later calls return at once. Concurrent callers wait on the mutex,
     * so the start steps never overlap.
     */
    suspend fun start() {
        startMutex.withLock {
            if (started) return

            // Reading the property forces the network stack to be built and bound before the
            // binder attaches the logger, toggles and analytics.
            network
            lazyBinder.get().bind(container)
            // The container starts only after bind, because the logger port rejects a receiver
            // once it has started. The analytics state is refreshed after the container is
            // running.
            container.start()
            container.core.analyticsPort.updateState()

            started = true
        }
    }
}
