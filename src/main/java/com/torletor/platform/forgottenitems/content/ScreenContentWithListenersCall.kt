/*
 * Holds the view state, the offline-payment flag, the listeners, the grid state and the payment
 * callbacks for the listener-based ForgottenItemsScreenContentRedesign, and passes them to it when
 * invoked. ScreenContentCall instead passes a view model.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.torletor.platform.forgottenitems.ForgottenItemsViewState
import com.torletor.platform.listing.android.ProductPreviewListeners

private class ScreenContentWithListenersCall(
    private val modifier: Modifier,
    private val viewState: ForgottenItemsViewState,
    private val hasOfflinePayment: Boolean,
    private val itemsListeners: ProductPreviewListeners,
    private val on3dsChallengeFinished: () -> Unit,
    private val onPaymentFailed: () -> Unit,
    private val onPaymentAttemptError: () -> Unit,
    private val paymentAcquired: (Any?) -> Unit,
    private val itemsGridState: LazyGridState,
    private val paymentAttemptFinished: () -> Unit,
) : Function2<Composer, Int, Unit> {
    /**
     * Three fields are renamed on the way: paymentAcquired becomes onPaymentAcquired,
     * itemsGridState becomes forgottenItemsGridState and paymentAttemptFinished becomes
     * onPaymentAttemptFinished. The Composer and Int are unused.
     */
    override fun invoke(p1: Composer, p2: Int) = ForgottenItemsScreenContentRedesign(
        modifier = modifier,
        viewState = viewState,
        hasOfflinePayment = hasOfflinePayment,
        itemsListeners = itemsListeners,
        onPaymentAttemptError = onPaymentAttemptError,
        on3dsChallengeFinished = on3dsChallengeFinished,
        onPaymentFailed = onPaymentFailed,
        onPaymentAcquired = paymentAcquired,
        forgottenItemsGridState = itemsGridState,
        onPaymentAttemptFinished = paymentAttemptFinished,
    )
}
