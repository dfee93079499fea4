/*
 * Success handler for a Coil image load: it marks the shared loaded flag as true, as the inline
 * onSuccess handler in CmsBannersCarouselLambda13 does.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class CmsBannersCarouselLambda17 : Function1<AsyncImagePainter.State.Success, Unit> {

    val loaded: MutableState<Boolean>

    override fun invoke(p1: AsyncImagePainter.State.Success) {
        loaded.value = true
    }

    internal constructor(loaded: MutableState<Boolean>) {
        this.loaded = loaded
    }
}
