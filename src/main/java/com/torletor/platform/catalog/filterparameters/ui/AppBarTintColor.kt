/*
 * Returns the app bar tint by reading mainPrimary from the current LocalAppColors composition
 * value.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.torletor.uikit.LocalAppColors

internal object AppBarTintColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color = LocalAppColors.current.mainPrimary
}
