/*
 * After a saved address edit, this code swaps the edited address into the state's address list by
 * id and persists that list. It then logs analytics, emits AddressesLoaded with the same list and
 * asks the edit repository to close the screen. On failure it hands the error to the repository
 * and emits nothing. The only inputs are the state and order passed to success and the address
 * captured at construction.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

internal class AddressOrderEditMiddlewareAdapter(
    private val effectUserAddress: UserAddress,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val editAddressEditRepository: EditAddressEditRepository,
    private val cartAnalytics: CartAnalytics,
    private val togglesRepository: TogglesRepository,
) : OrderEditMiddlewareAdapter<OrderDetailsEffect, OrderDetailsState>() {
    /**
     * Always true, so the address is never compared with what state already holds and the edit is
     * never skipped as unchanged.
     */
    override fun hasAnythingChanged(state: OrderDetailsState): Boolean = true

    /**
     * Nothing is emitted or recorded when an address edit starts.
     */
    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrderDetailsEffect>) = Unit

    override suspend fun error(
        collector: FlowCollector<OrderDetailsEffect>,
        throwable: Throwable,
        isVirtualOrder: Boolean,
    ) {
        // The collector is unused here, so failures reach the screen only through the repository.
        editAddressEditRepository.setSaveError(isVirtualOrder, throwable)
    }

    override suspend fun success(
        collector: FlowCollector<OrderDetailsEffect>,
        state: OrderDetailsState,
        isVirtualOrder: Boolean,
        order: Order?,
    ) {
        // Replacement by id: with state addresses A(id 1) and B(id 2) and an edited address with
        // id 2, the result is A then the edited address. If no id matches, the list is kept as is
        // and the edited address is not appended.
        val savedAddresses = state.addresses.map { address ->
            when (effectUserAddress.id == address.id) {
                true -> effectUserAddress
                false -> address
            }
        }
        // The list is saved before the effect is emitted, so AddressesLoaded carries exactly the
        // persisted list.
        savedAddressDataSource.saveAddresses(savedAddresses)
        state.order?.let {
            // Each flag is null while its experiment is off. Otherwise it is true only if the
            // order passed in is non-null and has the flag set. The order id comes from state
            // instead.
            cartAnalytics.editAddressSuccess(
                orderId = it.id,
                source = OrdersSource.ORDER_DETAILS,
                dontCallMeBack = if (state.expWithoutADoorbellEnabled) order?.dontCallDoor == true else null,
                leaveOrderAtDoor = if (togglesRepository.expLeaveOrderAtDoor()) order?.leaveOrderAtDoor == true else null,
            )
        }
        collector.emit(
            OrderDetailsEffect.Address.AddressesLoaded(
                savedAddresses,
            ),
        )
        // The close request comes last, after the new list has been emitted.
        editAddressEditRepository.requestCloseScreen()
    }
}
