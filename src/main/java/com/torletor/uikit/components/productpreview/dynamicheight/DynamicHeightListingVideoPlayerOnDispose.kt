/*
 * Disposable-effect cleanup: when disposed, it passes the URL captured at setup to releasePlayer.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.DisposableEffectResult

internal class DynamicHeightListingVideoPlayerOnDispose(
    private val url: String,
    private val releasePlayer: (String) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        releasePlayer.invoke(url)
    }
}
