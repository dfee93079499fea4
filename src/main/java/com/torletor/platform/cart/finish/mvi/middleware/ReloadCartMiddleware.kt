/*
 * Watches cart-finish effects and, for each finished goods operation, reads one state snapshot to
 * decide whether to ask for an edit-order limit check, report a coupon loss to analytics, or
 * reload the cart. flatMapLatest cancels handling of an earlier event as soon as a newer finished
 * operation arrives. A reload runs through authorizedFlow, which emits a start effect and then
 * either success plus a cart lookup load, or a logged error plus a delivery interval load.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Reloads the cart after a finished goods operation when the user is authorized,
 * a delivery interval is synced and the screen is resumed.
 */
class ReloadCartMiddleware(
    private val repository: CartCheckoutRepository,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val cartModeRepository: CartModeRepository,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    /**
     * The class is itself a function type, so invoking it turns the effect stream into a stream of
     * follow-up effects; only GoodsOperationResult events whose result is Finish reach the
     * flatMapLatest body.
     */
    override fun invoke(events: Flow<CartFinishEffect>, states: Flow<CartFinishState>): Flow<CartFinishEffect> = events
        .filterIsInstance<CartFinishEffect.GoodsOperationResult>()
        .filter { it.result is GoodsOperationResultEffect.Finish }
        .flatMapLatest { aEffect ->
            flow<CartFinishEffect> {
                // Takes only the current snapshot, so state changes made while the reload runs are
                // not seen by this event's handling.
                val state = states.first()
                // Any non-null force-finished value ends handling for this event with nothing
                // emitted.
                if (cartModeRepository.editOrderForceFinished.value != null) return@flow
                when (val cartMode = state.cartMode) {
                    is CartMode.Cart -> Unit
                    is CartMode.EditOrder -> {
                        // In edit-order mode a finish that carries a cart emits a limit request
                        // tagged COUNT_CHANGED, and a finish with a null cart emits nothing; in
                        // both cases no reload follows.
                        if (aEffect.result !is GoodsOperationResultEffect.Finish || aEffect.result.cart != null) {
                            emit(
                                CartFinishEffect.EditOrder.Requests.OrderUpdateGetLimit.Start(
                                    EditOrderRequestsFlow.COUNT_CHANGED,
                                ),
                            )
                        }
                        return@flow
                    }
                    // With no cart mode in the state yet, nothing is emitted.
                    null -> return@flow
                }

                val result = (aEffect.result as? GoodsOperationResultEffect.Finish)
                if (result != null) {
                    val prevPromoActive = result.previousPromoActive
                    val newPromoList = result.cart?.cartPromocodeList
                    // Example: a previously active promo with a new cart whose promocode list is
                    // null or empty, or with no cart at all, gives newPromoActive false, so the
                    // coupon analytics event fires.
                    val newPromoActive = !newPromoList.isNullOrEmpty()
                    if (prevPromoActive && !newPromoActive) {
                        emit(
                            CartFinishEffect.Analytics.ViewCouponPressed(
                                isLocked = false,
                                applyFlag = false,
                                trigger = CouponViewTrigger.Mutation,
                            ),
                        )
                    }
                }

                // This cast cannot fail, because the upstream filter lets only Finish results
                // through.
                val cart = (aEffect.result as GoodsOperationResultEffect.Finish).cart
                val isAuthorized = state.authState.isAuthorized == true
                val deliveryIntervalId = state.deliveryState.deliveryIntervalSynced?.id
                // Only RESUMED counts as stable; any other lifecycle state skips the reload.
                val isLockStable = state.lifecycleState == LifecycleState.RESUMED
                val cartState = state.cartState
                val deliveryType = addressesService.currentDeliveryType()

                // Unless all three conditions hold, the flow completes without emitting a reload.
                if (isAuthorized && deliveryIntervalId != null && isLockStable) {
                    val cartHasDeliveryException = cart?.cartNotices
                        ?.cartNoticeList
                        ?.find { it.exceptionClass == "cart_exception_delivery_unknown" } != null

                    // Example: a cart with an interval id and no unknown-delivery notice returns
                    // here, while a cart with that notice, or with a null or empty interval id,
                    // goes on to reload.
                    if (!cartHasDeliveryException && !cart?.deliveryIntervalId.isNullOrEmpty()) {
                        return@flow
                    }

                    // Cart and user ids come from the state's cart, not the operation result, and
                    // are used only to describe the screen if the reload fails.
                    authorizedFlow(
                        collector = this,
                        deliveryIntervalId = deliveryIntervalId,
                        type = deliveryType,
                        cartId = cartState.cart?.id,
                        userId = cartState.cart?.userId?.toString(),
                        typeName = deliveryType.name,
                    )
                }
            }
        }

    private suspend fun authorizedFlow(
        collector: FlowCollector<CartFinishEffect>,
        deliveryIntervalId: String,
        type: DeliveryType,
        cartId: String?,
        userId: String?,
        typeName: String,
    ) {
        // Created before the try block, so a failure here is not logged or turned into an Error
        // effect.
        val healthInfo = generateHealthInfo()
        try {
            with(collector) {
                emit(CartFinishEffect.Cart.Reload.Start)

                // The returned data is discarded; this when only turns an Error result into a
                // thrown exception, falling back to a new Throwable naming the error when no
                // original throwable is present.
                when (
                    val result = repository.cartModifyWithResult(
                        healthInfo,
                        deliveryIntervalId,
                        null,
                        isB2bUser = false,
                    )
                ) {
                    is NetworkResult.Success -> result.data
                    is NetworkResult.Error -> throw result.originalThrowable ?: Throwable("Unknown error: ${result.error}")
                }

                // Reached only for a successful result; an error result or a thrown exception
                // takes the error path.
                emit(CartFinishEffect.Cart.Reload.Success)
                emit(CartFinishEffect.Cart.CartLookupLoad.Start())
            }
        } catch (ce: CancellationException) {
            // Rethrown so that cancellation, such as from a newer event in flatMapLatest, stops
            // the work instead of being logged and reported as a reload error.
            throw ce
        } catch (th: Throwable) {
            val description = Screens.CartFinishScreen(typeName, cartId, userId)
            logger.logError(
                throwable = th,
                screen = description,
                type = ErrorType.SNACK_BAR_ERROR,
                owningTeam = ErrorOwningTeam.CH,
            )
            // After the Error effect, a delivery interval load is requested for the same delivery
            // type whose name went into the log description.
            collector.emit(CartFinishEffect.Cart.Reload.Error(th))
            collector.emit(CartFinishEffect.LoadDeliveryInterval.Start(deliveryType = type))
        }
    }
}
