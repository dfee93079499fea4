/*
 * Disposable effect result that calls releasePlayer with its stored URL when the effect is
 * disposed.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.DisposableEffectResult

private class ReleaseVideoPlayerOnDispose(
    private val url: String,
    private val releasePlayer: (String) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        releasePlayer(url)
    }
}
