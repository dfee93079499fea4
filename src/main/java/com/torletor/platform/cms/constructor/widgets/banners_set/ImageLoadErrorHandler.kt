/*
 * Sets the shared loaded flag to false when the Coil image painter reports an error. The error
 * details are ignored.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

class ImageLoadErrorHandler(
    private val loaded: MutableState<Boolean>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        loaded.value = false
    }
}
