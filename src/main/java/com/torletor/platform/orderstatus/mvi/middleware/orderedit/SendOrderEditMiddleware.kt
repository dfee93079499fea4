/*
 * Turns four order-edit effects (missing-product choice, picker comment, delivery interval,
 * address) into one edit request and the effects that follow it. invoke picks an adapter for the
 * effect and reads the latest state once. If the adapter reports a change, it sends
 * orderEditWithResult with fields from that state and the effect. On success the adapter emits its
 * own effects and a reloaded order follows; on error the failure is logged, may trigger
 * navigation, and is passed to the adapter. One AtomicBoolean, shared by every incoming effect,
 * drops new edits while one is running.
 */
package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.toggle.TogglesRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

/**
 * Works as a function that maps the effect and state streams to further effects, and only reacts
 * to the four Apply effects named in invoke.
 */
@Suppress("ReturnCount", "TooGenericExceptionCaught")
internal class SendOrderEditMiddleware(
    private val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    private val editAddressEditRepository: EditAddressEditRepository,
    private val editOrderRepository: EditOrderRepository,
    private val willBeSoonRepository: WillBeSoonRepository,
    private val togglesRepository: TogglesRepository,
    private val cartAnalytics: CartAnalytics,
    private val router: Router,
    private val logger: LentaLogger,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    /**
     * Set by the compareAndSet in invoke and cleared in the finally block of the same inner flow.
     * An effect that arrives while it is true gets an empty flow, so it is dropped rather than
     * queued.
     */
    private val orderEditInFlight = AtomicBoolean(false)

    /**
     * For Address.Apply the new address comes from the effect itself. The other listed effects
     * send no address. Any other effect falls back to the saved address whose id equals the
     * order's deliveryAddressId parsed as a Long, so "42" matches id 42.
     */
    private fun getAddress(
        effect: OrderStatusEffect,
        state: OrderStatusState,
        order: Order
    ): UserAddress? =
        when (effect) {
            is OrderStatusEffect.Address.Apply -> effect.userAddress
            is OrderStatusEffect.Comment.Apply -> null
            is OrderStatusEffect.DeliveryIntervals.Start -> null
            is OrderStatusEffect.DeliveryIntervals.Apply -> null
            is OrderStatusEffect.NoProduct.OrderEdit.Send -> null
            is OrderStatusEffect.Comment.Changed -> null
            is OrderStatusEffect.NoProduct.Apply -> null
            else -> state.addresses.find {
                it.id == order.deliveryAddressId.toLongOrNull()
            }
        }

    /**
     * Returns the draft action id only when it differs from the saved selection and exists in the
     * action list. For example, selected 1 and draft 3 in the list gives 3, while draft equal to
     * selected gives null, so an unchanged choice is never sent.
     */
    private fun getNoProductActionId(state: OrderStatusState) =
        with(state.noProductState) {
            if (draftSelected != selected) {
                noProductActionList.find {
                    draftSelected == it.id
                }
            } else {
                null
            }
        }?.id

    /**
     * Every effect runs in its own inner flow merged into the output, but the in-flight flag lets
     * only one edit run at a time.
     */
    @Suppress("ReturnCount", "LongMethod", "CyclomaticComplexMethod", "ComplexMethod")
    override fun invoke(
        effects: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>
    ): Flow<OrderStatusEffect> =
        effects.flatMapMerge { effect ->
            val middlewareAdapter = when (effect) {
                is OrderStatusEffect.NoProduct.Apply -> NoProductOrderEditMiddlewareAdapter(
                    oldActionId = effect.oldActionId,
                    newActionId = effect.newActionId,
                    cartAnalytics = cartAnalytics
                )

                // Matched by equality rather than type because Comment.Apply is a singleton.
                OrderStatusEffect.Comment.Apply -> CommentToPickerOrderEditMiddlewareAdapter(cartAnalytics = cartAnalytics)
                is OrderStatusEffect.DeliveryIntervals.Apply -> DeliveryIntervalsOrderEditMiddlewareAdapter(
                    interval = effect.interval,
                    deliveryIntervalEditRepository = deliveryIntervalEditRepository,
                    togglesRepository = togglesRepository,
                    cartAnalytics = cartAnalytics,
                    brandConfigProvider = brandConfigProvider,
                )

                is OrderStatusEffect.Address.Apply -> AddressOrderEditMiddlewareAdapter(
                    effectUserAddress = effect.userAddress,
                    editAddressEditRepository = editAddressEditRepository,
                    cartAnalytics = cartAnalytics,
                    togglesRepository = togglesRepository
                )

                else -> null
            } ?: return@flatMapMerge emptyFlow()

            // Checked only after an adapter exists, so unrelated effects never take or block the
            // flag.
            if (!orderEditInFlight.compareAndSet(false, true)) return@flatMapMerge emptyFlow()
            flow {
                try {
                    // Takes one snapshot of the state, and every field sent and emitted below
                    // comes from it.
                    val state = states.first()
                    if (middlewareAdapter.hasAnythingChanged(state)) {
                        // A null order throws here, and the finally block still clears the flag
                        // before the exception leaves the flow.
                        val order = requireNotNull(state.order) {
                            "Order can not be null if we edit it"
                        }
                        // The comment is sent only when it differs from the saved buyer note, so
                        // an unchanged note is sent as null.
                        val comment = state.commentState.unsavedComment.takeIf {
                            it != order.orderBuyerNote
                        }
                        // Lets the adapter emit its start effects before the network call.
                        middlewareAdapter.sendOrderEditStarted(this)
                        // The interval id comes from the effect only for DeliveryIntervals.Apply,
                        // where it can still be null. The other three handled effects send null.
                        when (
                            val result = editOrderRepository.orderEditWithResult(
                                orderId = order.id,
                                buyerNote = comment,
                                noProductActionId = getNoProductActionId(state),
                                address = getAddress(effect, state, order),
                                deliveryIntervalId = when (effect) {
                                    is OrderStatusEffect.DeliveryIntervals.Apply -> effect.interval?.id
                                    is OrderStatusEffect.Comment.Apply,
                                    is OrderStatusEffect.Address.Apply,
                                    is OrderStatusEffect.NoProduct.Apply,
                                    -> null
                                    else -> state.selectDeliveryInterval?.id
                                },
                                leaveOrderAtDoor = getAddress(effect, state, order)?.leaveOrderAtDoor.takeIf {
                                    // The door option is sent only when the brand supports it and
                                    // the toggle is on, otherwise null. With no address it is null
                                    // anyway.
                                    brandConfigProvider.cart().supportsLeaveOrderAtDoorOption &&
                                        togglesRepository.expLeaveOrderAtDoor()
                                },
                                dontCallDoor = getAddress(effect, state, order)?.dontCallADoorbell.takeIf {
                                    brandConfigProvider.cart().supportsDontCallDoorOption &&
                                        state.expWithoutADoorbellEnabled
                                },
                            )
                        ) {
                            is NetworkResult.Success -> {
                                // The adapter decides whether this success means an address
                                // change, which then emits EditAddress with the new address.
                                if (middlewareAdapter.tryToChangeAddress(effect)) {
                                    getAddress(effect, state, order)?.let { adress ->
                                        emit(OrderStatusEffect.Address.EditAddress(adress))
                                    }
                                }
                                // isRefreshOrderAfter is true here because the server returned an
                                // edited order.
                                middlewareAdapter.success(
                                    effects = this,
                                    state = state,
                                    isRefreshOrderAfter = true,
                                    editedOrder = result.data
                                )

                                // Only the exact string "pickup" gives PICKUP. Any other value,
                                // including null, gives DELIVERY.
                                val typeOrder = if (order.deliveryType == "pickup") {
                                    OrderStatusState.TypeOrder.PICKUP
                                } else {
                                    OrderStatusState.TypeOrder.DELIVERY
                                }

                                // True only when the repository marks the returned order and its
                                // state code is ASSEMBLE_COMPLETE_PICKUP.
                                val needAssemblyDeviceSn =
                                    willBeSoonRepository.isWillBeSoon(result.data.id) &&
                                        result.data.state?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP
                                val traceId = generateHealthInfo().traceId

                                // Shows the returned order, but both emptiness flags are taken
                                // from the order held before the edit.
                                emit(
                                    OrderStatusEffect.LoadOrder.Success(
                                        order = result.data,
                                        deliveryType = typeOrder,
                                        willBeSoon = needAssemblyDeviceSn,
                                        isLoadingOrder = false,
                                        traceId = traceId,
                                        deliveryTypeIdIsEmpty = order.deliveryTypeId.isEmpty(),
                                        deliveryTypeIsEmpty = order.deliveryType.isNullOrEmpty(),
                                        isRefresh = false,
                                        isSellersSku = false,
                                        bannersIsShouldLoadAndShown = false,
                                        qrSkeletonHint = state.qrSkeletonHint,
                                    ),
                                )
                            }

                            is NetworkResult.Error -> {
                                // When the error carries no throwable, a new Throwable built from
                                // the error value is logged in its place.
                                val error =
                                    result.originalThrowable ?: Throwable("Unknown error: ${result.error}")

                                logger.logError(error, owningTeam = ErrorOwningTeam.CH)
                                // Server code 8129 sends the user to the collect-order screen
                                val hasCollectOrderError = error is ServerException &&
                                    error.error.code == 8129
                                // Navigation to the collect-order screen and back happens before
                                // the adapter handles the error, and the adapter receives the same
                                // flag.
                                if (hasCollectOrderError) {
                                    router.navigate(
                                        CommandTransaction(
                                            listOf(
                                                CartCommand.ShowStartCollectOrder(),
                                                CartCommand.Back,
                                            ),
                                        ),
                                    )
                                }
                                middlewareAdapter.error(this, error, hasCollectOrderError)
                            }
                        }
                    } else {
                        // When nothing changed, no request is sent and the adapter gets no edited
                        // order and no refresh.
                        middlewareAdapter.success(this, state, false, null)
                    }
                    // Emitted after success, error and no-change runs, but skipped when an
                    // exception escapes.
                    emit(OrderStatusEffect.BottomSheet.State(false))
                } finally {
                    // Clearing the flag in finally lets the next edit through even after a failure
                    // or cancellation.
                    orderEditInFlight.set(false)
                }
            }
        }
}
