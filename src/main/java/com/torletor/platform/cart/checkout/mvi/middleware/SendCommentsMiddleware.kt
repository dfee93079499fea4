/*
 * Sends the cached comment to the picker as an order note whenever a SendPickerComment effect
 * arrives, then emits a PickerComment load result on success or logs the failure. As a middleware
 * it takes the effect and state streams and returns new effects; other effect types are dropped.
 * Cart, buyer, delivery type and checkout step are read before the send so they can label an error
 * log entry.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SendCommentsMiddleware(
    private val commentCache: CommentCache,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(actions: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<CheckoutEffect> {
        return actions
            .filterIsInstance<CheckoutEffect.Comments.SendPickerComment>()
            .transformLatest {
                emitAll(
                    flow {
                        val info = generateHealthInfo()
                        // first() suspends until the state flow emits; the state snapshot is used
                        // only for the step name in the error log.
                        val state = states.first()
                        // A missing cart leaves both the cart id and the buyer id null in the
                        // logged screen.
                        val orderNumber = cartCache.getCart()?.id
                        val userId = cartCache.getCart()?.userId?.toString()
                        val deliveryType = addressesService.currentDeliveryType().name

                        // This check comes after the reads above, so those reads still run when
                        // the brand does not support picker comments; returning ends the inner
                        // flow with no effect.
                        if (!brandConfigProvider.cart().supportsPickerComment) return@flow

                        // An empty cached comment makes no network call and emits nothing.
                        val comment = commentCache.comment.takeIf { it.isNotEmpty() }
                            ?: return@flow

                        val result = cartCheckoutRepository.sendOrderNoteWithResult(
                            healthInfo = info,
                            orderNote = comment,
                        )

                        when (result) {
                            is NetworkResult.Success -> {
                                // The analytics source is always CART, whatever the checkout step.
                                cartAnalytics.saveCommentToPickerSuccess(CartAnalyticsSource.CART)
                                emit(CheckoutEffect.LoadResult.PickerComment(comment = comment))
                            }
                            is NetworkResult.Error -> {
                                // An error without an original throwable is not logged, and no
                                // effect is emitted for any failure.
                                result.originalThrowable?.let { throwable ->
                                    logger.logError(
                                        throwable = throwable,
                                        screen = Screens.CheckoutScreen(
                                            receivingMethod = deliveryType,
                                            cartId = orderNumber,
                                            buyerId = userId,
                                            source = toAnalyticsNaming(state.currentStep.toCheckoutStepSource()),
                                        ),
                                        type = ErrorType.FULL_SCREEN_ERROR,
                                    )
                                }
                            }
                        }
                    }
                )
            }
    }
}
