/*
 * Renders a lazy-list item as a plain full-width strip 56dp tall, filled with the theme's
 * secondary background colour and with no content of its own.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

@Composable
internal fun LazyItemScope.ItemsPlaceholderBlock() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(LocalAppColors.current.backgroundSecondary),
    )
}
