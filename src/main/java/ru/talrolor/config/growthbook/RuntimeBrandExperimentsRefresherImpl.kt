package ru.talrolor.config.growthbook

import com.torletor.platform.toggle.GrowthBookUserDataUpdater
import com.torletor.platform.toggle.RuntimeBrandExperimentsRefresher
import ru.talrolor.config.ToggleProvider

class RuntimeBrandExperimentsRefresherImpl(
    private val growthBookUserDataUpdater: GrowthBookUserDataUpdater,
    private val toggleProvider: ToggleProvider,
    private val androidToggleSession: AndroidToggleSession
) : RuntimeBrandExperimentsRefresher {

    /**
     * The session waits for the brand change, so the block runs with the new brand active.
     */
    override fun refreshForActiveBrand() {
        // The session waits for the brand change, runs the block, then signals and awaits completion
        androidToggleSession.refreshForBrandChange {
            // User data is updated first, then cached toggles are dropped, so the next read
            // rebuilds them afterwards.
            growthBookUserDataUpdater.updated()
            ToggleProvider.invalidateCachedToggles()
        }
    }
}
