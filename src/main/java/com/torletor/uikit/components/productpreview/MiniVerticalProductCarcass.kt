package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable

@Composable
fun MiniVerticalProductCarcass() {
    // Passes no description and disables the card; the empty tap handler ignores taps.
    MiniVerticalPreviewContainer(contentDescription = "", onClick = {}, enabled = false)
}
