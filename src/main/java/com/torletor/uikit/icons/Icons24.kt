package com.torletor.uikit.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object Icons24 {
    object Action {
        val ArrowUpward: ImageVector by lazy {
            ImageVector.Builder(
                name = "ArrowUpward",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(12f, 4f)
                        lineTo(19f, 11f)
                        lineTo(17.6f, 12.4f)
                        lineTo(13f, 7.8f)
                        lineTo(13f, 20f)
                        lineTo(11f, 20f)
                        lineTo(11f, 7.8f)
                        lineTo(6.4f, 12.4f)
                        lineTo(5f, 11f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color.Black)
                )
            }.build()
        }
    }
}
