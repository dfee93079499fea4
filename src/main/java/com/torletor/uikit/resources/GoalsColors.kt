/*
 * Declares fixed colors and a circle shape; only the two gradient greens are public, and
 * everything else is private to this file.
 */
package com.torletor.uikit.resources

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color

private val goalsColorSpare1 = Color(0xFFF2F8FF)
private val goalsColorSpare2 = Color(0xFFEBF4FF)
private val goalsColorSpare3 = Color(0xFFCCE3FF)

val GRADIENT_GREEN_ONE = Color(0xFF8DBE00)
val GRADIENT_GREEN_TWO = Color(0xFF00BE35)

/**
 * copy replaces the opaque alpha with 0.13.
 */
private val goalsColorSpare4 = Color(0xFF00466D).copy(alpha = 0.13f)
private val goalsColorSpare5 = Color(0xFFEF4596)

private val goalsShape = CircleShape
