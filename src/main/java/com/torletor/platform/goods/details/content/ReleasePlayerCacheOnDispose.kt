/*
 * A DisposableEffectResult whose dispose releases the player pool cache, which Compose calls when
 * the effect leaves composition or its keys change.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.DisposableEffectResult
import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class ReleasePlayerCacheOnDispose(
    private val playerPool: PlayerPool,
) : DisposableEffectResult {
    override fun dispose() {
        playerPool.releaseCache()
    }
}
