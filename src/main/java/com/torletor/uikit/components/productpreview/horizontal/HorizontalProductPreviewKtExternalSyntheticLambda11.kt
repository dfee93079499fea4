/*
 * Restarts PreviewOnImageText on the captured ConstraintLayoutScope with the captured text,
 * references, dimensions and enabled flag. The file-level suppression lets it refer to
 * declarations that visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.resources.Dimensions

class HorizontalProductPreviewKtExternalSyntheticLambda11(
    val scope: ConstraintLayoutScope,
    val text: String,
    val reference: ConstrainedLayoutReference,
    val otherReference: ConstrainedLayoutReference,
    val dimensions: Dimensions.HorizontalProductPreview,
    val enabled: Boolean,
    changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The mask comes from a fixed value on every call.
        val updatedChanged = updateChangedFlags(9)
        // Wrapping the call in a composable lambda and casting it to (Composer, Int) -> Unit lets
        // it run with the supplied composer outside a composable body.
        val call: @Composable () -> Unit = { scope.PreviewOnImageText(text, reference, otherReference, dimensions, enabled) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updatedChanged)
    }
}
