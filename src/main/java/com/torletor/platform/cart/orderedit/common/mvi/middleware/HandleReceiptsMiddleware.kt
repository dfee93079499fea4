/*
 * Turns a request to open receipts into one navigation effect. The adapter's filter picks the
 * triggering effects, and for each one the current state is read once to find the order. If the
 * order has more than one receipt link in total, the list effect is emitted; with exactly one
 * link, a direct navigation carrying that link, its receipt type and the order's creation date is
 * emitted. transformLatest cancels unfinished handling when a newer trigger arrives.
 */
package com.torletor.platform.cart.orderedit.common.mvi.middleware

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.platform.cart.entity.order.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class HandleReceiptsMiddleware<Effect, State, OpenReceipt : Effect>(
    val adapter: Adapter<Effect, State, OpenReceipt>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effects).transformLatest {
            emitAll(flow {
                // first() takes a single snapshot of the state rather than following it. A null
                // order emits nothing and skips both log calls.
                adapter.currentOrder(states.first())?.let { order ->
                    val orderId = order.id
                    adapter.logReceiptPressed(orderId)
                    val paymentLinks = order.paymentCheckLinks
                    val refundLinks = order.refundCheckLinks

                    // If both link lists are empty, check throws IllegalStateException, which ends
                    // the returned flow with that error.
                    check(paymentLinks.isNotEmpty() || refundLinks.isNotEmpty()) {
                        "Order must contain at least one receipt link"
                    }

                    // Several receipts open the list; a single one opens directly.
                    if (paymentLinks.size + refundLinks.size > 1) {
                        adapter.logShowReceiptPopup(orderId)
                        emit(adapter.navigateToReceiptsListEffect)
                    } else {
                        // Here the total is exactly one, so only one list is non-empty. For
                        // example, 0 payment links and 1 refund link give the refund link with
                        // REFUND.
                        val (checkLink, receiptType) = if (paymentLinks.isNotEmpty()) {
                            paymentLinks.first() to ReceiptType.PAYMENT
                        } else {
                            refundLinks.first() to ReceiptType.REFUND
                        }
                        emit(adapter.navigateToReceiptEffect(checkLink, receiptType, order.createdDate))
                    }
                }
            })
        }
    }

    /**
     * Supplies the screen-specific pieces: how to read the order from the state, the logging hooks
     * and how to build each navigation effect.
     */
    abstract class Adapter<Effect, State, OpenReceipt : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<OpenReceipt>,
        val currentOrder: (State) -> Order?,
        val logReceiptPressed: (orderId: String) -> Unit,
        val logShowReceiptPopup: (orderId: String) -> Unit,
        val navigateToReceiptsListEffect: Effect,
        val navigateToReceiptEffect: (checkLink: String, receiptType: ReceiptType, orderCreationDateIsoFormat: String) -> Effect,
    )
}
