/*
 * Turns order-editing Apply effects into a saved edit on the server and reports the outcome. Each
 * incoming effect is matched to an adapter for no-product actions, picker comments, delivery
 * intervals or addresses, and any other effect yields nothing. For a matched effect, the state is
 * read once and the adapter decides whether anything changed. Only then is the selected order
 * found and one edit request built from the fields of that effect. Adapters emit their own
 * started, success and error effects through the collector, and a successful edit ends with a
 * reload effect.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedEditableOrderDataItemFromEdit
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * As a function from the effect and state flows to a flow of effects, it is invoked with both
 * streams and returns only the effects it adds.
 */
public class SendOrderEditMiddleware(
    private val editOrderRepository: EditOrderRepository,
    private val analytics: OrderHistoryAnalytics,
    private val willBeSoonRepository: WillBeSoonRepository,
    private val editAddressEditRepository: EditAddressEditRepository,
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val togglesRepository: TogglesRepository,
    private val router: Router,
    private val logger: LentaLogger,
    private val errorTextFormatter: CartErrorTextFormatter,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<OrdersHistoryEffect>, Flow<OrdersHistoryState>) -> Flow<OrdersHistoryEffect> {

    override fun invoke(
        effectFlow: Flow<OrdersHistoryEffect>,
        stateFlow: Flow<OrdersHistoryState>,
    ): Flow<OrdersHistoryEffect> {
        // flatMapMerge collects the inner flows of different effects concurrently, so a second
        // Apply can start before the first request returns, and their outputs interleave.
        return effectFlow.flatMapMerge { effect ->
            val adapter = when (effect) {
                is OrderEditingEffect.NoProduct.Apply -> NoProductOrderEditMiddlewareAdapter(
                    oldActionId = effect.oldActionId,
                    newActionId = effect.newActionId,
                    analytics = analytics,
                    errorTextFormatter = errorTextFormatter,
                )
                // This effect carries no data, so it is matched by equality, and the comment text
                // is read from state later.
                OrderEditingEffect.Comment.Apply -> CommentToPickerOrderEditMiddlewareAdapter(
                    analytics = analytics,
                    errorTextFormatter = errorTextFormatter,
                )
                is OrderEditingEffect.DeliveryIntervals.Apply -> DeliveryIntervalsOrderEditMiddlewareAdapter(
                    interval = effect.interval,
                    deliveryIntervalEditRepository = deliveryIntervalEditRepository,
                    togglesRepository = togglesRepository,
                    analytics = analytics,
                    brandConfigProvider = brandConfigProvider
                )
                is OrderEditingEffect.Address.Apply -> AddressOrderEditMiddlewareAdapter(
                    effectUserAddress = effect.userAddress,
                    editAddressEditRepository = editAddressEditRepository,
                    analytics = analytics,
                    togglesRepository = togglesRepository
                )
                else -> null
            }
            // Effects without an adapter map to an empty flow and add nothing to the output.
            adapter?.let {
                flow {
                    // Only a single snapshot is taken, so state changes made while the request
                    // runs are not seen.
                    val state = stateFlow.first()
                    // With nothing changed, success is reported with false and no order, and no
                    // request or reload happens.
                    if (!it.hasAnythingChanged(state)) {
                        it.success(this, state, false, null)
                        return@flow
                    }
                    // The order is looked up by lastSelectedOrderId among the listed items; if it
                    // is absent, error throws before any started effect is emitted.
                    val order = state.listState.ordersItemsState.items.find { orderListItem ->
                        orderListItem.order.id == state.lastSelectedOrderId
                    }?.order
                    if (order == null) {
                        error("Order can not be null if we edit it")
                    }

                    it.sendOrderEditStarted(this)
                    val orderId = order.id
                    // Fields unrelated to the current effect stay null, so each request carries
                    // only that effect's edit.
                    val comment = if (effect is OrderEditingEffect.Comment.Apply) {
                        state.lastSelectedEditableOrderDataItemFromEdit()?.comment?.unsavedComment
                    } else {
                        null
                    }
                    /** send null if no action item was selected */
                    val noProduct = if (effect is OrderEditingEffect.NoProduct.Apply) {
                        // This resolves to null when no editable item exists or the draft id is
                        // missing from the action list; an existing item must have draftSelected
                        // set, or the !! throws.
                        state.lastSelectedEditableOrderDataItemFromEdit()?.let {
                            state.editState.noProductState.noProductActionList.firstOrNull { item ->
                                item.id == it.noProduct.draftSelected!!
                            }?.id
                        }
                    } else {
                        null
                    }
                    val userAddress = (effect as? OrderEditingEffect.Address.Apply)?.userAddress
                    val interval = (effect as? OrderEditingEffect.DeliveryIntervals.Apply)?.interval?.id
                    // Leave-at-door needs both the brand's cart config and the toggle; the
                    // don't-call option instead needs the state flag.
                    val supportsLeaveOrderAtDoorOption =
                        brandConfigProvider.cart().supportsLeaveOrderAtDoorOption && togglesRepository.expLeaveOrderAtDoor()
                    val supportsDontCallDoorOption =
                        brandConfigProvider.cart().supportsDontCallDoorOption && state.expWithoutADoorbellEnabled

                    val response = editOrderRepository.orderEditWithResult(
                        orderId = orderId,
                        buyerNote = comment,
                        noProductActionId = noProduct,
                        address = userAddress,
                        deliveryIntervalId = interval,
                        leaveOrderAtDoor = if (supportsLeaveOrderAtDoorOption) userAddress?.leaveOrderAtDoor else null,
                        dontCallDoor = if (supportsDontCallDoorOption) userAddress?.dontCallADoorbell else null,
                    )
                    val finalOrder = when (response) {
                        is NetworkResult.Error -> {
                            // Without an original throwable, a plain Throwable carrying the
                            // error's text is logged and passed on instead.
                            val cause = response.originalThrowable ?: Throwable("Unknown error: ${response.error}")
                            logger.logError(
                                throwable = cause,
                                owningTeam = ErrorOwningTeam.CH
                            )
                            // Only a ServerException whose code is 8129 sets this flag, which
                            // triggers the navigation and is passed to the adapter.
                            val isReorderProhibited =
                                cause is ServerException && cause.error.code == 8129
                            if (isReorderProhibited) {
                                router.navigate(CartCommand.ShowStartCollectOrder())
                            }
                            it.error(this, cause, isReorderProhibited)
                            // The error path ends the flow here, so no reload effect follows a
                            // failed edit.
                            return@flow
                        }
                        is NetworkResult.Success -> response.data
                    }
                    // Success gets true and the order returned by the server, not the locally
                    // listed one.
                    it.success(this, state, true, finalOrder)
                    // The willBeSoon lookup uses the id of the listed order, while the emitted
                    // order and market type come from the response.
                    val willBeSoon = willBeSoonRepository.isWillBeSoon(order.id)
                    emit(OrderEditingEffect.LoadOrder.Success(finalOrder, willBeSoon, finalOrder.marketType))
                }
            } ?: emptyFlow()
        }
    }
}
