/*
 * Marks the store autodetection sheet as no longer shown once it goes away: Dismiss and Hide
 * effects pass the filter, every other effect is dropped, and each passing effect triggers
 * setShown(false) before emptyFlatMap shapes the returned flow.
 */
package com.torletor.platform.storeautodetection.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

class StoreAutodetectionRepositoryWatcherMiddleware(
    private val storeAutodetectionSheetRepository: StoreAutodetectionSheetRepository
) : (
    Flow<StoreAutodetectionEffect>,
    Flow<StoreAutodetectionEffect>
) -> Flow<StoreAutodetectionEffect> {

    override fun invoke(
        effects: Flow<StoreAutodetectionEffect>,
        state: Flow<StoreAutodetectionEffect>
    ): Flow<StoreAutodetectionEffect> =
        effects
            .filter {
                it is StoreAutodetectionEffect.Dismiss || it is StoreAutodetectionEffect.Hide
            }
            .onEach {
                // Runs only while the returned flow is collected; a repeated Dismiss or Hide calls
                // it again with the same false value.
                storeAutodetectionSheetRepository.setShown(isShown = false)
            }
            .emptyFlatMap()
}
