/*
 * Fixed white tint for the percent icon, the same under every theme.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val InstantCompletedWhiteColor: @Composable () -> Color = { Color.White }
