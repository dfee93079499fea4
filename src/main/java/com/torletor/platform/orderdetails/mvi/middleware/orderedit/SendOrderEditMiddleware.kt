/*
 * Turns order-edit Apply effects into a single server edit request plus follow-up effects. Each
 * supported effect gets an adapter that decides whether anything changed and emits that edit
 * kind's start, success and error effects. The middleware reads the latest state, collects the
 * edit fields, calls the edit repository and, on success, re-emits the returned order. An atomic
 * flag lets only one edit run at a time; Apply effects arriving meanwhile produce nothing and are
 * not queued. A started edit releases the flag when its flow ends, and closes the bottom sheet
 * unless an exception escapes.
 */
package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * Implemented as a function from the effect and state flows to a flow of new effects, so it can be
 * invoked directly as a middleware.
 */
internal class SendOrderEditMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val savedAddressDataSource: SavedAddressDataSource,
    private val editAddressEditRepository: EditAddressEditRepository,
    private val editOrderRepository: EditOrderRepository,
    private val togglesRepository: TogglesRepository,
    private val cartAnalytics: CartAnalytics,
    private val router: Router,
    private val logger: LentaLogger,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    // Only one order edit may be in progress at a time.
    private val orderEditInFlight = AtomicBoolean(false)

    /**
     * Maps every incoming effect to its own flow and merges them concurrently, so an edit's flow
     * runs alongside flows produced for later effects.
     */
    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>,
    ): Flow<OrderDetailsEffect> {
        return effects
            .flatMapMerge { effect ->
                val adapter = when (effect) {
                    is OrderDetailsEffect.Address.Apply -> AddressOrderEditMiddlewareAdapter(
                        effectUserAddress = effect.userAddress,
                        savedAddressDataSource = savedAddressDataSource,
                        editAddressEditRepository = editAddressEditRepository,
                        cartAnalytics = cartAnalytics,
                        togglesRepository = togglesRepository
                    )

                    // Comment.Apply is matched by equality rather than type, and its adapter needs
                    // no data from the effect.
                    OrderDetailsEffect.Comment.Apply -> CommentToPickerOrderEditMiddlewareAdapter(
                        cartAnalytics = cartAnalytics,
                    )

                    is OrderDetailsEffect.DeliveryIntervals.Apply -> DeliveryIntervalsOrderEditMiddlewareAdapter(
                        interval = effect.interval,
                        deliveryIntervalEditRepository = deliveryIntervalEditRepository,
                        togglesRepository = togglesRepository,
                        cartAnalytics = cartAnalytics,
                        brandConfigProvider = brandConfigProvider,
                    )

                    is OrderDetailsEffect.NoProduct.Apply -> NoProductOrderEditMiddlewareAdapter(
                        oldActionId = effect.oldActionId,
                        newActionId = effect.newActionId,
                        cartAnalytics = cartAnalytics
                    )

                    else -> null
                }

                // Because && short-circuits, unsupported effects (adapter null) never touch the
                // flag; a supported effect loses the compareAndSet while another edit holds it and
                // is simply dropped.
                val shouldStartOrderEdit =
                    adapter != null && orderEditInFlight.compareAndSet(false, true)

                if (shouldStartOrderEdit) {
                    // The flag is claimed when the effect is mapped, but this cold flow only
                    // releases it once it is collected and finishes.
                    flow {
                        try {
                            // Takes a single snapshot of the current state; later state changes
                            // during the request are not seen.
                            val state = states.first()
                            val hasAnythingChanged = adapter.hasAnythingChanged(state)
                            if (!hasAnythingChanged) {
                                // Nothing changed, so no request is sent: the adapter reports
                                // success with changed=false and no order, then the bottom sheet
                                // is closed.
                                adapter.success(this, state, false, null)
                            } else {
                                // Throws if the state has no order; the finally block still clears
                                // the flag.
                                val currentOrder = requireNotNull(state.order) { "Order can not be null if we edit it" }

                                adapter.sendOrderEditStarted(this)

                                val orderId = currentOrder.id

                                // The comment is sent only when it differs from the saved note;
                                // e.g. unsaved "ring twice" against saved "ring twice" yields
                                // null.
                                val userOrderBuyerNote: String? =
                                    state.commentState.unsavedComment.takeIf { it != state.order?.orderBuyerNote }

                                val selectedNoProductAction =
                                    state.noProductActionState.let { noProductActionState ->
                                        val draftSelected = noProductActionState.selected
                                        val selected = noProductActionState.noProductActionId
                                        val noProductActionList = noProductActionState.list

                                        // A draft choice that differs from the confirmed action is
                                        // looked up by id in the list; if it is not found, or
                                        // draft equals confirmed, no action is sent.
                                        if (draftSelected != selected) {
                                            return@let noProductActionList.find { it.id == draftSelected }
                                        }

                                        null
                                    }

                                val userSpecifiedAction: Int? = selectedNoProductAction?.id

                                val userAddress =
                                    (effect as? OrderDetailsEffect.Address.Apply)?.userAddress

                                // Delivery-interval edits send the effect's interval id, which may
                                // be null; comment and no-product edits send null; the remaining
                                // case, an address edit, resends the interval already in state.
                                val interval: String? = when (effect) {
                                    is OrderDetailsEffect.DeliveryIntervals.Apply -> effect.interval?.id

                                    is OrderDetailsEffect.Comment.Apply,
                                    is OrderDetailsEffect.NoProduct.Apply -> null

                                    else -> state.deliveryIntervalState.interval?.id
                                }

                                // Door options come only from an address edit and are sent only
                                // when the brand supports them and the toggle is on; e.g.
                                // leaveOrderAtDoor=true with the experiment off sends null.
                                val allowOrderNearDoorDraft = userAddress?.leaveOrderAtDoor
                                val allowOrderNearDoor =
                                    allowOrderNearDoorDraft.takeIf {
                                        brandConfigProvider.cart().supportsLeaveOrderAtDoorOption &&
                                            togglesRepository.expLeaveOrderAtDoor()
                                    }

                                val withoutADoorbellDraft = userAddress?.dontCallADoorbell
                                // Same gating as above, except the experiment flag is read from
                                // the state instead of the toggles repository.
                                val withoutADoorbell = withoutADoorbellDraft.takeIf {
                                    brandConfigProvider.cart().supportsDontCallDoorOption &&
                                        state.expWithoutADoorbellEnabled
                                }

                                val result = editOrderRepository.orderEditWithResult(
                                    orderId,
                                    userOrderBuyerNote,
                                    userSpecifiedAction,
                                    userAddress,
                                    interval,
                                    allowOrderNearDoor,
                                    withoutADoorbell,
                                )

                                when (result) {
                                    is NetworkResult.Error -> {
                                        // Without an original throwable, the error is wrapped in a
                                        // generic Throwable so that logging and the adapter always
                                        // receive one.
                                        val throwable = result.originalThrowable
                                            ?: Throwable("Unknown error: ${result.error}")
                                        logger.logError(throwable, owningTeam = ErrorOwningTeam.CH)

                                        // Only a ServerException whose code equals
                                        // ERROR_CART_ITEMS_ORDER_WAS_REMOVED_FROM_PICKER_CODE
                                        // triggers navigation to the start-collect screen.
                                        val shouldOpenPicker = throwable is ServerException &&
                                            throwable.error.code == ERROR_CART_ITEMS_ORDER_WAS_REMOVED_FROM_PICKER_CODE

                                        if (shouldOpenPicker) {
                                            router.navigate(
                                                CartCommand.ShowStartCollectOrder()
                                            )
                                        }

                                        // The adapter is told whether navigation happened so it
                                        // can shape its error effect accordingly.
                                        adapter.error(this, throwable, shouldOpenPicker)
                                    }

                                    is NetworkResult.Success<*, *> -> {
                                        // The success payload is cast to Order; the adapter gets
                                        // changed=true with it, and it is then emitted as a Loaded
                                        // lookup carrying the state's offline details and null for
                                        // the other fields.
                                        val order = result.data as Order
                                        adapter.success(this, state, true, order)

                                        emit(
                                            OrderDetailsEffect.LoadOrderLookup.Loaded(
                                                order,
                                                null,
                                                false,
                                                null,
                                                null,
                                                null,
                                                state.orderOfflineDetails,
                                                null,
                                            )
                                        )
                                    }
                                }
                            }
                            // Reached after the no-change path and after both request outcomes,
                            // errors included.
                            emit(OrderDetailsEffect.BottomSheet.State(false))
                        } finally {
                            // Runs on completion, exception or cancellation, so a failed or
                            // cancelled edit never blocks later ones.
                            orderEditInFlight.set(false)
                        }
                    }
                } else {
                    emptyFlow()
                }
            }
    }
}

/**
 * Server error code compared in the error branch to decide whether to open the picker.
 */
private const val ERROR_CART_ITEMS_ORDER_WAS_REMOVED_FROM_PICKER_CODE = 8129
