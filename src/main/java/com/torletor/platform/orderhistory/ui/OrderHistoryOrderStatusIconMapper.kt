/*
 * Maps each StatusIconBackgroundColor value to a color from the app theme, read through
 * LocalAppColors, so the result follows whichever theme the calling composition provides.
 */
package com.torletor.platform.orderhistory.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

/**
 * Must be called from composable code, because reading LocalAppColors.current needs an active
 * composition.
 */
@Composable
internal fun StatusIconBackgroundColor.toThemeColor(): Color = when (this) {
    StatusIconBackgroundColor.MAIN_ERROR -> LocalAppColors.current.accentRed
    StatusIconBackgroundColor.MAIN_PRIMARY -> LocalAppColors.current.mainPrimary
    StatusIconBackgroundColor.MAIN_INFO -> LocalAppColors.current.accentBlue
    StatusIconBackgroundColor.MAIN_WARNING -> LocalAppColors.current.accentYellow
    StatusIconBackgroundColor.MAIN_SUCCESS -> LocalAppColors.current.accentGreen
    StatusIconBackgroundColor.BACKGROUND_SECONDARY -> LocalAppColors.current.backgroundSecondary
    StatusIconBackgroundColor.PLATFORM_WINE_GARAGE -> LocalAppColors.current.wineGarage
}
