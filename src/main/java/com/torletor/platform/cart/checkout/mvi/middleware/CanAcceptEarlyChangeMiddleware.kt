/*
 * Keeps the early-acceptance flag in line with checkout events: a user toggle sets it, while
 * interval loads, jump pop-ups, remote data, a user-chosen interval and cart reloads for a new
 * pickup store or delivery address clear it. Matching effects go through transformLatest, so a
 * newer effect cancels unfinished work for an older one. Every handled effect ends by storing the
 * flag in the repository and in persisted settings. When the flag is forced off, a
 * CanAcceptEarly(false) result is emitted, preceded by an analytics reset event if the flag was
 * on.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.UserCanAcceptEarlySettings
import com.torletor.platform.cart.analytics.ResetCanAcceptEarlyReasonType
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.CanAcceptEarly.ChangedByRemoteData
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.CanAcceptEarly.ChangedByUser
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.Intervals.LoadDeliveryInterval
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.IntervalsJumped.ShowIntervalJumpedPopUp
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.LoadCart
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.LoadCartSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect.LoadResult
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.repository.CheckoutStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class CanAcceptEarlyChangeMiddleware(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val canAcceptEarlySettings: UserCanAcceptEarlySettings,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> = effects.filter { effect ->
        effect is ChangedByUser ||
            effect is ChangedByRemoteData ||
            effect is LoadDeliveryInterval ||
            effect is ShowIntervalJumpedPopUp ||
            effect is LoadResult.Interval ||
            effect is LoadCart
    }.transformLatest { effect ->
        emitAll(
            flow {
                // Works out the new flag value; the branches that force it off emit their effects
                // before the value is stored below.
                val canAcceptEarly: Boolean = when (effect) {
                    is ChangedByUser -> effect.isEnabled
                    is ShowIntervalJumpedPopUp, is LoadDeliveryInterval -> {
                        // The analytics event is sent only when the flag actually goes from on to
                        // off, so reloading an interval with the flag already off records nothing.
                        if (checkoutStateRepository.canAcceptEarly) {
                            // Interval loads and jump pop-ups are tagged CHANGE_INTERVAL_PURCHASE;
                            // the reset paths below use CHANGE_INTERVAL_CHECKOUT.
                            val reason = ResetCanAcceptEarlyReasonType.CHANGE_INTERVAL_PURCHASE
                            emit(CheckoutEffect.Analytics.ResetStateCanAcceptEarly(reason))
                        }
                        emit(LoadResult.CanAcceptEarly(false))
                        false
                    }
                    else -> {
                        // A user-chosen interval, remote data or a changed store/address resets the flag
                        val resetRequired = effect is LoadResult.Interval && effect.updatedByUser ||
                            effect is ChangedByRemoteData ||
                            effect is LoadCart && (
                                effect.source == LoadCartSource.PICKUP_STORE ||
                                    effect.source == LoadCartSource.DELIVERY_ADDRESS
                                )

                        // For example, a LoadCart from PICKUP_STORE resets the flag. A
                        // LoadResult.Interval with updatedByUser false, or a LoadCart from another
                        // source, keeps the stored value.
                        if (resetRequired) {
                            if (checkoutStateRepository.canAcceptEarly) {
                                val reason = ResetCanAcceptEarlyReasonType.CHANGE_INTERVAL_CHECKOUT
                                emit(CheckoutEffect.Analytics.ResetStateCanAcceptEarly(reason))
                            }
                            emit(LoadResult.CanAcceptEarly(false))
                            false
                        } else {
                            // Non-resetting effects write back the current value unchanged and
                            // emit nothing.
                            checkoutStateRepository.canAcceptEarly
                        }
                    }
                }

                // The repository value written here is what the checks above read when the next
                // effect arrives.
                checkoutStateRepository.canAcceptEarly = canAcceptEarly
                canAcceptEarlySettings.saveCanAcceptEarly(canAcceptEarly)
            }
        )
    }
}
