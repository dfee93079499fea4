/*
 * Turns GetBonusCards effects into a bonus-cards fetch and reports the outcome as further effects.
 * Each action passes a gate in filter, then runs in its own inner flow under flatMapConcat, and
 * each decision reads the latest State via states.first(). The gate or a forced action sets
 * requestInFlight, and the finally block clears it.
 */
package com.lansatec.cardnumberone.middleware.bonuscards

import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.CardHomeStore.State
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.cardnumberone.BonusCards
import com.torletor.platform.netcliententity.NetworkResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class GetBonusCardsMiddleware(
    private val bonusCardsRepository: BonusCardsRepository,
    private val cachedBonusCardsRepository: CachedBonusCardsRepository,
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository,
    private val analytics: CardNumberOneAnalytics,
    private val logger: LentaLogger
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    // Set while a bonus cards request is running, so that a second one is not started
    private val requestInFlight = AtomicBoolean(false)

    override fun invoke(
        actions: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> = actions.filterIsInstance<Effect.Barcode.GetBonusCards>().filter { action ->
        if (action.forceUpdate) {
            true
        } else {
            // A non-forced action passes only when the state shows no running request and it wins
            // the compareAndSet. An action dropped here emits nothing, not even LoadReject.
            !states.first().bonusCardsState.requestIsProgress &&
                requestInFlight.compareAndSet(false, true)
        }
    }.flatMapConcat { action ->
        flow {
            try {
                // Forced actions skip the compareAndSet in the gate, so the flag is raised here
                // instead; finally lowers it on every exit path.
                if (action.forceUpdate) requestInFlight.set(true)
                val currentState = states.first()
                val isFirstTimeLoading = currentState.bonusCardsState.isFirstTimeLoading
                val timeIntervalPassed = bonusCardsTimeIntervalRepository.canFetchBonusCards()
                val alreadyLoading = currentState.bonusCardsState.requestIsProgress && !action.forceUpdate
                val logId = "GetBonusCardsMiddleware"

                // Example: an action that is not forced, on a load that is not the first, before
                // the interval has elapsed, is rejected. A forced action skips the interval check,
                // and a first load is never throttled.
                if (alreadyLoading || (!isFirstTimeLoading && !action.forceUpdate && !timeIntervalPassed)) {
                    // When a request is already running, the action is dropped silently. Only
                    // throttling is logged and reported as LoadReject.
                    if (!alreadyLoading) {
                        logger.logWarning(
                            logId,
                            "Bonus cards can't be fetched",
                            null
                        )
                        emit(Effect.Barcode.LoadReject)
                    }
                } else if (currentState.isAuthorized) {
                    // Emitted before the network call, so the state can mark the request as
                    // running.
                    emit(Effect.Barcode.RequestIsProgress)

                    when (val bonusCardsResult = bonusCardsRepository.getBonusCards()) {
                        is NetworkResult.Success -> {
                            val bonusCards = bonusCardsResult.data
                            // Records the fetched cards with the repository whose
                            // canFetchBonusCards throttles later non-forced requests.
                            bonusCardsTimeIntervalRepository.updateBonusCards(bonusCards, false)
                            cachedBonusCardsRepository.setUserBonusCards(bonusCards.cards)

                            // Runs before BonusCardsFetched, so any BadgeWasShown effect reaches
                            // the collector first. badgeWasShown comes from the state read at the
                            // start of this request.
                            sendBadgeShownAnalytics(
                                flowCollector = this,
                                bonusCards = bonusCards,
                                badgeWasShown = currentState.bonusCardsState.badgeWasShown
                            )

                            emit(Effect.Barcode.BonusCardsFetched(bonusCards))
                        }
                        is NetworkResult.Error -> {
                            emit(Effect.Barcode.BonusCardsFailed(bonusCardsResult.error))
                        }
                    }
                } else {
                    emit(Effect.Barcode.NotAuthorized)
                }
            } finally { requestInFlight.set(false) }
        }
    }

    /**
     * Emits BadgeWasShown and reports the first badge's type only when the badge has not been
     * shown yet and at least one card is ACTIVE and not PRO.
     */
    suspend fun sendBadgeShownAnalytics(
        flowCollector: FlowCollector<Effect>,
        bonusCards: BonusCards,
        badgeWasShown: Boolean
    ) {
        if (badgeWasShown) {
            return
        }
        if (bonusCards.cards.any {
            it.status == BonusCards.CardStatus.ACTIVE &&
                it.type != BonusCards.Card.BonusCardType.PRO
          }) {
            val personalBadge = bonusCards.badges.firstOrNull()
            // Returns without emitting or reporting when there are no badges or the first badge
            // has no type. Later badges are never considered.
            val badgeType = personalBadge?.type ?: return

            flowCollector.emit(Effect.Barcode.BadgeWasShown)
            analytics.personalBadgeShown(badgeType)
        }
    }
}
