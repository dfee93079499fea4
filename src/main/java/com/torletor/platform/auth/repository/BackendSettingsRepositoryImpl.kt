/*
 * Answers permissionAdvCommunications in two steps: it first waits on the experiments provider,
 * then reads the flag from TogglesRepository.
 */
package com.torletor.platform.auth.repository

import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.toggle.TogglesRepository

class BackendSettingsRepositoryImpl(
    private val growthBookExperimentsProvider: GrowthBookExperimentsProvider,
    private val togglesRepository: TogglesRepository
) : BackendSettingsRepository {
    override suspend fun permissionAdvCommunications(): Boolean {
        // Suspends until the first features are cached, so the toggle read that follows does not
        // run before any features arrive.
        growthBookExperimentsProvider.awaitFirstFeaturesCached()
        return togglesRepository.isPermissionAdvCommunications()
    }
}
