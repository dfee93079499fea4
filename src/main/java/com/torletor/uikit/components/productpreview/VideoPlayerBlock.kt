/*
 * Captures a constraint scope, the imagesHorizontal reference and a video URL, then calls the
 * VideoPlayer extension on that scope so the player is placed against that reference.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Suppress("UNUSED")
class VideoPlayerBlock(
    val scope: ConstraintLayoutScope,
    val imagesHorizontal: ConstrainedLayoutReference,
    val videoUrl: String
) {
    @Composable
    operator fun invoke() {
        scope.VideoPlayer(imagesHorizontal,
            videoUrl
        )
    }
}
