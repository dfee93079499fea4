/*
 * Composable color used by BodyCenter.OnlyTitle, returning the current theme's primary text color.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

internal val BodyCenterOnlyTitleTextColor: @Composable () -> Color =
    { LocalAppColors.current.textPrimary }
