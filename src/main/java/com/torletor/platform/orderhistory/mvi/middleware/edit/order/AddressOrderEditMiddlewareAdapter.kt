/*
 * Supplies the order-history screen's callbacks for an order edit that changes a delivery address.
 * On failure it only passes the error to the edit-address repository. On success it swaps the
 * edited address into the loaded list and reports analytics for the last selected order. It then
 * emits two effects and asks the repository to close the screen. The edited address is fixed at
 * construction rather than read from state.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

class AddressOrderEditMiddlewareAdapter(
    private val effectUserAddress: UserAddress,
    private val editAddressEditRepository: EditAddressEditRepository,
    private val analytics: OrderHistoryAnalytics,
    private val togglesRepository: TogglesRepository
) : OrderEditMiddlewareAdapter<OrdersHistoryEffect, OrdersHistoryState>() {

    override fun hasAnythingChanged(state: OrdersHistoryState): Boolean = true

    override suspend fun error(
        collector: FlowCollector<OrdersHistoryEffect>,
        error: Throwable,
        hasInternet: Boolean
    ) {
        // Nothing is emitted on failure, and the collector goes unused.
        editAddressEditRepository.setSaveError(hasInternet, error)
    }

    override suspend fun success(
        collector: FlowCollector<OrdersHistoryEffect>,
        state: OrdersHistoryState,
        hasInternet: Boolean,
        result: Order?
    ) {
        // The entry whose id matches is replaced by the edited address, and order is kept. If no
        // id matches, the list is emitted unchanged.
        val newAddresses = state.editState.addresses.map {
            if (effectUserAddress.id == it.id)
                effectUserAddress
            else
                it
        }
        // No analytics event is sent when no order is selected.
        state.lastSelectedOrderId?.let {
            analytics.editAddressSuccess(
                it,
                if (state.expWithoutADoorbellEnabled) {
                    result?.dontCallDoor == true
                } else null,
                if (togglesRepository.expLeaveOrderAtDoor()) {
                    result?.leaveOrderAtDoor == true
                } else {
                    null
                }
            )
        }

        collector.emit(OrderEditingEffect.Address.AddressesLoaded(newAddresses))
        collector.emit(FeedbackEffect.AddressSuccessfullyChanged)
        editAddressEditRepository.requestCloseScreen()
    }

    override suspend fun sendOrderEditStarted(collector: FlowCollector<OrdersHistoryEffect>) {
        // nothing to do
    }

}
