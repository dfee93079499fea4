/*
 * Sets the shared image-loaded flag to true when an image loads; with LinkImageErrorSetter the
 * flag follows the latest load outcome.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

import kotlin.jvm.functions.Function1

private class LinkImageSuccessSetter(
    private val loadedState: MutableState<Boolean>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        loadedState.value = true
    }
}
