/*
 * Brush whose shader is a radial gradient centered on the drawn area. It is rebuilt from the
 * current size each time createShader runs.
 */
package com.torletor.platform.startpage.startpage.ui

import android.graphics.RadialGradient
import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.makeTransparentStops
import androidx.compose.ui.graphics.toAndroidTileMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.validateColorStops

/**
 * Радиальный градиент из центра области: [startColor] в центре, [midColor] на 55% радиуса, [endColor] на краю.
 * Радиус равен большей из сторон области.
 */
private class MissionsSectionPickupColoredCncGradientBrush(
    val startColor: Color,
    val midColor: Color,
    val endColor: Color,
) : ShaderBrush() {
  override fun createShader(size: Size): Shader {
    val centerX = size.width / 2f
    val centerY = size.height / 2f
    // For a 200x100 area the center is (100, 50) and the radius is 200. The farthest corner is
    // only about 112 away (0.56 of the radius), so the visible area ends near midColor and
    // endColor is never reached.
    val radius = maxOf(size.width, size.height)
    val colors = listOf(startColor, midColor, endColor)
    val offsets = listOf(0f, 0.55f, 1f)
    // Checks that the color and offset lists agree before they reach the platform RadialGradient.
    validateColorStops(colors, offsets)
    val transparentStops = makeTransparentStops(offsets, colors)
    // With Clamp, any point beyond the radius keeps endColor.
    return RadialGradient(centerX, centerY, radius, colors.map { it.toArgb() }.toIntArray(),
        transparentStops, TileMode.Clamp.toAndroidTileMode())
  }
}
