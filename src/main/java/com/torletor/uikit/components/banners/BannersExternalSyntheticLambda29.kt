/*
 * Handles an image load error by clearing the Boolean loaded flag and then reporting the captured
 * text to onError. The Error state itself is not inspected.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class BannersExternalSyntheticLambda29(
    val mutableState: MutableState<Boolean>,
    val text: String,
    val onError: Function1<String, Any?>
) : Function1<AsyncImagePainter.State.Error, Unit> {

    override fun invoke(error: AsyncImagePainter.State.Error) {
        mutableState.value = false
        onError.invoke(text)
    }
}
