/*
 * Turns map "get receive methods" start effects into result effects, acting as a middleware that
 * reads the effect stream and the state stream. Each start effect passes a tab check and a
 * debounce, then the current state picks the lookup. Delivery-zone lookups call the repository's
 * address check, send analytics when delivery is refused for a resolved address, and log network
 * errors. Store lookups ask the data source for the store at the location.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.SelectOnMapDataSource
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapModel
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Called with the shared effect and state flows; the returned flow emits one outcome effect per
 * start effect that survives filtering and debouncing.
 */
@OptIn(FlowPreview::class)
internal class LoadLocationReceiveMethodsMiddleware(
    private val dispatchers: AppDispatchers,
    private val receiveMethodRepository: ReceiveMethodRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val selectOnMapDataSource: SelectOnMapDataSource,
    private val logger: LentaLogger
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    override fun invoke(
        effectFlow: Flow<SelectOnMapEffect>,
        stateFlow: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = effectFlow
        .filterIsInstance<SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start>()
        .filter { stateFlow.first().isStoresTabSelected.not() }
        .debounce(SelectOnMapModel.RECEIVE_METHOD_DEBOUNCE)
        .map { effect ->
            stateFlow.first().let { state ->
                if (!state.isStoresTabSelected) {
                    // State is read again after the debounce, so the tab selection may differ from
                    // the one seen by the filter.
                    getDeliveryZones(effect, state)
                } else {
                    getStore(effect)
                }
            }
        }.flowOn(dispatchers.default)

    /**
     * Emits Success whether or not delivery is possible, and Error only for a network failure.
     */
    private suspend fun getDeliveryZones(
        effect: SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start,
        state: SelectOnMapState
    ): SelectOnMapEffect.ReceiveMethod.GetReceiveMethods {
        return receiveMethodRepository.checkUserAddress(
            coordinates = effect.fromLocation
        ).let { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // Analytics fire only when delivery is refused and an address is resolved;
                    // missing title parts are sent as empty strings.
                    if (!result.data.canDeliver && state.addressState is AddressState.Success) {
                        val address = state.addressState.address
                        receiveMethodAnalytics.outsideTheArea(
                            city = address.townTitle ?: "",
                            street = address.streetTitle ?: "",
                            house = address.houseNumber ?: ""
                        )
                    }

                    SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success(
                        zones = result.data.zones,
                        canDeliver = result.data.canDeliver
                    )
                }

                is NetworkResult.Error -> {
                    // The error is logged before the Error effect is built.
                    logger.logError(
                        responseError = result.error,
                        owningTeam = ErrorOwningTeam.GR
                    )
                    SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Error(result.error)
                }
            }
        }
    }

    /**
     * Always reports canDeliver as true; no network result is checked on this path.
     */
    private suspend fun getStore(
        effect: SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start
    ): SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.AddressCheckSuccess =
        SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.AddressCheckSuccess(
            store = selectOnMapDataSource.getStoreByLocation(effect.fromLocation),
            canDeliver = true
        )
}
