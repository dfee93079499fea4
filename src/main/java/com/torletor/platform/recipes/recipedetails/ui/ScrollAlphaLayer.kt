/*
 * Graphics layer block that sets a fixed alpha and shifts the layer by the scroll position.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScrollAlphaLayer(
    private val alpha: Float,
    private val scrollState: ScrollState,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        scope.apply {
            // The qualified this@ is needed because the scope has its own alpha property.
            this.alpha = this@ScrollAlphaLayer.alpha
            // A scroll of 500 px gives translationY 200f.
            this.translationY = 0.4f * scrollState.value
        }
    }
}
