/*
 * Keeps Path and PathMeasure objects together so they can be reused when drawing a check mark.
 */
package com.torletor.uikit.drawings

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

internal class CheckDrawingCache {
    val checkPath = Path()
    val pathMeasure = PathMeasure()
    val pathToDraw = Path()
}
