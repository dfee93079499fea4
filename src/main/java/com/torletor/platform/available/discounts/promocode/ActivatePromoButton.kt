/*
 * Bundles a button's text, an integer icon, an enabled flag and a color lambda that can only be
 * called inside composition.
 */
package com.torletor.platform.available.discounts.promocode

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class ActivatePromoButton(
    val text: String,
    val color: @Composable () -> Color,
    val icon: Int,
    val enabled: Boolean
)
