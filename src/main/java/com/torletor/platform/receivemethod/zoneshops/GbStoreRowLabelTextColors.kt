package com.torletor.platform.receivemethod.zoneshops

import androidx.compose.ui.graphics.Color

/**
 * Resolved GB store-row label text colors.
 */
data class GbStoreRowLabelTextColors(
    val labelTextColor: Color?,
    val secondLabelTextColor: Color?,
)
