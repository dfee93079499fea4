/*
 * Watches cart finish effects for goods operation results and turns them into analytics events and
 * error logs, while emitting no effects of its own. For each result it reads the current state,
 * gathers the cart id, user id, pav order id, delivery type and edit mode, then picks a reporting
 * path by result type. Sync, add, modify and delete failures go through analyticsLogError. That
 * method sends edit-order errors to cart analytics and sends other errors that carry a throwable
 * to the logger. A Finish that started from the cart sends the cart-shown event instead.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class AnalyticsGoodsOperationResultErrorMiddleware(
    private val logger: LentaLogger,
    private val cartAnalytics: CartAnalytics,
    private val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    private val cartCache: CartCache,
    private val addressesService: AddressesService
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // Only GoodsOperationResult effects are handled; flatMapLatest cancels the work for an
        // earlier result if a newer one arrives while it is still suspended, for example in
        // states.first().
        return effects
            .filterIsInstance<CartFinishEffect.GoodsOperationResult>()
            .flatMapLatest {
                val state = states.first()
                val eventData = state.cartState
                // The delivery type comes from the addresses service at the moment the result is
                // handled, not from the screen state.
                val selectedAddressType = "${addressesService.currentDeliveryType().name}"
                // Edit mode is taken from a second states.first() call rather than from the state
                // read above.
                val isEditOrder = states.first().cartMode is CartMode.EditOrder
                // Falls back to the cached cart when the state holds none; if both are null, the
                // cart id, user id and pav order id are all null.
                val cart = eventData.cart ?: cartCache.getCart()
                val cartId = cart?.id
                // The user id becomes a string only when a cart exists, so a missing cart yields
                // null rather than the text "null".
                val userId = if (cart != null) "${cart.userId}" else null
                val pavOrderId = cart?.pavOrderId
                when (val event = it.result) {
                    is GoodsOperationResultEffect.CartSyncFailed -> {
                        // Sync failures whose operation came from the forgotten-items listing are
                        // not reported; any other failed operation is.
                        if (!isForgottenItemsOperation(event.failedOperation)) {
                            analyticsLogError(
                                isEditOrder = isEditOrder,
                                error = event.error,
                                throwable = event.throwable,
                                selectedAddressType = selectedAddressType,
                                cartId = cartId,
                                userId = userId,
                                pavOrderId = pavOrderId
                            )
                        }
                    }

                    is GoodsOperationResultEffect.CartItemAddError -> {
                        // Passing null always makes this check false, so add, modify and delete
                        // errors always reach analyticsLogError; with no error or throwable they
                        // are reported only in edit mode, where the message and description are
                        // empty strings.
                        if (!isForgottenItemsOperation(null)) {
                            analyticsLogError(
                                isEditOrder = isEditOrder,
                                selectedAddressType = selectedAddressType,
                                cartId = cartId,
                                userId = userId,
                                pavOrderId = pavOrderId
                            )
                        }
                    }

                    is GoodsOperationResultEffect.CartItemModifyError -> {
                        if (!isForgottenItemsOperation(null)) {
                            analyticsLogError(
                                isEditOrder = isEditOrder,
                                selectedAddressType = selectedAddressType,
                                cartId = cartId,
                                userId = userId,
                                pavOrderId = pavOrderId
                            )
                        }
                    }

                    is GoodsOperationResultEffect.CartItemDeleteError -> {
                        if (!isForgottenItemsOperation(null)) {
                            analyticsLogError(
                                isEditOrder = isEditOrder,
                                selectedAddressType = selectedAddressType,
                                cartId = cartId,
                                userId = userId,
                                pavOrderId = pavOrderId
                            )
                        }
                    }

                    is GoodsOperationResultEffect.Finish -> {
                        // Only a finish that started from the cart sends the cart-shown event;
                        // finishes from other sources send nothing.
                        if (event.source == CardAction.CART) {
                            sendCartShownAnalytics(
                                firebaseAnalyticsService = cartAnalytics,
                                state = state,
                                navigateSourceToCartRepository = navigateSourceToCartRepository,
                                cartCache = cartCache,
                                addressesService = addressesService,
                                nameOfCurrentDeliveryType = addressesService.currentDeliveryType().name,
                            )
                        }
                    }

                    else -> Unit
                }
                // Returning an empty flow means downstream receives no effects from this
                // middleware, so all the work above is side effect only.
                emptyFlow<CartFinishEffect>()
            }
    }

    /**
     * error and throwable default to null because only sync failures supply them.
     */
    private fun analyticsLogError(
        isEditOrder: Boolean,
        error: BaseNetworkError? = null,
        throwable: Throwable? = null,
        selectedAddressType: String,
        cartId: String?,
        userId: String?,
        pavOrderId: String?
    ) {
        // Edit-order errors are always sent to cart analytics, even with no details, and every
        // missing value is sent as an empty string.
        if (isEditOrder) {
            val apiError = error as? ApiErrorNew
            // Message fallback order: for an error that is not ApiErrorNew and a throwable with
            // the message "timeout", the message is "timeout" and the description is empty.
            val errorMessage = (apiError?.message ?: throwable?.message ?: "")
            cartAnalytics.onErrorCartEditing(
                errorMessage,
                apiError?.description ?: "",
                selectedAddressType,
                cartId ?: "",
                userId ?: "",
                pavOrderId ?: "",
                ErrorType.SNACK_BAR_ERROR
            )
        } else {
            // Outside edit mode only a present throwable is logged, as a snack bar error on the
            // cart finish screen; a failure without one is not logged here.
            throwable?.let {
                logger.logError(
                    throwable = it,
                    type = ErrorType.SNACK_BAR_ERROR,
                    screen = Screens.CartFinishScreen(
                        receivingMethod = selectedAddressType,
                        cartId = cartId,
                        buyerId = userId
                    ),
                    owningTeam = ErrorOwningTeam.CH
                )
            }
        }
    }
}
