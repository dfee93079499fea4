/*
 * Replays a QuantityDiscount call with the captured text, items and optional content each time it
 * is invoked with a Composer.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class DynamicHeightListingProductPreviewLambda7(
    private val text: String,
    private val items: List<String>,
    private val content: ((Any?, Any?) -> Unit)?,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        // Unlike the sibling wrappers, these flags start from the captured changed value with its
        // lowest bit set. For example, changed 4 becomes 5, so the caller's other bits are kept.
        QuantityDiscount(
            text,
            items,
            content,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
