/*
 * Releases the player for its video URL when the effect leaves composition.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.DisposableEffectResult

class VideoPlayerDisposableEffect(
    val url: String,
    val releasePlayer: (String) -> Unit
) : DisposableEffectResult {

    override fun dispose() {
        releasePlayer(url)
    }
}
