/*
 * Draws a full-width divider 1.dp high, filled with the theme's secondary background colour from
 * LocalAppColors.
 */
package com.torletor.platform.catalog.search.content.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors

@Composable
internal fun HorizontalDivider() {
    // The Box has no content, so its height and background alone make the line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = LocalAppColors.current.backgroundSecondary)
    )
}
