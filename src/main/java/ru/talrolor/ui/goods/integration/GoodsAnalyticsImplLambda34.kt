/*
 * Does one of two unrelated jobs, chosen by classId. With 0 it adds the main SKU and a quantity
 * source to an analytics parameter map. With any other value it reads a layout node's window
 * bounds and shrinks a tracked rectangle by the part those bounds overlap. The second branch
 * changes both held rectangles in place, so every caller sharing them sees the new edges after
 * each call.
 */
package ru.talrolor.ui.goods.integration

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import com.torletor.platform.cms.constructor.core.android.visibility.MutableFloatRect
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName

/**
 * first and second are typed Any and cast inside invoke, so what they must hold depends on
 * classId; a mismatch fails with ClassCastException.
 */
public class GoodsAnalyticsImplLambda34(
    private val classId: Int,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (classId) {
            // Branch 0 needs a HashMap argument, a String in first and a CustomQtySource in
            // second, whose toAnalyticsName value becomes source.
            0 -> {
                    val target = p1 as HashMap<String, Any?>
                    val map = mapOf<String, Any?>("main_sku" to (first as String), "source" to (second as CustomQtySource).toAnalyticsName())
                    target.putAll(map)
                    return Unit
                }
            else -> {
                    // Here first is the rectangle being trimmed, second receives the node's window
                    // bounds, and p1 must be LayoutCoordinates.
                    val rect = first as MutableFloatRect
                    val bounds = second as MutableFloatRect
                    val coordinates = p1 as LayoutCoordinates
                    // When rect already reports empty the call returns early and bounds keeps its
                    // old values.
                    if (rect.isEmpty()) {
                        return Unit
                    }
                    // An IllegalStateException from boundsInWindow ends the call with both
                    // rectangles untouched.
                    val windowRect: Rect = try {
                        coordinates.boundsInWindow()
                    } catch (e: IllegalStateException) {
                        return Unit
                    }
                    // bounds is overwritten with the window rectangle before any check, so it
                    // holds the latest measurement even when rect ends up unchanged.
                    bounds.left = windowRect.left
                    bounds.top = windowRect.top
                    bounds.right = windowRect.right
                    bounds.bottom = windowRect.bottom
                    // Clears rect when the bounds cover it fully, otherwise cuts off the side the overlap lies on
                    if (!rect.isEmpty()) {
                        // Edges compare inclusively, so bounds exactly equal to rect count as full
                        // cover.
                        if (bounds.left <= rect.left && bounds.right >= rect.right && bounds.top <= rect.top
                            && bounds.bottom >= rect.bottom
                        ) {
                            rect.left = 0.0f
                            rect.top = 0.0f
                            rect.right = 0.0f
                            rect.bottom = 0.0f
                        } else {
                            // These four values form the intersection of rect and bounds.
                            val left = maxOf(rect.left, bounds.left)
                            val top = maxOf(rect.top, bounds.top)
                            val right = minOf(rect.right, bounds.right)
                            val bottom = minOf(rect.bottom, bounds.bottom)
                            // A zero or negative overlap width or height means the rectangles only
                            // touch or are apart, and rect is left as is.
                            if (!(right <= left) && !(bottom <= top)) {
                                val width = right - left
                                val halfHeight = (bottom - top) / 2.0f
                                // halfHeight is half the overlap's height, not rect's; e.g. rect
                                // (0,0,100,100) with bounds (0,-10,100,30) gives overlap
                                // (0,0,100,30), halfHeight 15, and rect.top becomes 30.
                                if (top <= rect.top + halfHeight && bottom < rect.bottom) {
                                    rect.top = maxOf(rect.top, bounds.bottom)
                                } else if (bottom >= rect.bottom - halfHeight && top > rect.top) {
                                    rect.bottom = minOf(rect.bottom, bounds.top)
                                } else if (left <= width / 2.0f + rect.left) {
                                    rect.left = maxOf(rect.left, bounds.right)
                                } else {
                                    rect.right = minOf(rect.right, bounds.left)
                                }
                            }
                        }
                    }
                    return Unit
                }
        }
    }
}
