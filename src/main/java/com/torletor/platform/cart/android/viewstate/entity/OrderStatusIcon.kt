/*
 * Pairs an icon Int value with the Compose Color drawn behind it.
 */
package com.torletor.platform.cart.android.viewstate.entity

import androidx.compose.ui.graphics.Color

data class OrderStatusIcon(
    val icon: Int,
    val iconBackground: Color,
)
