/*
 * Defines a composable lambda with an empty body, so calling it draws nothing.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.runtime.Composable

internal val newPaymentMethodBottomSheetLambda: @Composable () -> Unit =  {
}
