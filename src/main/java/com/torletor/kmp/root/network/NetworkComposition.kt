/*
 * Provides a single AppNetworkModule per AppScope in the Metro graph, built from the toggle module
 * wrapped in NetworkExperiments.
 */
package com.torletor.kmp.root.network

import com.torletor.kmp.toggle.ToggleModule
import dev.zacsweers.metro.AppScope
import dev.zacsweers.metro.Provides
import dev.zacsweers.metro.SingleIn

/** Composition-edge для сети. */
object NetworkComposition {

    @Provides
    @SingleIn(AppScope::class)
    fun network(toggle: ToggleModule): AppNetworkModule {
        return AppNetworkModule(NetworkExperiments(toggle))
    }
}
