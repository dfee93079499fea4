/*
 * Calls the supplied release callback with the stored URL when Compose disposes the effect that
 * returned this object.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.DisposableEffectResult

internal class VideoPlayerDisposableEffect(private val url: String, private val releasePlayer: (String) -> Unit): DisposableEffectResult {
    override fun dispose() = releasePlayer(url)
}
