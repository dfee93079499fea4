/*
 * Holds snapshot state for one multi-touch transform gesture: the accumulated scale, rotation and
 * offset, an alpha value, the zoomed element's size and root position, and the content lambda
 * being zoomed, so composables reading these fields recompose when they change.
 */
package com.torletor.uikit.components.zoomable

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

internal class ZoomCompositionController {
    var zoomInProgress by mutableStateOf(false)
    var scale by mutableFloatStateOf(1f)
    var rotation by mutableFloatStateOf(0f)
    var alpha by mutableFloatStateOf(1f)
    var offset by mutableStateOf(Offset.Zero)

    var size by mutableStateOf(IntSize.Zero)
    var position by mutableStateOf(Offset.Zero)

    /**
     * Null when no transform is active; compared by reference to find which element is being
     * zoomed.
     */
    var content by mutableStateOf<(@Composable BoxScope.() -> Unit)?>(null)
}
