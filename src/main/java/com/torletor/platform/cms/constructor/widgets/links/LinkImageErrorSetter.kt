/*
 * Sets the shared image-loaded flag to false on any image load error; LinkImageSuccessSetter sets
 * the same flag to true.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

import kotlin.jvm.functions.Function1

private class LinkImageErrorSetter(
    private val loadedState: MutableState<Boolean>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        loadedState.value = false
    }
}
