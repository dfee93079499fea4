/*
 * Immutable snapshot of a product carousel's display state, compared by value as a data class.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.graphics.Color
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

/**
 * headerText, color and selectionId may be null; items is an ImmutableList, so it cannot be
 * changed through this state.
 */
data class CarouselSelectionViewState(
    val headerText: String?,
    val items: ImmutableList<VerticalProductPreviewData>,
    val color: Color?,
    val isLoading: Boolean,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val supportsLoyaltyPoints: Boolean,
    val selectionId: Int?,
)
