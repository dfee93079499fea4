/*
 * Gives composables a shared ZoomCompositionController; the lambda supplies the default.
 */
package com.torletor.uikit.components.zoomable

import androidx.compose.runtime.compositionLocalOf

internal val LocalZoomableController = compositionLocalOf { ZoomCompositionController() }
