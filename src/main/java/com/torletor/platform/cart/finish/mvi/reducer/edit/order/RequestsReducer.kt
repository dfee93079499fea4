/*
 * Turns edit-order request effects into a new CartFinishState. It tracks which edit-order requests
 * are in progress, the current request flow, order limits, the items-update loading flag and any
 * failed-effect errors. Each Start effect adds its request type to editOrderActiveLoadings and
 * stores the effect's requestsFlow. The matching Success effect removes that type and sets the
 * flow back to null. Error effects set the items-update loading flag to false and, depending on
 * the failure, may keep, clear or store error state. Every branch returns a copy, and the incoming
 * state object is never modified.
 */
package com.torletor.platform.cart.finish.mvi.reducer.edit.order

import com.torletor.platform.cart.android.isOrderEditNotAllowedError
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.cart.finish.mvi.FailedEffectError
import com.torletor.platform.cart.finish.mvi.FailedEffectErrorNew
import com.torletor.platform.cart.finish.mvi.LimitsState
import com.torletor.platform.cart.finish.mvi.OrderEditingFinishState
import java.util.concurrent.CancellationException

/**
 * Изменяет состояние, отображает loading-и, ошибки
 */
internal object RequestsReducer : (CartFinishEffect.EditOrder.Requests, CartFinishState) -> CartFinishState {

    /**
     * Picks a branch by the runtime type of the effect, and the `when` expression's value is the
     * result. The three locals read beforehand are shared by many branches, so they always reflect
     * the state before this effect.
     */
    override fun invoke(requests: CartFinishEffect.EditOrder.Requests, state: CartFinishState): CartFinishState {
        val cartState = state.cartState
        val limitsState = state.limitsState
        val editOrderLoadings = state.editOrderActiveLoadings
        return when (requests) {
            is CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Start -> {
                // Marks the clear-and-add request as running while keeping the other active types.
                // For example, {CART_LOOKUP} becomes {CART_LOOKUP, CART_ITEM_CLEAR_ADD}.
                state.copy(
                    editOrderActiveLoadings = editOrderLoadings + CartFinishState.EditOrderRequestType.CART_ITEM_CLEAR_ADD,
                    editOrderRequestsFlow = requests.requestsFlow
                )
            }
            is CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Success -> {
                // Removes only this request's type. If the type is not present, the loadings stay
                // as they were.
                val newEditOrderLoadings = editOrderLoadings - CartFinishState.EditOrderRequestType.CART_ITEM_CLEAR_ADD
                // Only this success and OrderUpdateItemsSuccess call cartState.clean(). The flow
                // is reset to null even if other request types are still in the loadings.
                state.copy(
                    cartState = cartState.clean(),
                    editOrderActiveLoadings = newEditOrderLoadings,
                    editOrderRequestsFlow = null
                )
            }
            is CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.Start -> {
                state.copy(
                    editOrderActiveLoadings = editOrderLoadings + CartFinishState.EditOrderRequestType.CART_FROM_ORDER_ADD,
                    editOrderRequestsFlow = requests.requestsFlow
                )
            }
            is CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.Success -> {
                // Unlike the clear-and-add success, this leaves cartState unchanged.
                val newEditOrderLoadings = editOrderLoadings - CartFinishState.EditOrderRequestType.CART_FROM_ORDER_ADD
                state.copy(
                    editOrderActiveLoadings = newEditOrderLoadings,
                    editOrderRequestsFlow = null
                )
            }
            is CartFinishEffect.EditOrder.Requests.CartLookup.Start -> {
                state.copy(
                    editOrderActiveLoadings = editOrderLoadings + CartFinishState.EditOrderRequestType.CART_LOOKUP,
                    editOrderRequestsFlow = requests.requestsFlow
                )
            }
            is CartFinishEffect.EditOrder.Requests.CartLookup.Success -> {
                // For example, {CART_LOOKUP, ORDER_UPDATE_GET_LIMIT} becomes
                // {ORDER_UPDATE_GET_LIMIT} here.
                val newEditOrderLoadings = editOrderLoadings - CartFinishState.EditOrderRequestType.CART_LOOKUP
                // A successful lookup clears both error fields, so any earlier failed-effect error
                // is dropped from the state.
                state.copy(
                    editOrderActiveLoadings = newEditOrderLoadings,
                    editOrderRequestsFlow = null,
                    failedEffectError = null,
                    failedEffectErrorNew = null
                )
            }
            is CartFinishEffect.EditOrder.Requests.OrderUpdateGetLimit.Start -> {
                state.copy(
                    editOrderActiveLoadings = editOrderLoadings + CartFinishState.EditOrderRequestType.ORDER_UPDATE_GET_LIMIT,
                    editOrderRequestsFlow = requests.requestsFlow
                )
            }
            is CartFinishEffect.EditOrder.Requests.OrderUpdateGetLimit.Success -> {
                val newEditOrderLoadings = editOrderLoadings - CartFinishState.EditOrderRequestType.ORDER_UPDATE_GET_LIMIT
                // The limits carried by the effect replace the whole limitsState. Only
                // failedEffectError is cleared; failedEffectErrorNew keeps its value.
                state.copy(
                    limitsState = LimitsState(limits = requests.limits),
                    editOrderActiveLoadings = newEditOrderLoadings,
                    editOrderRequestsFlow = null,
                    failedEffectError = null
                )
            }

            is CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.Error -> {
                // Passes false as the first constructor argument of the cart state's copy.
                // editOrderActiveLoadings is left as it is in this branch.
                state.copy(
                    cartState = cartState.copy(false),
                    orderEditingFinishState = OrderEditingFinishState(isLoading = false),
                    editOrderRequestsFlow = null
                )
            }

            is CartFinishEffect.EditOrder.Requests.CartFromOrderAdd.ErrorNew -> {
                // Same as the Error branch above, except the flow is taken from the error effect
                // instead of being set to null.
                state.copy(
                    cartState = cartState.copy(false),
                    orderEditingFinishState = OrderEditingFinishState(isLoading = false),
                    editOrderRequestsFlow = requests.requestsFlow
                )
            }
            is CartFinishEffect.EditOrder.Requests.Error -> {
                val throwable = requests.throwable
                val failedEffect = requests.failedEffect
                // Every outcome of this error starts from this copy, so the items-update loading
                // flag always ends up false.
                val finishedState = state.copy(
                    orderEditingFinishState = OrderEditingFinishState(isLoading = false)
                )
                // A cancelled request only sets the loading flag to false. Active loadings, the
                // flow and the error fields stay as they were.
                if (throwable is CancellationException) {
                    finishedState
                } else {
                    // проверяем, не запрос ли это отмены, или следующего через каунтер
                    val allowedFailedEffectsOnError =
                        (failedEffect as? CartFinishEffect.EditOrder.Requests.WithRequestFlow)?.requestsFlow in setOf(
                            EditOrderRequestsFlow.CANCEL_EDITING,
                            EditOrderRequestsFlow.COUNT_CHANGED
                        )
                                || (failedEffect is CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart)
                    // The error is not stored when the failed effect carries the CANCEL_EDITING or
                    // COUNT_CHANGED flow, or when it is OrderUpdateItemsStart. A failed effect
                    // without a request flow casts to null, and null is not in the set, so that
                    // part is false.
                    when {
                        allowedFailedEffectsOnError -> {
                            finishedState.copy(
                                editOrderRequestsFlow = null,
                                editOrderActiveLoadings = emptySet()
                            )
                        }
                        else -> {
                            // Both branches clear all active loadings, not only the request that
                            // failed.
                            finishedState.copy(
                                failedEffectError = FailedEffectError(
                                    failedEffect = failedEffect,
                                    throwable = throwable
                                ),
                                editOrderRequestsFlow = null,
                                editOrderActiveLoadings = emptySet()
                            )
                        }
                    }
                }
            }
            is CartFinishEffect.EditOrder.Requests.ErrorNew -> {
                val baseError = requests.baseError
                val failedEffect = requests.failedEffect
                val throwable = requests.throwable
                // This is the base for every outcome of ErrorNew, so the loading flag is always
                // false here too.
                val finishedState = state.copy(
                    orderEditingFinishState = OrderEditingFinishState(isLoading = false)
                )
                // при наличии baseError проверяется только она, иначе throwable
                val isCancelled = if (baseError != null) {
                    baseError is CancellationException
                } else {
                    throwable is CancellationException
                }
                if (isCancelled) {
                    finishedState
                } else {
                    // Used by the allowed branch and the fallback branch. The not-allowed branch
                    // below starts from finishedState instead.
                    val clearedState = finishedState.copy(
                        editOrderRequestsFlow = null,
                        editOrderActiveLoadings = emptySet()
                    )
                    // проверяем, не запрос ли это отмены, или следующего через каунтер
                    val allowedFailedEffectsOnError =
                        (failedEffect as? CartFinishEffect.EditOrder.Requests.WithRequestFlow)?.requestsFlow in setOf(
                            EditOrderRequestsFlow.CANCEL_EDITING,
                            EditOrderRequestsFlow.COUNT_CHANGED
                        )
                                || failedEffect is CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart

                    when {
                        // проверка на ошибку EditOrderNotAllowedError от бэкенда
                        throwable?.let { baseError.isOrderEditNotAllowedError(it) } ?: baseError.isOrderEditNotAllowedError() -> {
                            finishedState.copy(
                                failedEffectError = null,
                                failedEffectErrorNew = null
                            )
                        }
                        // A cancel or counter request that fails only clears the loadings and the
                        // flow, without storing an error.
                        allowedFailedEffectsOnError -> {
                            clearedState
                        }
                        else -> {
                            // Each error field is filled only when its source is non-null. For
                            // example, with baseError set and throwable null, only
                            // failedEffectErrorNew is set and failedEffectError becomes null.
                            clearedState.copy(
                                failedEffectError = throwable
                                    ?.let {
                                        FailedEffectError(
                                            failedEffect = failedEffect,
                                            throwable = it
                                        )
                                    },
                                failedEffectErrorNew = baseError?.let {
                                    FailedEffectErrorNew(
                                        failedEffect = failedEffect,
                                        baseNetworkError = it
                                    )
                                }
                            )
                        }
                    }
                }
            }
            is CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart -> {
                // isLoading is true only while the items update runs. The loading-finished,
                // success and error branches set it back to false.
                state.copy(
                    orderEditingFinishState = OrderEditingFinishState(isLoading = true)
                )
            }
            // This effect has no instance data, so it is matched directly rather than by type
            // check.
            CartFinishEffect.EditOrder.Requests.OrderUpdateItemsLoadingFinished -> {
                state.copy(
                    orderEditingFinishState = OrderEditingFinishState(isLoading = false)
                )
            }
            is CartFinishEffect.EditOrder.Requests.OrderUpdateItemsSuccess -> {
                // A successful items update also resets the cart with clean() and drops all limits
                // to null.
                state.copy(
                    orderEditingFinishState = OrderEditingFinishState(isLoading = false),
                    cartState = cartState.clean(),
                    limitsState = LimitsState(limits = null)
                )
            }
            is CartFinishEffect.EditOrder.Requests.RemainingTimeUpdated -> {
                // When no limits are loaded, updatedLimits stays null and the timer update has no
                // effect.
                val updatedLimits = limitsState.limits?.let { limits ->
                    val newTimer = requests.remainingTime
                    // The other four limit values are copied unchanged; only remainingBuildTime
                    // takes the new time.
                    LimitsState.Limits(
                        maxItemCount = limits.maxItemCount,
                        itemCount = limits.itemCount,
                        maxOrderWeight = limits.maxOrderWeight,
                        orderWeight = limits.orderWeight,
                        remainingBuildTime = newTimer
                    )
                }
                // A new LimitsState replaces the old one, even when the limits inside it are null.
                state.copy(
                    limitsState = LimitsState(limits = updatedLimits)
                )
            }
        }
    }
}
