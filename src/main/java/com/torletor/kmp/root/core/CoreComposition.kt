/*
 * Provides the core modules to the Metro graph, each as a single instance per AppScope. One
 * CoreAssembly supplies the coroutine scope for toggle, analytics and brand; toggles are built
 * from the shared feature modules, and CoreModules collects the four modules into one value.
 */
package com.torletor.kmp.root.core

import com.torletor.kmp.analytics.AnalyticsModule
import com.torletor.kmp.brand.BrandModule
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LoggerModule
import com.torletor.kmp.toggle.ToggleModule
import dev.zacsweers.metro.AppScope
import dev.zacsweers.metro.Provides
import dev.zacsweers.metro.SingleIn

@Suppress("unused")
internal object CoreComposition {

    /**
     * Binds the assembly to the standard default dispatcher, so all core module coroutines share
     * it.
     */
    @Provides
    @SingleIn(AppScope::class)
    internal fun resources(configuration: ExecutionConfiguration): CoreAssembly = CoreAssembly(
        configuration = configuration,
        dispatcher = StandardAppDispatchers.default,
    )

    /**
     * Hands the whole list of shared feature modules to the toggle module.
     */
    @Provides
    @SingleIn(AppScope::class)
    internal fun toggle(
        configuration: CoreConfiguration,
        modules: SharedFeatureModules,
        resources: CoreAssembly,
    ): ToggleModule = ToggleModule(
        configuration = configuration.toggle,
        features = modules.modules,
        scope = resources.scope,
    )

    /**
     * Needs the toggle module's experiments user property, so the graph must create toggles before
     * analytics.
     */
    @Provides
    @SingleIn(AppScope::class)
    internal fun analytics(
        configuration: CoreConfiguration,
        toggle: ToggleModule,
        resources: CoreAssembly,
    ): AnalyticsModule = AnalyticsModule(
        configuration = configuration.analytics,
        experiments = toggle.experimentsUserProperty,
        scope = resources.scope,
    )

    @Provides
    @SingleIn(AppScope::class)
    internal fun brand(
        configuration: CoreConfiguration,
        resources: CoreAssembly,
    ): BrandModule = BrandModule(
        configuration = configuration.brand,
        scope = resources.scope,
    )

    /**
     * Only core module built without the shared scope; it needs just its configuration.
     */
    @Provides
    @SingleIn(AppScope::class)
    internal fun logger(configuration: CoreConfiguration): LoggerModule = LoggerModule(
        configuration = configuration.logger,
    )

    @Provides
    @SingleIn(AppScope::class)
    internal fun core(
        logger: LoggerModule,
        toggle: ToggleModule,
        analytics: AnalyticsModule,
        brand: BrandModule,
    ): CoreModules = CoreModules(
        logger = logger,
        toggle = toggle,
        analytics = analytics,
        brand = brand,
    )
}
