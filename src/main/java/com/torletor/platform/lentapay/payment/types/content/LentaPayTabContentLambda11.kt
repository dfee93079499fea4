/*
 * Holds the loading and empty flags, the view model, a Boolean-returning click callback, a title
 * and a benefit list. Each time it is composed, it passes them unchanged, in that order, to
 * DrawTabEmptyState.
 */
package com.torletor.platform.lentapay.payment.types.content

import com.torletor.platform.lentapay.payment.types.viewstate.Benefit
import android.content.Context
import androidx.compose.runtime.Composable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModel

internal class LentaPayTabContentLambda11(
    private val context: Context,
    private val isLoading: Boolean,
    private val isEmpty: Boolean,
    private val model: LentaPayPaymentTypesViewModel,
    private val onClick: () -> Boolean,
    private val title: String,
    private val items: List<Benefit>,
) {
    @Composable
    operator fun invoke() {
        DrawTabEmptyState(context, isLoading, isEmpty, model, onClick, title, items)
    }
}
