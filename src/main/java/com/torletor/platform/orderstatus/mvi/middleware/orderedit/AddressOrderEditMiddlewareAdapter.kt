/*
 * Connects address editing on the order status screen to the shared order edit hooks. Only the
 * Address.Apply effect counts as an address change. On success it swaps the chosen address into
 * the state's list by id, logs the edit, emits the new list and a success effect, and asks the
 * edit address repository to close its screen. Errors go to that repository, not to the effect
 * stream.
 */
package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

class AddressOrderEditMiddlewareAdapter(
    val effectUserAddress: UserAddress,
    val editAddressEditRepository: EditAddressEditRepository,
    val cartAnalytics: CartAnalytics,
    val togglesRepository: TogglesRepository,
) : OrderEditMiddlewareAdapter<OrderStatusEffect, OrderStatusState>() {

    override fun tryToChangeAddress(effect: OrderStatusEffect): Boolean =
        effect is OrderStatusEffect.Address.Apply

    override suspend fun sendOrderEditStarted(effects: FlowCollector<OrderStatusEffect>) {}

    override suspend fun success(
        effects: FlowCollector<OrderStatusEffect>,
        state: OrderStatusState,
        isRefreshOrderAfter: Boolean,
        editedOrder: Order?,
    ) {
        val order = editedOrder
        // Replace the edited address in the list with the one from the effect
        val addresses = state.addresses.map { userAddress ->
            if (effectUserAddress.id == userAddress.id) effectUserAddress
            else userAddress
        }
        // Each experiment flag decides whether its field is sent at all. When the flag is off the
        // field is null. When it is on, the field is true only if the edited order is non-null and
        // has its flag set, so a null order reports false.
        cartAnalytics.editAddressSuccess(
            orderId = state.orderId,
            source = OrdersSource.ORDER_STATUS,
            dontCallMeBack = if (state.expWithoutADoorbellEnabled) order?.dontCallDoor == true else null,
            leaveOrderAtDoor = if (togglesRepository.expLeaveOrderAtDoor()) order?.leaveOrderAtDoor == true else null,
        )
        effects.emit(OrderStatusEffect.Address.AddressesLoaded(addresses))
        effects.emit(OrderStatusEffect.AddressSuccessfullyChanged)
        editAddressEditRepository.requestCloseScreen()
    }

    override suspend fun error(
        effects: FlowCollector<OrderStatusEffect>,
        error: Throwable,
        isRefreshOrderAfter: Boolean,
    ) {
        // No effect is emitted here; the repository receives the error together with
        // isRefreshOrderAfter.
        editAddressEditRepository.setSaveError(isRefreshOrderAfter, error)
    }

    /**
     * Reports a change for every state, so there is no comparison with the address already saved.
     */
    override fun hasAnythingChanged(state: OrderStatusState): Boolean = true
}
