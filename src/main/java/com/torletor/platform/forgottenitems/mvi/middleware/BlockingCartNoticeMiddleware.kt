/*
 * Turns finished goods operations on the forgotten-items screen into an error report and a return
 * to the cart whenever a blocking cart notice is present. The state flow is ignored. Each
 * GoodsOperationResult starts a fresh inner flow, and flatMapLatest cancels any previous one still
 * running. An inner flow emits nothing unless a blocking notice is found.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect.Finish
import com.torletor.platform.cart.entity.isCartExceptionCostStoremin
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect.Analytics.ErrorCart
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect.GoodsOperationResult
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect.Navigation.BackToCart
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect.SendVisibleItemsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Exception class names matched exactly; a notice also counts as blocking when either of the two
 * cart-exception predicates accepts it.
 */
val BLOCKING_NOTICE_CLASSES = setOf(
    "cart_exception_cost_storemin",
    "CartModifyWeightLimitExceededException",
    "cart_exception_excess_weight",
    "cart_exception_validate_max_cost"
)

class BlockingCartNoticeMiddleware : (Flow<ForgottenItemsEffect>, Flow<*>) -> Flow<ForgottenItemsEffect> {

    override fun invoke(
        actions: Flow<ForgottenItemsEffect>,
        state: Flow<*>
    ): Flow<ForgottenItemsEffect> {
        return actions
            .filterIsInstance<GoodsOperationResult>()
            .flatMapLatest { effect ->
                flow {
                    // Any result other than Finish ends this inner flow with no emissions.
                    val finish = effect.result as? Finish ?: return@flow
                    // Prefer the operation's own notice, otherwise the first blocking notice in the cart
                    val notice = finish.cartNotice?.takeIf {
                        // A notice blocks when any one of these three checks passes.
                        it.exceptionClass in BLOCKING_NOTICE_CLASSES ||
                            it.isCartExceptionCostStoremin() ||
                            it.isCartExceptionExcessWeight()
                    }
                        ?: finish.cart?.cartNotices?.cartNoticeList
                            ?.firstOrNull {
                                it.exceptionClass in BLOCKING_NOTICE_CLASSES ||
                                    it.isCartExceptionCostStoremin() ||
                                    it.isCartExceptionExcessWeight()
                            } ?: return@flow

                    // Downstream receives the error analytics first, then the visible-items
                    // analytics, then the navigation back to the cart.
                    emit(ErrorCart(notice.description, notice.exceptionClass))
                    emit(SendVisibleItemsAnalytics)
                    emit(BackToCart)
                }
            }
    }
}
