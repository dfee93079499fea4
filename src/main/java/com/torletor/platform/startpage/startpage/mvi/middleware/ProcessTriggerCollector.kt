/*
 * Turns one start-page lifecycle trigger into a stream of StartPageEffect values, using state kept
 * on the shared LoadBlocksMiddleware. The authorization status is read once per call, then the
 * trigger picks the branch. Initialize and AuthChange raise the processing flag and pass along the
 * effects the middleware builds. OnScreen emits a fixed list of effects chosen by authorization.
 * Resumed decides from the current page state.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import android.util.Log
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock

internal class ProcessTriggerCollector(
    private val middleware: LoadBlocksMiddleware,
    private val trigger: Trigger,
    private val states: Flow<StartPageState>,
) {
    suspend fun collect(collector: FlowCollector<StartPageEffect?>) {
        // The middleware's mutex is held until every effect has been emitted, so a second trigger
        // waits for the first to finish and the shared middleware fields are never written by two
        // triggers at once.
        return middleware.mutex.withLock {
            Log.d("StartPageLoadBlocksMiddleware", "Processing trigger: $trigger")

            val dataSource = middleware.authStatusDataSource
            val processingBlock = middleware.processingBlock
            val isAuthorized = dataSource.isAuthorized()

            when (trigger) {
                Trigger.Initialize -> {
                    middleware.currentAuthState = isAuthorized
                    middleware.currentAddressId = middleware.addressesService
                        .getCachedSelectedReceivingAddress()
                        ?.id
                    // The pre-stop copies start equal to the current auth state and address id, so
                    // right after Initialize they show no change.
                    middleware.preStopAuthState = middleware.currentAuthState
                    middleware.preStopAddressId = middleware.currentAddressId

                    processingBlock.set(true)

                    val initializeFlow = middleware.processInitialize()
                    collector.emitAll(initializeFlow)
                }

                Trigger.AuthChange -> {
                    processingBlock.set(true)

                    val trigger = middleware.processAuthChange()
                    collector.emitAll(trigger)
                }

                Trigger.OnScreen -> {
                    // Authorized users get five effects; others get only receive-method info and
                    // navigation buttons.
                    val screenParts = if (isAuthorized) {
                        listOf(
                            StartPageEffect.ReceiveMethodsInfo.Get,
                            StartPageEffect.BonusCard.Cached.Get,
                            StartPageEffect.OrdersStatistic.Get,
                            StartPageEffect.RecentOrdersStatuses.Get,
                            StartPageEffect.NavigationButtons.GetInfo,
                        )
                            .filterNotNull()
                    } else {
                        listOf(
                            StartPageEffect.ReceiveMethodsInfo.Get,
                            StartPageEffect.NavigationButtons.GetInfo,
                        )
                    }

                    collector.emitAll(screenParts.asFlow())
                }

                Trigger.Resumed -> {
                    val isAddressIdChanged = states.map { state -> state.isAddressIdChanged }.first()
                    val state = states.first()

                    // Only the first state is read. If needToRefresh is false, only
                    // SetNeedToRefresh(true) is emitted, even when the address changed. If it is
                    // true and the address changed, the resumed effects are emitted. If it is true
                    // and the address is unchanged, nothing is emitted.
                    if (state.needToRefresh.not()) {
                        collector.emit(StartPageEffect.SetNeedToRefresh(true))
                    } else if (isAddressIdChanged) {
                        collector.emitAll(middleware.getResumedEffects(isAuthorized).asFlow())
                    }
                }
            }
        }
    }

}
