/*
 * Reapplies brand system bars whenever the retail brand or the palette revision emits, and
 * collects only while the activity is at least STARTED.
 */
package ru.talrolor.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torletor.platform.palette.PlatformPaletteContainer
import kotlinx.coroutines.flow.combine

private class NavigationActivityObserveRuntimeBrandSystemBars(private val activity: NavigationActivity) {

    suspend fun start() = this.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // combine emits only after both flows have emitted once; their values are discarded.
        activity.retailBrandProvider.observe()
            .combine(flow = PlatformPaletteContainer.revision) { _, _ -> Unit }
            .collect { activity.applyBrandSystemBars() }
    }
}
