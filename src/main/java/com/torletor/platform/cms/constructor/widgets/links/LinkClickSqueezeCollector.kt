/*
 * Runs squeezeAnimation on the shared scale state once for every value collected; the value itself
 * only passes through a Number cast.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.MutableState

import com.torletor.uikit.extensions.squeezeAnimation

import kotlinx.coroutines.flow.FlowCollector

private class LinkClickSqueezeCollector<T>(
    private val scaleState: MutableState<Float>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Number).toLong()
        squeezeAnimation(scaleState)
    }
}
