/*
 * Restarts PreviewLabel on the captured ConstraintLayoutScope with the enabled flag, labels,
 * reference, dimensions and two option flags. The file-level suppression lets it refer to
 * declarations that visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import com.torletor.uikit.components.BadgesImage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.resources.Dimensions

class HorizontalProductPreviewKtExternalSyntheticLambda17(
    val scope: ConstraintLayoutScope,
    val enabled: Boolean,
    val labels: List<*>,
    val reference: ConstrainedLayoutReference,
    val dimensions: Dimensions.HorizontalProductPreview,
    val firstOption: Boolean,
    val secondOption: Boolean,
    changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        val updatedChanged = updateChangedFlags(9)
        // labels is stored as List<*> and cast to List<BadgesImage> here, and the cast does not
        // check the elements. Wrapping the call in a composable lambda cast to (Composer, Int) ->
        // Unit lets it run with the given composer and a mask built from a fixed value.
        val call: @Composable () -> Unit = { scope.PreviewLabel(enabled, labels as List<BadgesImage>, reference, dimensions, firstOption, secondOption) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updatedChanged)
    }
}
