/*
 * Pins an element to the parent's top-start corner, inset by sideSpacing on both edges, leaving
 * its size unconstrained.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import com.torletor.uikit.resources.Dimensions

class PreviewSideConstraints(private val preview: Dimensions.HorizontalProductPreview) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, preview.sideSpacing)
            start.linkTo(parent.start, preview.sideSpacing)
        }
    }
}
