package com.torletor.platform.goods.details.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Effect body of the video player's DisposableEffect; on dispose hands the player for [url] back to [playerPool].
 */
private class VideoPlayerDisposable(
    private val playerPool: PlayerPool,
    private val url: String,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Nothing is acquired here. The player for url is released when the effect leaves composition
     * or its keys change.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose {
            playerPool.release(url)
        }
}
