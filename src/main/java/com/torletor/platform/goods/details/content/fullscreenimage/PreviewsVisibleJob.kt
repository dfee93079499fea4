/*
 * Sets previewsVisible to true 300 ms after the coroutine starts; if the coroutine is cancelled
 * during the delay, the flag is left unchanged.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PreviewsVisibleJob(
    private val previewsVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(timeMillis = 300L)
        previewsVisible.value = true
    }
}
