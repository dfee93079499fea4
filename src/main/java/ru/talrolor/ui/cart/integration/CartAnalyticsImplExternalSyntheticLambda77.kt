/*
 * Depending on classId, either writes the captured order id under order_id in the argument map, or
 * applies a captured zoom controller's scale, rotation and translation to a graphics layer.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.ui.graphics.GraphicsLayerScope

import com.torletor.uikit.components.zoomable.ZoomCompositionController

import java.util.HashMap

class `CartAnalyticsImpl$$ExternalSyntheticLambda77`(
    @JvmField val captured: Any?,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // classId selects which of the merged lambdas runs
        when (classId) {
            0 -> {
                val hashMap = obj as HashMap<String, Any?>
                hashMap["order_id"] = captured as String?
            }
            else -> {
                val zoomCompositionController = captured as ZoomCompositionController
                val graphicsLayerScope = obj as GraphicsLayerScope
                // Translation is the sum of position and offset, e.g. position (10, 20) plus
                // offset (5, -5) gives a shift of (15, 15).
                val translation = zoomCompositionController.position + zoomCompositionController.offset
                val scale = zoomCompositionController.scale
                // The same scale goes to both axes, so zooming keeps the content's aspect ratio.
                graphicsLayerScope.scaleX = scale
                graphicsLayerScope.scaleY = scale
                graphicsLayerScope.rotationZ = zoomCompositionController.rotation
                graphicsLayerScope.translationX = translation.x
                graphicsLayerScope.translationY = translation.y
            }
        }
        return Unit
    }
}
