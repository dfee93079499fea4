/*
 * Turns failed cart syncs from the forgotten-items listing into error analytics effects, logging
 * the throwable on the way. It acts as a function from an effects flow and a states flow to a new
 * effects flow, and it ignores the states. Each GoodsOperationResult effect starts an inner flow
 * through flatMapLatest, which cancels any inner flow still running from an earlier effect. Other
 * effects and other result types produce nothing.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.cart.entity.analytics.ListingName
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class GoodsOperationErrorAnalyticsMiddleware(
    private val logger: LentaLogger
) : (Flow<ForgottenItemsEffect>, Flow<*>) -> Flow<ForgottenItemsEffect> {
    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        states: Flow<*>
    ): Flow<ForgottenItemsEffect> =
        effects
            .filterIsInstance<ForgottenItemsEffect.GoodsOperationResult>()
            .flatMapLatest { it ->
                flow {
                    // Only CartSyncFailed is handled; every other result finishes the inner flow
                    // empty.
                    when (val data = it.result) {
                        is GoodsOperationResultEffect.CartSyncFailed -> {
                            val throwable = data.throwable
                            // MultiAdd gives a null listing, so it never equals FORGOTTEN_ITEMS
                            // and is dropped below.
                            val listingName = when (val failedOperation = data.failedOperation) {
                                is GoodsOperation.Add -> failedOperation.cartItemAnalyticsData.listingName
                                is GoodsOperation.Remove -> failedOperation.cartItemAnalyticsData.listingName
                                is GoodsOperation.Modify -> when (val analyticsData = failedOperation.cartItemAnalyticsData) {
                                    is CartItemAnalyticsData.AddCartItem -> analyticsData.listingName
                                    is CartItemAnalyticsData.RemoveCartItem -> analyticsData.listingName
                                }
                                is GoodsOperation.MultiAdd -> null
                            }

                            // Returning from the flow builder ends this inner flow without
                            // emitting, so failures from other listings produce neither a log nor
                            // an effect.
                            if (listingName != ListingName.FORGOTTEN_ITEMS) return@flow
                            // Logging is skipped when there is no throwable, but the ErrorCart
                            // effect below is still emitted.
                            throwable?.let {
                                logger.logError(
                                    throwable = it,
                                    type = ErrorType.SNACK_BAR_ERROR,
                                    owningTeam = ErrorOwningTeam.CH
                                )
                            }
                            // The title comes from the ApiErrorNew message and falls back to the
                            // throwable message. If the error is not an ApiErrorNew and there is
                            // no throwable, ErrorCart gets a null title and a null description.
                            val apiErrorNew = data.error as? ApiErrorNew
                            val title = apiErrorNew?.message ?: throwable?.message
                            val description = apiErrorNew?.description
                            emit(ForgottenItemsEffect.Analytics.ErrorCart(title, description))
                        }
                        else -> Unit
                    }
                }
            }
}
