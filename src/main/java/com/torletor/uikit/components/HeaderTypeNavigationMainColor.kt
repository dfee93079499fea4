/*
 * Composable provider that returns the mainPrimary color from the current LocalAppColors value.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("FunctionName")
object HeaderTypeNavigationMainColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color = com.torletor.uikit.LocalAppColors.current.mainPrimary
}
