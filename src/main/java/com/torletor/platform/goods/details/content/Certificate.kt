/*
 * Defines a 24dp certificate icon as a Compose ImageVector that is built from path data on first
 * use and then reused. The public getter checks the private backing field and runs the builder
 * only while that field is null. It stores the result through also and returns it, so later reads
 * get the same instance without rebuilding. The viewport is 24 by 24, matching the default size,
 * so one path unit maps to one dp at that size.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the getter below; null means the vector has not been built yet.
 */
private var _certificate: ImageVector? = null

/**
 * Custom getter with no backing field of its own: every read goes through _certificate.
 */
public val certificate: ImageVector
    get() {
        // The Elvis operator returns the cached vector when present; otherwise the builder chain
        // runs, and the same expression both caches and returns its result.
        return _certificate ?: ImageVector.Builder(
            name = "Certificate",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // One path filled with a single opaque solid color (alpha byte FF) and no stroke, so
            // the stroke width, cap, join and miter values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF00BE64)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // First subpath, spanning roughly 1 to 23 on both axes, built from absolute
                // straight segments and cubic curves and closed back to its start point.
                moveTo(11.9093f, 1.00584f)
                curveTo(12.4335f, 0.983358f, 12.9471f, 1.15767f, 13.3488f, 1.4951f)
                lineTo(13.4836f, 1.61814f)
                lineTo(15.4767f, 3.61033f)
                horizontalLineTo(18.2941f)
                curveTo(18.8233f, 3.61043f, 19.3329f, 3.81097f, 19.7209f, 4.17088f)
                curveTo(20.1087f, 4.53078f, 20.3462f, 5.02409f, 20.3859f, 5.55174f)
                lineTo(20.3927f, 5.70896f)
                verticalLineTo(8.52635f)
                lineTo(22.3859f, 10.5195f)
                curveTo(22.757f, 10.8909f, 22.9757f, 11.3885f, 22.9982f, 11.9131f)
                curveTo(23.0207f, 12.4375f, 22.8458f, 12.9517f, 22.508f, 13.3535f)
                lineTo(22.3849f, 13.4873f)
                lineTo(20.3918f, 15.4804f)
                verticalLineTo(18.2978f)
                curveTo(20.3919f, 18.8271f, 20.1921f, 19.3374f, 19.8322f, 19.7256f)
                curveTo(19.4723f, 20.1137f, 18.9782f, 20.3509f, 18.4504f, 20.3906f)
                lineTo(18.2941f, 20.3965f)
                horizontalLineTo(15.4777f)
                lineTo(13.4845f, 22.3896f)
                curveTo(13.1131f, 22.7608f, 12.6156f, 22.9794f, 12.091f, 23.0019f)
                curveTo(11.5665f, 23.0244f, 11.0523f, 22.8495f, 10.6505f, 22.5117f)
                lineTo(10.5177f, 22.3896f)
                lineTo(8.52457f, 20.3965f)
                horizontalLineTo(5.70524f)
                curveTo(5.17617f, 20.3966f, 4.66651f, 20.1965f, 4.27848f, 19.8369f)
                curveTo(3.89037f, 19.477f, 3.65219f, 18.9829f, 3.61246f, 18.4551f)
                lineTo(3.60758f, 18.2978f)
                verticalLineTo(15.4804f)
                lineTo(1.61442f, 13.4873f)
                curveTo(1.24329f, 13.1159f, 1.02469f, 12.6183f, 1.00211f, 12.0937f)
                curveTo(0.979584f, 11.5692f, 1.15446f, 11.0552f, 1.49235f, 10.6533f)
                lineTo(1.61442f, 10.5195f)
                lineTo(3.60758f, 8.52635f)
                verticalLineTo(5.70896f)
                curveTo(3.60768f, 5.17991f, 3.80739f, 4.6701f, 4.16715f, 4.28221f)
                curveTo(4.52703f, 3.89431f, 5.02039f, 3.65688f, 5.54801f, 3.61717f)
                lineTo(5.70524f, 3.61033f)
                horizontalLineTo(8.5236f)
                lineTo(10.5168f, 1.61717f)
                curveTo(10.8881f, 1.24634f, 11.385f, 1.02837f, 11.9093f, 1.00584f)
                close()
                // Second subpath, lying inside the first between about x 7 and 16.9. Under NonZero
                // filling it is painted or left as a gap depending on whether it winds in the same
                // direction as the first subpath or the opposite one.
                moveTo(10.4132f, 13.7246f)
                lineTo(9.69352f, 13.0049f)
                curveTo(8.94971f, 12.2613f, 7.74397f, 12.2613f, 7.00016f, 13.0049f)
                lineTo(10.4103f, 16.416f)
                lineTo(10.4132f, 16.4131f)
                lineTo(10.4152f, 16.416f)
                lineTo(16.1379f, 10.6933f)
                curveTo(16.8813f, 9.94951f, 16.8814f, 8.74372f, 16.1379f, 7.99998f)
                lineTo(10.4132f, 13.7246f)
                close()
            }
        }.build().also { _certificate = it }
    }
