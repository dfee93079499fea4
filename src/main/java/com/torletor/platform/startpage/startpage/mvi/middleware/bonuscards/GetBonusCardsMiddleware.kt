/*
 * Turns each bonus-card fetch request from the start-page effect stream into effects that report a
 * load. A request passes only if it is forced or no request is marked in progress. A passing
 * request reads one state snapshot and decides whether to fetch. If it fetches, it emits
 * RequestInProgress, then Fetched or Failed; if not, it emits LoadReject. A newer passing request
 * cancels a load that is still running.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards

import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.startpage.StartPageGlobalSnackbar
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.emitAll

internal class GetBonusCardsMiddleware(
    private val bonusCardsRepository: BonusCardsRepository,
    private val cachedBonusCardsRepository: CachedBonusCardsRepository,
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val logger: LentaLogger,
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {
    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        return actions
            .filterIsInstance<StartPageEffect.BonusCard.Remote.GetCards>()
            .filter { it.forceUpdate || !states.first().bonusCardsState.requestInProgress }
            .transformLatest {
                emitAll(
                    flow<StartPageEffect> {
                        // This snapshot is taken after the filter, and the rest of the load works
                        // from it.
                        val state = states.first()
                        val isFirstTimeLoading = state.bonusCardsState.isFirstTimeLoading
                        val canFetchBonusCards = bonusCardsTimeIntervalRepository.canFetchBonusCards()
                        // && binds tighter than ||, so for an authorized user who is past first
                        // load, with no force and canFetchBonusCards false, the whole condition is
                        // false and LoadReject is emitted.
                        val activeBonusCards = bonusCardsTimeIntervalRepository.getActiveBonusCards()
                        // Fetch on first load without cached cards, on forced update or when the interval allows it
                        if (state.isAuthorized &&
                            (isFirstTimeLoading && activeBonusCards == null || it.forceUpdate || canFetchBonusCards)
                        ) {
                            // Emitted before the network call, so a reducer can mark the request
                            // in progress, which the filter above checks.
                            emit(StartPageEffect.BonusCard.Remote.RequestInProgress)
                            processBonusCardsResult(state)
                        } else {
                            logger.logWarning(
                                TAG,
                                "Bonus cards can't be fetched",
                                null,
                            )
                            // Unauthorized users also end up here.
                            emit(StartPageEffect.BonusCard.Remote.LoadReject)
                        }
                    }
                )
            }
    }

    /**
     * Defined as a FlowCollector extension so its emits go into the caller's inner flow; it
     * receives the pre-request snapshot, not fresh state.
     */
    private suspend fun FlowCollector<StartPageEffect>.processBonusCardsResult(state: StartPageState) {
        when (val result = bonusCardsRepository.getBonusCards()) {
            is NetworkResult.Success -> {
                val card = result.data
                // The interval repository and the cache are both updated before Fetched is
                // emitted.
                bonusCardsTimeIntervalRepository.updateBonusCards(card, false)
                cachedBonusCardsRepository.setUserBonusCards(card.cards)
                // For example, with bonusCardsState isFetchError true, not first load, and no
                // loyalty or achievements error, the refresh-success snackbar is shown.
                if (state.bonusCardsState.isFetchError &&
                    !state.bonusCardsState.isFirstTimeLoading &&
                    !state.loyaltyInfoState.isFetchError &&
                    !state.achievementsState.isFetchError
                ) {
                    globalSnackbarNotificator.showSnackbar(StartPageGlobalSnackbar.RefreshCardOneSuccess)
                }
                emit(StartPageEffect.BonusCard.Remote.Fetched(card))
            }
            is NetworkResult.Error -> {
                emit(StartPageEffect.BonusCard.Remote.Failed(result.error as BaseNetworkError))
            }
        }
    }

    private companion object {
        const val TAG = "GetBonusCardsMiddleware"
    }
}
