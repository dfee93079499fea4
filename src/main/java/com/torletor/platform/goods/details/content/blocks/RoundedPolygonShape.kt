/*
 * Turns a RoundedPolygon into a Compose Shape whose outline is rebuilt on every createOutline
 * call. The polygon is converted to a fresh platform path, and a reused matrix then scales and
 * shifts it so its bounds fit the requested size.
 */
package com.torletor.platform.goods.details.content.blocks

import android.graphics.Path as PlatformPath
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.toPath
import kotlin.math.max

class RoundedPolygonShape(private val polygon: RoundedPolygon) : Shape {
    private val matrix = Matrix()
    private var path = Path() as AndroidPath

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        path.rewind()
        path = polygon
            .toPath(PlatformPath())
            .asComposePath() as AndroidPath

        // Scale the polygon's bounds to the container and move its top-left corner to the origin
        val bounds = polygon.calculateBounds()
        // Both axes divide by the larger side of the bounds. For example, a polygon 2 wide and 1
        // tall drawn into 100x100 gets a scale of 50 on each axis and fills 100x50.
        val maxDimension = max(bounds[2] - bounds[0], bounds[3] - bounds[1])
        matrix.reset()
        matrix.scale(size.width / maxDimension, size.height / maxDimension)
        matrix.translate(-bounds[0], -bounds[1])
        path.transform(matrix)
        return Outline.Generic(path)
    }
}
