/*
 * Pairs a SparseArray of Rect values with one CornerRadius in a single state value.
 */
package com.torletor.platform.orderstatus.content.editorder

import android.util.SparseArray
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect

data class OnboardEditingPaymentsComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius
)
