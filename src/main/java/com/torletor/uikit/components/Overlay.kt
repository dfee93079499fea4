/*
 * Covers content with a translucent rectangle in the theme's textPrimary colour, which also
 * catches taps through clickable.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.LocalAppColors

/**
 * Uses matchParentSize, so it takes the enclosing Box's size without changing how the Box is
 * measured.
 */
@Composable
fun BoxScope.BoxScopeOverlay(
    alpha: Float,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Read here because a CompositionLocal cannot be read inside the non-composable draw lambda.
    val color = LocalAppColors.current.textPrimary
    Canvas(
        modifier = Modifier
            .matchParentSize()
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        // Alpha is applied only at draw time, so 0.5 gives a half-transparent fill.
        drawRect(color = color, alpha = alpha)
    }
}

/**
 * Fills all available space and is tagged "Canvas" so tests can find it.
 */
@Composable
fun Overlay(
    alpha: Float = 0.5f,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    val color = LocalAppColors.current.textPrimary
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .testTag("Canvas")
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        drawRect(color = color, alpha = alpha)
    }
}
