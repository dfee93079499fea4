/*
 * Turns refresh signals from the experiments provider into start page effects that carry the
 * current new promo toggle value, ignoring the supplied actions and states.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageAction
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Implements a function type, so it is called directly with an action flow and a state flow.
 */
internal class RefreshNewPromoConfigMiddleware(
    private val growthBookExperimentsProvider: GrowthBookExperimentsProvider,
    private val togglesRepository: TogglesRepository
) : (Flow<StartPageAction>, Flow<StartPageState>) -> Flow<StartPageEffect.NewPromoConfigUpdated> {

    /**
     * Because of distinctUntilChanged, reads of true, true, false emit only two effects; the first
     * read always emits, and a zero refresh value triggers no read.
     */
    override operator fun invoke(
        actions: Flow<StartPageAction>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect.NewPromoConfigUpdated> {

        // Re-read the new promo state each time the experiments data reports a non-zero refresh value
        return growthBookExperimentsProvider.observeRefreshingData()
            .filter { status -> status != 0 }
            .map { togglesRepository.readExpNewPromoState() }
            .distinctUntilChanged()
            .map { isPromoConfigEnabled ->
                StartPageEffect.NewPromoConfigUpdated(isPromoConfigEnabled)
            }
    }
}
