package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.resources.Dimensions

internal class ImageConstraints(
    private val reference: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
) : (ConstrainScope) -> Unit {

    /**
     * Centred on the reference in both axes with a fixed width of imageWidthCart; height is not
     * set here.
     */
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            start.linkTo(reference.start)
            end.linkTo(reference.end)
            width = Dimension.value(preview.imageWidthCart)
        }
    }

}
