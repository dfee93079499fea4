/*
 * Supplies the theme's primary text color, read from the current composition.
 */
package com.torletor.platform.orderstatus

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

internal val nonClickAreaTextColor: @Composable () -> Color = {
    LocalAppColors.current.textPrimary
}
