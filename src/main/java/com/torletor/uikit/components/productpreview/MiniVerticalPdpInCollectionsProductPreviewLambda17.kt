/*
 * Renders PreviewEconomy within a constraint layout scope, using a string, a boolean flag, price
 * parts and two guidelines captured at construction, when invoked with the caller's composer.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.uikit.components.BatteryButtons

/**
 * Despite their names, imageRef is a String and product is a Boolean; the constructor's changed
 * argument is not stored.
 */
internal class MiniVerticalPdpInCollectionsProductPreviewLambda17(
    private val scope: ConstraintLayoutScope,
    private val imageRef: String,
    private val product: Boolean,
    private val parts: BatteryButtons.PriceParts,
    private val guideline20: ConstrainedLayoutReference,
    private val guideline30: ConstrainedLayoutReference,
    changed: Int
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are passed positionally, so their order must match PreviewEconomy's parameter
        // list.
        val content: @Composable () -> Unit = {
            scope.PreviewEconomy(imageRef, product, parts, guideline20, guideline30)
        }
        // A composable lambda runs as a (Composer, Int) function with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
