/*
 * Holds fixed ARGB color constants for the goal task UI, where the leading hex byte is alpha.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.ui.graphics.Color

/**
 * Named colors used inside goal task UI components.
 */
object GoalsColors {

  val HeaderGradientStart = Color(0xFF1A52CC)

  val HeaderGradientEnd = Color(0xFF0A4DA6)

  val PagerDotInactive = Color(0xFFE0E3F1)

  val RewardIconGradientCyan = Color(0xFF74C7FF)

  val RewardIconGradientViolet = Color(0xFFA991E8)

  /**
   * These shadow colors have partial alpha, unlike the fully opaque colors above them.
   */
  val RewardIconShadow = Color(0x54001B5A)

  val RewardCardShadow = Color(0x4D020617)

  val BarcodeOuterShadow = Color(0x1475736F)

  val BarcodeInnerShadow = Color(0x1A000000)
}
