package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable

@Composable
fun MiniVerticalProductCarcass() {
    // Passes no state and disables the card; the empty tap handler ignores taps.
    MiniVerticalPreviewContainer(state = null, onCardTap = {}, enabled = false)
}
