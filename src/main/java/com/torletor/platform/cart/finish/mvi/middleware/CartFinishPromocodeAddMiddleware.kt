/*
 * Turns each clipboard promocode activation action into a request that adds the promocode to the
 * cart, then emits effects describing the outcome. The class is itself the middleware function: it
 * filters the action stream, reads cart and promo data from the state stream, calls the checkout
 * repository, and maps the result into promo, cart-reload and analytics effects. Failures are
 * split into permitted promocode errors, which carry the server's conditions, and general errors,
 * which are logged and reported before an error effect is emitted.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.getStatusAboutPromoCode
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.CartFinishArguments
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.entity.netclient.RestStatus
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds two CartAnalytics dependencies: cartAnalytics records the success event and analytics
 * records the failed coupon request.
 */
class CartFinishPromocodeAddMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val arguments: CartFinishArguments,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val analytics: CartAnalytics,
    private val cartErrorTextFormatter: CartErrorTextFormatter,
    private val copiedPromocodeCache: CopiedPromocodeCache
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * Only ActivateFromClipboard actions pass, and transformLatest cancels the block still running
     * for an earlier action when a new one arrives, so only the latest request keeps emitting
     * effects.
     */
    override fun invoke(
        actions: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> = actions
        .filterIsInstance<CartFinishEffect.Promo.ActivateFromClipboard>()
        .transformLatest {
            emitAll(
                flow {
                    val initialState = states.first()
                    // A code in the screen arguments takes precedence over the one in state; with
                    // a null argument and state code "SALE", "SALE" is sent.
                    val allPromocode = arguments.promocode ?: initialState.promoState.promocode

                    // A null or empty code ends the inner flow with no request and no effects.
                    if (allPromocode.isNullOrEmpty()) return@flow

                    val healthInfo = generateHealthInfo()
                    // Each states.first() call collects the state stream again, so cart and promo
                    // data come from separate reads, not from initialState.
                    val cart = states.first().cartState.cart
                    val cartId = cart?.id
                    val cartUserId = cart?.userId?.toString()
                    // The delivery type name is reused for the error log screen and the failure
                    // analytics report.
                    val deliveryType: String = addressesService.currentDeliveryType().name
                    val promocodeState = states.first().promoState

                    val copiedPromocode = copiedPromocodeCache.promocode
                    // Compares the promo state's code, not allPromocode, with the cached clipboard
                    // copy; it is true only if the auto-fill toggle is also on, and it picks AUTO
                    // or SELF in the failure report.
                    val isApplyAuto = promocodeState.promocode == copiedPromocode &&
                        togglesRepository.expAutoFillCoupon()

                    // Error classes reported with their conditions as a permitted promocode error
                    val permittedErrors = listOf<String>(
                        "PromocodeNotActiveYetException",
                        "PromocodeNotEnoughSumException",
                        "PromocodeExcessSumException",
                        "PromocodeNotBestDiscountException",
                        "PromocodePositionsNotSelectedException",
                        "PromocodeConditionNotPassedException",
                        "PromocodeHandoverTypeMismatchException",
                    )
                    // The when handles both NetworkResult outcomes, Success and Error.
                    when (
                        val result = cartCheckoutRepository.cartPromocodeAdd(
                            healthInfo,
                            allPromocode
                        )
                    ) {
                        is NetworkResult.Success -> {

                            cartAnalytics.applyCouponAuto(promocode = allPromocode)

                            // The Success flag is the inverse of the cart redesign promocode
                            // toggle.
                            emit(
                                CartFinishEffect.Promo.CallPromoEffect(
                                    PromoEffect.Apply.Success(!togglesRepository.expCartRedesignPromocode())
                                )
                            )
                            // Requests a cart lookup tagged APPLY_PROMO and marked as not called
                            // by an intent; it is emitted after the success effect and before the
                            // analytics status.
                            emit(
                                CartFinishEffect.Cart.CartLookupLoad.Start(
                                    calledByIntent = false,
                                    type = CartFinishEffect.CartLookupRequestType.APPLY_PROMO
                                )
                            )
                            emit(
                                CartFinishEffect.Promo.CallPromoEffect(
                                    PromoEffect.Analytics.ApplyingPromoStatusResult("success")
                                )
                            )
                        }

                        is NetworkResult.Error -> {
                            val originalThrowable = result.originalThrowable
                            // Status is null when there is no throwable; a ServerException maps to
                            // the FAILURE key and any other throwable to the ERROR key.
                            val status: String? = originalThrowable?.let {
                                when (originalThrowable) {
                                    is ServerException -> RestStatus.FAILURE
                                    else -> RestStatus.ERROR
                                }.serverKey
                            }
                            // Only ApiErrorNew errors get the permitted-error handling; other
                            // error types skip to the throwable checks below.
                            val apiError = result.error as? ApiErrorNew
                            if (apiError != null) {
                                val conditions = apiError.conditions
                                // All three must hold: non-empty conditions, a non-null error
                                // class, and a class ending with a listed name, e.g.
                                // "x.y.PromocodeNotEnoughSumException" matches by suffix.
                                if (!conditions.isNullOrEmpty() && apiError.errorClass != null &&
                                    permittedErrors.any {
                                        apiError.errorClass!!.endsWith(
                                            it
                                        )
                                    }
                                ) {
                                    emit(
                                        CartFinishEffect.Promo.CallPromoEffect(
                                            PromoEffect.Apply.PermittedError(
                                                baseNetworkError = apiError,
                                                message = apiError.message.toString(),
                                                descriptionApplying = conditions
                                            )
                                        )
                                    )
                                    // With no throwable, status is null and status.toString()
                                    // reports the text "null".
                                    emit(
                                        CartFinishEffect.Promo.CallPromoEffect(
                                            PromoEffect.Analytics.ApplyingPromoStatusResult(
                                                status.toString()
                                            )
                                        )
                                    )
                                } else {
                                    // Without a message, this branch emits nothing for the error.
                                    apiError.message?.let { message ->
                                        emit(
                                            CartFinishEffect.Promo.CallPromoEffect(
                                                PromoEffect.Apply.PermittedError(
                                                    baseNetworkError = apiError,
                                                    message = message,
                                                    descriptionApplying = null
                                                )
                                            )
                                        )
                                    }
                                }
                            }

                            // This check runs even after a PermittedError was emitted, so one
                            // failure with both an ApiErrorNew and a throwable yields a
                            // PermittedError and an Error effect.
                            if (originalThrowable != null) {
                                logger.logError(
                                    throwable = originalThrowable,
                                    screen = Screens.CartFinishScreen(
                                        receivingMethod = deliveryType,
                                        cartId = cartId,
                                        buyerId = cartUserId
                                    ),
                                    type = ErrorType.SNACK_BAR_ERROR,
                                    owningTeam = ErrorOwningTeam.CH
                                )

                                // cartId.toString() becomes "null" when there is no cart, a
                                // missing snackbar text is sent as "", and the promo status is
                                // derived from the API error's conditions, which are null for
                                // other error types.
                                analytics.requestCoupon(
                                    CartAnalyticsSource.CART,
                                    status,
                                    cartId.toString(),
                                    promocodeState.copy(
                                        applyType =
                                        if (isApplyAuto) ApplyType.AUTO else ApplyType.SELF
                                    ).applyType,
                                    cartErrorTextFormatter.getSnackbarErrorText(originalThrowable)
                                        ?: "",
                                    deliveryType,
                                    cartUserId,
                                    getStatusAboutPromoCode(apiError?.conditions)
                                )
                                // The effect carries the throwable, the formatter's text for it
                                // and a false flag.
                                emit(
                                    CartFinishEffect.Promo.CallPromoEffect(
                                        PromoEffect.Apply.Error(
                                            originalThrowable,
                                            cartErrorTextFormatter.getSnackbarErrorText(
                                                originalThrowable
                                            ), false
                                        )
                                    )
                                )
                            } else if (apiError == null) {
                                // Reached only when there is neither a throwable nor an
                                // ApiErrorNew; the cast gives the null argument the static type
                                // Throwable?, and the resulting text is wrapped in a new Exception
                                // so the Error effect still has a throwable.
                                cartErrorTextFormatter.getSnackbarErrorText(null as Throwable?).let {
                                    emit(
                                        CartFinishEffect.Promo.CallPromoEffect(
                                            PromoEffect.Apply.Error(
                                                Exception(it), it, false
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
}
