/*
 * Default tint for BodyEnd.Icon, reading the current theme's main primary color when invoked.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

internal val BodyEndIconTint: @Composable () -> Color =
    { LocalAppColors.current.mainPrimary }
