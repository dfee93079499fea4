/*
 * Turns each DeliveryMissionEffect.SuccessMissionChange action into two effects, in order:
 * SelectSuccess, then a ReceiveMethods.ChangedMission analytics event carrying the new tab's type.
 * The states flow is never read. Through flatMapLatest, a newer action cancels any inner flow
 * still emitting for an older one.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SuccessMissionChangeMiddleware :
    (Flow<Any>, Flow<HomeState>) -> Flow<Any> {
    override fun invoke(actions: Flow<Any>, states: Flow<HomeState>): Flow<Any> {
        return actions.filterIsInstance<DeliveryMissionEffect.SuccessMissionChange>()
            .flatMapLatest {
                flow {
                    emit(DeliveryMissionEffect.SelectSuccess)
                    emit(AnalyticsEffect.ReceiveMethods.ChangedMission(it.newSelectedTab.type))
                }
            }
    }
}
