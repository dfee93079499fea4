/*
 * Coil success callback that sets the captured MutableState<Boolean> to true. It ignores the
 * success payload and never sets the state back to false.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class HorizontalProductPreviewKtExternalSyntheticLambda19(
    val state: MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {

    // Marks the image as successfully loaded
    override fun invoke(success: AsyncImagePainter.State.Success) {
        state.value = true
    }
}
