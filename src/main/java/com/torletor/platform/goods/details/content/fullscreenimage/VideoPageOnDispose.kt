/*
 * Dispose handle for a video page: dispose calls playerPool.release with the stored video URL and
 * the fixed "max" argument.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.runtime.DisposableEffectResult

import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class VideoPageOnDispose(
    private val playerPool: PlayerPool,
    private val videoUrl: String
) : DisposableEffectResult {

    override fun dispose() {
        playerPool.release(
            videoUrl,
            "max"
        )
    }
}
