/*
 * Pairs an icon id with tint and background colours that are given as composable lambdas, so they
 * are resolved during composition.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class FloatingActionIcon(
    val icon: Int,
    val iconTint: @Composable () -> Color,
    val iconBackground: @Composable () -> Color
)
