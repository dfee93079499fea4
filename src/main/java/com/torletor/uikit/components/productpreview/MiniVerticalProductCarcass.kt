/*
 * Shows a disabled mini vertical preview container with an empty description and a click handler
 * that does nothing.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable

@Composable
fun MiniVerticalProductCarcass() {
    MiniVerticalPreviewContainer(contentDescription = "", onClick = {}, enabled = false)
}
