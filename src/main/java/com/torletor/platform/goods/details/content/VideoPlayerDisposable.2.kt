package com.torletor.platform.goods.details.content

import androidx.compose.runtime.DisposableEffectResult
import com.torletor.uikit.components.productpreview.video.PlayerPool

class VideoPlayerDisposable(
    private val playerPool: PlayerPool,
    private val url: String
) : DisposableEffectResult {
    /**
     * Returns this url's player to the pool when the effect leaves composition.
     */
    override fun dispose() {
        playerPool.releasePlayer(
            url,
            "min"
        )
    }
}
