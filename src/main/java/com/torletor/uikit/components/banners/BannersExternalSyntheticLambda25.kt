/*
 * Attaches a VideoBannerListener, built from two Boolean states and a text, to an ExoPlayer when
 * the disposable effect starts. It returns a VideoBannerOnDispose that holds the same player and
 * listener.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class BannersExternalSyntheticLambda25(
    val exoPlayer: ExoPlayer,
    val mutableState: MutableState<Boolean>,
    val text: String,
    val otherState: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The listener takes mutableState, then otherState, then text, while this constructor
        // takes text before otherState.
        val videoBannerListener = VideoBannerListener(mutableState, otherState, text)
        exoPlayer.addListener(videoBannerListener)
        return VideoBannerOnDispose(exoPlayer, videoBannerListener)
    }
}
