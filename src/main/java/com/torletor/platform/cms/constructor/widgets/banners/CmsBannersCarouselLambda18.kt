/*
 * Error handler for a Coil image load: it resets the shared loaded flag to false, so a reader of
 * the flag shows the placeholder again.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class CmsBannersCarouselLambda18 : Function1<AsyncImagePainter.State.Error, Unit> {

    val loaded: MutableState<Boolean>

    override fun invoke(p1: AsyncImagePainter.State.Error) {
        loaded.value = false
    }

    internal constructor(loaded: MutableState<Boolean>) {
        this.loaded = loaded
    }
}
