/*
 * Left-to-right colour brush with three stops, the middle one exactly halfway across.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal val MaxDigitalIdGradient = Brush.horizontalGradient(
    0f to Color(0xFF00BFFF),
    0.5f to Color(0xFF5B33FF),
    1f to Color(0xFF9500FF),
)
