/*
 * Ends a Compose disposable effect by calling releaseCache on the given player pool each time
 * dispose runs.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.runtime.DisposableEffectResult

import com.torletor.uikit.components.productpreview.video.PlayerPool

class PlayerPoolDisposableEffect(private val playerPool: PlayerPool) : DisposableEffectResult {
    override fun dispose() {
        playerPool.releaseCache()
    }
}
