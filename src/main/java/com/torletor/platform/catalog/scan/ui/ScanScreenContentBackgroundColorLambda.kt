/*
 * Exposes a composable lambda that reads the primary background color from the current app color
 * theme.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

internal object ScanScreenContentBackgroundColorLambda {

    val rememberColor: @Composable () -> Color = {
        LocalAppColors.current.backgroundPrimary
    }
}
