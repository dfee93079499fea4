/*
 * Image error callback that hides the image by writing false into the shared visible state,
 * ignoring the error details.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private class ErrorStateLambda(
    private val visible: MutableState<Boolean>,
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(state: AsyncImagePainter.State.Error) {
        visible.value = false
    }
}
