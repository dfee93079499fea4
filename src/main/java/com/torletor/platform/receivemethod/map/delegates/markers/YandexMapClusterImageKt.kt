/*
 * Sizes shared by the cluster image: a dp margin and a stroke width.
 */
package com.torletor.platform.receivemethod.map.delegates.markers

internal const val CORRECTED_RADIUS = 3

internal const val WHITE_PAINT_STROKE_WIDTH = 8.0f
