/*
 * Pairs coupon label text with a background color that can only be resolved by invoking the lambda
 * from composable code.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class CouponLabelViewState(
    val titleText: String,
    val backgroundColor: @Composable () -> Color
)
