/*
 * DisposableEffect body that ignores its scope and returns a new VideoPlayerDisposableEffect,
 * built from title and onDispose, on every invocation.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class VideoPlayerDisposeEffectLambda(
    private val title: String,
    private val onDispose: (String) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return VideoPlayerDisposableEffect(title, onDispose)
    }
}
