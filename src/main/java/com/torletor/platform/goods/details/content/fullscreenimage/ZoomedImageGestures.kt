/*
 * Pointer input handler for a zoomable image. Each time the pointer block runs, it starts
 * detectTransformGestures with a ZoomedImageTransformLambda that shares the scale and offset
 * states and the optional pager state.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ZoomedImageGestures(
    private val pagerState: PagerState?,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // this@invoke is passed so that the transform can read the current input area size when it
        // bounds the offset.
        detectTransformGestures(
            onGesture = ZoomedImageTransformLambda(
                this@invoke,
                pagerState,
                scale,
                offset
            )
        )
    }
}
