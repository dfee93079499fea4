/*
 * Turns home-screen delivery effects into the addresses service's local delivery mode. Three
 * effect kinds each yield a DeliveryType: marked tabs and successful mission changes are mapped
 * through the current zones, and fetched types are used as they are. Consecutive equal types are
 * dropped, and each new type starts a flow that updates the service and emits nothing.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.main.home.mvi.missionTabToDeliveryType
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Синхронизирует локальный режим доставки [AddressesService] с фактическим типом доставки на HOME
 * (см. [missionTabToDeliveryType]).
 */
public class SyncHomeDeliveryModeMiddleware(
    private val addressesService: AddressesService,
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {

    /**
     * Because the sources are merged before distinctUntilChanged, a MarkSelected followed by a
     * SuccessMissionChange that resolves to the same type writes only once. flatMapLatest cancels
     * an update still running when a newer type arrives.
     */
    override fun invoke(effects: Flow<Any>, states: Flow<HomeState>): Flow<Any> =
        merge(
            effects
                .filterIsInstance<DeliveryMissionEffect.MarkSelected>()
                .filter { !it.isLoadingAfterMark }
                .map {
                    // Marks still loading are skipped. The zones come from a fresh snapshot of the
                    // state, taken through first() when each effect arrives.
                    it.selectedType.missionTabToDeliveryType(
                        states.first().receiveMethodsState.allZones,
                    )
                },
            effects
                .filterIsInstance<DeliveryMissionEffect.SuccessMissionChange>()
                .map {
                    // Uses the same zone-based mapping as marked tabs, applied to the newly
                    // selected tab's type.
                    it.newSelectedTab.type.missionTabToDeliveryType(
                        states.first().receiveMethodsState.allZones,
                    )
                },
            effects
                .filterIsInstance<ReceiveMethodsEffect.DeliveryTypeFetched>()
                .map { it.deliveryType },
        )
            .distinctUntilChanged()
            .flatMapLatest { effectiveType: DeliveryType ->
                flow<Any> {
                    // Writes only when the service's current type differs, so a type it already
                    // holds causes no call.
                    if (addressesService.currentDeliveryType() != effectiveType) {
                        // Copies the cached data with only the type replaced. If nothing is
                        // cached, it builds new data from the type alone.
                        addressesService.setLocalDeliveryMode(
                            addressesService.cachedDeliveryModeData?.copy(type = effectiveType)
                                ?: DeliveryModeData(type = effectiveType)
                        )
                    }
                }
            }
}
