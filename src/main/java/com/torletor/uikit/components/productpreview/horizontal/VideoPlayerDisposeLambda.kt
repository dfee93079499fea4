/*
 * Disposable-effect body that registers a cleanup, which passes the captured video URL to
 * onRelease when the effect leaves composition or its keys change.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

private class VideoPlayerDisposeLambda(
    private val videoUrl: String,
    private val onRelease: (String) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(it: DisposableEffectScope): DisposableEffectResult = it.onDispose {
        onRelease(videoUrl)
    }
}
