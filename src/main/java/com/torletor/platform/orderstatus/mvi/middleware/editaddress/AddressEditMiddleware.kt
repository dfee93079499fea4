/*
 * Sends the user address from each EditAddress effect to the addresses service, then records the
 * outcome. A success sets it as the checkout delivery address, and an error is logged and kept by
 * the edit repository. Other effect types are dropped, and the returned flow emits no effects, so
 * it is collected only for these side effects.
 */
package com.torletor.platform.orderstatus.mvi.middleware.editaddress

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class AddressEditMiddleware(
    private val addressesService: AddressesService,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val logger: LentaLogger,
    private val editAddressEditRepository: EditAddressEditRepository
) : (Flow<OrderStatusEffect>, Flow<Any>) -> Flow<OrderStatusEffect> {

    override fun invoke(
        effects: Flow<OrderStatusEffect>,
        states: Flow<Any>
    ): Flow<OrderStatusEffect> {
        // transformLatest cancels an update still in flight when a newer EditAddress effect
        // arrives, so the earlier edit's result is then never handled here.
        return effects.filterIsInstance<OrderStatusEffect.Address.EditAddress>().transformLatest { effect ->
            emitAll(
                flow {
                    val address = effect.userAddress
                    // On success the updated address becomes the delivery address; on failure the error is logged and stored.
                    when (val res = addressesService.updateAddress(address)) {
                        is NetworkResult.Success -> {
                            // This is set only after the service reports success, so an address
                            // the service rejected does not become the delivery address.
                            checkoutStateRepository.deliveryAddress = address
                        }
                        is NetworkResult.Error -> {
                            val error = res.error
                            // The error is first logged under team GR, then stored as the save
                            // error of the edit repository.
                            logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                            editAddressEditRepository.setSaveBaseError(error)
                        }
                    }
                }
            )
        }
    }

}
