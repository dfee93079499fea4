/*
 * Applies one shared scale value to both axes of a graphics layer, so content grows or shrinks
 * evenly.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

import kotlin.jvm.functions.Function1

private class LinkScaleLayer(
    private val scaleState: MutableFloatState
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // A value of 0.9 draws the content at ninety percent of its width and height.
        graphicsLayer.scaleX = scaleState.floatValue
        graphicsLayer.scaleY = scaleState.floatValue
    }
}
