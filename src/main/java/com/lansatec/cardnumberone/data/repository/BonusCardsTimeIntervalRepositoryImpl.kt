/*
 * Keeps the active bonus cards in memory and runs a countdown after which they count as expired.
 * updateBonusCards stores the cards and emits an interval in seconds; mapLatest waits that long,
 * and a new interval cancels any wait still running. When a wait completes, or the auth flow
 * reports logged out, the cards are cleared and the interval is reset to zero, then Unit goes to
 * every subscriber. The merged flow is shared eagerly in its own scope, so the timer runs even
 * with no collectors.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.cardnumberone.BonusCards
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

internal class BonusCardsTimeIntervalRepositoryImpl(
    private val authStatusDataSource: AuthStatusDataSource
) : BonusCardsTimeIntervalRepository {
    private var activeBonusCards: BonusCards? = null
    /**
     * Zero means no countdown is active; it is set when a countdown starts and cleared when the
     * cards expire.
     */
    @Volatile
    private var timeIntervalSeconds: Int = 0

    private var wasUpdateFromFullscreen: Boolean = false

    private val fetchBonusCardsFlow = MutableSharedFlow<Int>()

    // Emits when the card validity interval elapses or the user logs out
    private val bonusCardsExpiredFlow: SharedFlow<Unit> = merge(
        fetchBonusCardsFlow.mapLatest {
            // Set inside the collector, so canFetchBonusCards turns false once the wait begins.
            timeIntervalSeconds = it
            val timeIntervalMillis = TimeUnit.SECONDS.toMillis(
                timeIntervalSeconds.toLong()
            )
            // For example, 300 seconds becomes 300000 ms; cancelled if a newer interval arrives
            // first.
            delay(timeIntervalMillis)
        },
        authStatusDataSource.isAuthorizedFlow
            .filter {
                !it
            }
    ).onEach {
        // Resetting to zero lets canFetchBonusCards return true again after expiry or logout.
        timeIntervalSeconds = 0
        activeBonusCards = null
    }.map {
    }.shareIn(
        scope = CoroutineScope(SupervisorJob()),
        started = SharingStarted.Eagerly
    )

    override fun bonusCardsExpiredFlow(): SharedFlow<Unit> {
        return bonusCardsExpiredFlow
    }

    override fun canFetchBonusCards(): Boolean {
        return timeIntervalSeconds == 0
    }

    override suspend fun updateBonusCards(
        activeBonusCards: BonusCards,
        wasUpdateFromFullscreen: Boolean
    ) {
        this.activeBonusCards = activeBonusCards
        this.wasUpdateFromFullscreen = wasUpdateFromFullscreen
        // A missing, zero or negative interval falls back to the default, so 0 or -5 both wait 300
        // seconds.
        fetchBonusCardsFlow.emit(activeBonusCards.timeInterval?.takeIf { it > 0 }
            ?: DEFAULT_DELAY_SECONDS)
    }

    override fun wasUpdateFromFullscreen(): Boolean {
        return wasUpdateFromFullscreen
    }

    override fun updateFromFullscreenSetValue() {
        wasUpdateFromFullscreen = false
    }

    override fun getActiveBonusCards(): BonusCards? {
        return activeBonusCards
    }

    private companion object {
        private const val DEFAULT_DELAY_SECONDS = 5 * 60
    }
}
