/*
 * Sets the shared loaded flag to true when the Coil image painter reports success. The success
 * state is not used.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

class ImageLoadSuccessHandler(
    private val loaded: MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        loaded.value = true
    }
}
