/*
 * Graphics-layer block that rotates the drawn content a quarter turn counter-clockwise about the Z
 * axis.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class CommentsAllScreenContentLambda19 : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.rotationZ = -90.0f
    }
}
