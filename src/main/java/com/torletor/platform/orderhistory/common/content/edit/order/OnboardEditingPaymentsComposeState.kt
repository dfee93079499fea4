/*
 * Pairs a SparseArray of Compose Rects keyed by int with one CornerRadius.
 */
package com.torletor.platform.orderhistory.common.content.edit.order

import android.util.SparseArray
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect

data class OnboardEditingPaymentsComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius
)
