/*
 * Immutable state for the delivery price info block: visibility, clickability and optional
 * composable text producing an AnnotatedString.
 */
package com.torletor.platform.cart.android.deliverypriceinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

data class DeliveryPriceInfoViewState(
    val isVisible: Boolean,
    val isClickable: Boolean,
    val infoText: (@Composable () -> AnnotatedString)?
)
