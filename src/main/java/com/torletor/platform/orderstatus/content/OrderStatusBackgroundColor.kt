/*
 * Reads the secondary background color from the app color theme currently provided to the
 * composition.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

@Composable
private fun orderStatusBackgroundColor(): Color {
    return LocalAppColors.current.backgroundSecondary
}
