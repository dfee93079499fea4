/*
 * Defers a call to the PreviewImage extension on a captured ConstraintLayoutScope as a
 * Composer-and-Int function, passing on the captured type, image source, layout reference,
 * dimensions and display flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.resources.Dimensions

/**
 * Because first is typed Any, PreviewImage receives whatever object the caller stored, with no
 * type check at this point.
 */
private class PreviewImageLambda(
    private val scope: ConstraintLayoutScope,
    private val type: HorizontalProductPreviewData.Type,
    private val first: Any,
    private val reference: ConstrainedLayoutReference,
    private val value: Dimensions.HorizontalProductPreview,
    private val light: Boolean,
    private val highlightDiscount: Boolean,
    private val squareImage: Boolean,
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") index: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, it: Int) {
        val call: @Composable () -> Unit = { scope.PreviewImage(type, first, reference, value, light, highlightDiscount, squareImage, flag) }
        // The flags are a fixed constant passed through updateChangedFlags, independent of the
        // incoming Int.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer?, Int) -> Unit)(composer, updateChangedFlags(9))
    }
}
