/*
 * Turns matching effects into a delivery-mode change on the addresses service, followed by a
 * navigation effect. Each effect takes one snapshot of state and reads the desired mode, type and
 * zone from it through the adapter. It then either selects a delivery address or sets a pickup or
 * shop mode. The Adapter lambdas hold everything specific to the host's Effect and State types.
 */
package com.torletor.platform.receivemethod

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the function type itself, so an instance is called directly with the effect and state
 * flows.
 */
class ChangeDeliveryModeMiddleware<Effect, State>(
    private val savedAddressDataSource: SavedAddressDataSource,
    private val addressesService: AddressesService,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> = effects
        .filter {
            adapter.effectFilter(it)
        }
        .transformLatest {
            // transformLatest cancels work for an earlier effect when a new one arrives, so only
            // the latest request finishes. The state is read once here and used for the whole
            // change.
            val state = states.first()
            emitAll(
                flow {
                    val desired = adapter.deliveryModeData(state)
                    val orderType = adapter.orderDeliveryType(state)
                    val currentType = addressesService.currentDeliveryType()
                    val zoneType = adapter.orderDeliveryZoneType(state)
                    // A null addressId leaves address null. Otherwise a cached address with that
                    // id is used, or a minimal UserAddress is built from the id and the order's
                    // zone type.
                    val address = desired.addressId?.let {
                        addressesService.cachedReceivingAddresses.find { address -> address.id == desired.addressId }
                            ?: UserAddress(id = it, zoneType = zoneType)
                    }
                    // The order's own type wins; the service's current type is used only when the
                    // order gives none.
                    val desiredType = orderType ?: currentType
                    val changeDecision = ChangeDecision(
                        desired = desired,
                        desiredType = desiredType,
                        zoneType = zoneType,
                        address = address,
                    )
                    when (desiredType) {
                        DeliveryType.delivery -> {
                            applyDeliveryAddress(changeDecision)
                        }

                        DeliveryType.pickup,
                        DeliveryType.shop -> {
                            addressesService.setDeliveryMode(
                                deliveryModeData = DeliveryModeData(
                                    type = desiredType,
                                    storeId = desired.storeId,
                                    addressId = desired.addressId,
                                )
                            )
                        }
                    }
                    // Navigation is emitted after the service call returns, whatever its result,
                    // because invoke ignores that result.
                    emit(adapter.navigateEffectToOrderEdit(state))
                }
            )
        }

    /**
     * Without an address, only the delivery mode is set. With one, the address is selected, and
     * the desired id is saved locally only on a Success result.
     */
    private suspend fun applyDeliveryAddress(
        changeDecision: ChangeDecision
    ): NetworkResult<*, *> {
        val address = changeDecision.address
        return if (address == null) {
            addressesService.setDeliveryMode(
                deliveryModeData = DeliveryModeData(
                    type = DeliveryType.delivery,
                    storeId = changeDecision.desired.storeId,
                    addressId = changeDecision.desired.addressId,
                )
            )
        } else {
            addressesService.setSelectedAddress(
                address,
                changeDecision.zoneType ?: ""
            ).apply {
                if (this is NetworkResult.Success) {
                    savedAddressDataSource.setAddress(changeDecision.desired.addressId)
                }
            }
        }
    }

    data class ChangeDecision(
        val desired: DeliveryModeData,
        val desiredType: DeliveryType,
        val zoneType: String?,
        val address: UserAddress?
    )

    /**
     * Supplies the screen-specific parts: which effects trigger a change, how mode, type and zone
     * are read from state, and which effect navigates to order editing.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Effect) -> Boolean,
        val deliveryModeData: (State) -> DeliveryModeData,
        val orderDeliveryType: (State) -> DeliveryType?,
        val navigateEffectToOrderEdit: (State) -> Effect,
        val orderDeliveryZoneType: (State) -> String
    )
}
