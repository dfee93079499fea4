/*
 * Turns each popup load request into a repository fetch and, on success, emits the loaded popup as
 * two effects; the state flow is unused.
 */
package com.torletor.platform.main.home.mvi.middleware.popup

import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect
import com.torletor.platform.main.home.repository.HomePopupRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LoadPopupMiddleware(
    val popupRepository: HomePopupRepository
) : (Flow<*>, Flow<*>) -> Flow<*> {
    /**
     * flatMapLatest cancels a fetch still running when a newer Load arrives, so only the latest
     * request emits.
     */
    override operator fun invoke(actions: Flow<*>, state: Flow<*>): Flow<*> =
        actions.filterIsInstance<PopupEffect.Load>()
            .flatMapLatest { effect ->
                flow {
                    // A failed request emits nothing.
                    val popup = when (val result = popupRepository.getPopup()) {
                        is NetworkResult.Success -> result.data
                        is NetworkResult.Error -> return@flow
                    }
                    // The candidate effect is emitted before PopupEffect.Loaded, which carries the
                    // mode from the triggering Load request.
                    emit(OverlayCandidateStorageEffect.PopupCandidate.Loaded(popup))
                    emit(PopupEffect.Loaded(popup, effect.mode))
                }
            }
}
