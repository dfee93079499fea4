/*
 * Logs an analytics event each time the checkout asks to show the comments bottom sheet, tagging
 * it with the current checkout step. It emits no values.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class CommentsBottomSheetAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<Unit> {

    override fun invoke(effects: Flow<CheckoutEffect>, states: Flow<CheckoutState>): Flow<Unit> {
        return effects.filterIsInstance<CheckoutEffect.BottomSheet.ShowComments>()
            .flatMapLatest {
                // first() suspends until a state is available, then reads the step at that moment.
                // Under flatMapLatest, a newer ShowComments effect cancels this wait, so the
                // earlier event is never logged.
                cartAnalytics.popUpCommentPickerAndCourierShown(states.first().currentStep.toCheckoutStepSource())
                emptyFlow()
            }
    }
}
