/*
 * Defines the app's dependency graph, which builds an AppContainer from resources, core modules
 * and the network module. AppGraph is a Metro graph declared by annotations and created through
 * its Factory from an AppConfiguration. Impl wires the same objects by hand. It makes each object
 * at most once and only when first needed, with container as the entry point.
 */
package com.torletor.kmp.root.app

import com.torletor.kmp.root.core.CoreAssembly
import com.torletor.kmp.root.core.CoreComposition
import com.torletor.kmp.root.core.CoreModules
import com.torletor.kmp.root.network.AppNetworkModule
import com.torletor.kmp.root.network.NetworkComposition

import dev.zacsweers.metro.AppScope
import dev.zacsweers.metro.DependencyGraph
import dev.zacsweers.metro.Provides
import dev.zacsweers.metro.SingleIn

@DependencyGraph(
    AppScope::class,
    bindingContainers = [AppComposition::class, CoreComposition::class, NetworkComposition::class],
)
interface AppGraph {
    val container: AppContainer

    /**
     * Scoped to AppScope, so within one graph this binding yields the same AppContainer on every
     * read of container.
     */
    @Provides
    @SingleIn(AppScope::class)
    fun container(resources: CoreAssembly, core: CoreModules, network: AppNetworkModule): AppContainer =
        AppContainer(resources, core, network)

    @DependencyGraph.Factory
    fun interface Factory {
        fun create(@Provides configuration: AppConfiguration): AppGraph
    }

    /**
     * Reading container starts the chain. containerProvider first pulls resources, then core
     * (logger, toggle, analytics and brand, where toggle and analytics pull resources first), then
     * network, which reuses the toggle already built.
     */
    class Impl(configuration: AppConfiguration) : AppGraph {
        private val composition = object : AppComposition {}
        private val coreConfiguration = composition.provideCoreConfiguration(configuration)

        val resourcesProvider: () -> CoreAssembly =
            single { CoreComposition.resources(composition.provideExecutionConfiguration(configuration)) }
        private val toggleProvider = single {
            CoreComposition.toggle(coreConfiguration, composition.provideSharedFeatureModules(), resourcesProvider())
        }
        private val analyticsProvider =
            single { CoreComposition.analytics(coreConfiguration, toggleProvider(), resourcesProvider()) }
        private val brandProvider = single { CoreComposition.brand(coreConfiguration, resourcesProvider()) }
        private val loggerProvider = single { CoreComposition.logger(coreConfiguration) }
        val coreProvider: () -> CoreModules = single {
            CoreComposition.core(loggerProvider(), toggleProvider(), analyticsProvider(), brandProvider())
        }
        val networkProvider = single { NetworkComposition.network(toggleProvider()) }
        val containerProvider: () -> AppContainer =
            single { container(resourcesProvider(), coreProvider(), networkProvider()) }

        override val container: AppContainer
            get() = containerProvider()

        /**
         * Wraps create in a lazy value captured by the returned lambda, so every call returns the
         * first result. Two separate calls to single with the same create still give two separate
         * instances.
         */
        private fun <T> single(create: () -> T): () -> T {
            val value by lazy(create)
            return { value }
        }
    }
}
