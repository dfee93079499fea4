/*
 * Describes which navigation button a screen header shows: back, close, or none, each with its
 * click handler and icon tint.
 */
package com.lansatec.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

sealed class NavigationAction {
    class Back(
        val onBackClick: () -> Unit,
        val iconTint: @Composable () -> Color = { LocalAppColors.current.mainPrimary },
    ) : NavigationAction()

    class Close(
        val onCloseClick: () -> Unit,
        val iconTint: @Composable () -> Color = { LocalAppColors.current.mainPrimary },
    ) : NavigationAction()

    object Empty : NavigationAction()
}
