/*
 * Serves as the result of a Compose DisposableEffect, so that leaving the composition calls
 * releaseCache on the held PlayerPool.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.runtime.DisposableEffectResult

import com.torletor.uikit.components.productpreview.video.PlayerPool

class PlayerPoolDisposable(val playerPool: PlayerPool) : DisposableEffectResult {
    override fun dispose() {
        playerPool.releaseCache()
    }
}
