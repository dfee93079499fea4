/*
 * Holds the arguments of one ImageBlock call and, when invoked with a Composer, calls ImageBlock
 * again with exactly those arguments. The constructor fixes the data, URL, two Boolean flags,
 * painters and optional callbacks, and each invoke reuses them unchanged.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DynamicHeightListingProductPreviewLambda4(
    private val data: VerticalProductPreviewData,
    private val url: String,
    private val isHighlighted: Boolean,
    private val isCompact: Boolean,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val onClick: ((Any?) -> Unit)?,
    private val onLongClick: ((Any?, Any?) -> Unit)?,
    private val onDetails: ((Any?, Any?) -> Unit)?,
    private val onClose: ((Any?) -> Unit)?,
    private val onOpen: ((Any?) -> Unit)?,
    private val content: ((Any?, Any?, Any?) -> Unit)?,
    changed: Int
) : Function2<Composer, Int, Unit> {
    // The captured flags are not forwarded; the block always recomposes with flags 1.
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        // The values must stay in this order. isHighlighted and isCompact are both Boolean,
        // onClick, onClose and onOpen share one callback type, and onLongClick and onDetails share
        // another, so a reordering would still compile but would pass them to the wrong
        // parameters.
        ImageBlock(
            data,
            url,
            isHighlighted,
            isCompact,
            painters,
            onClick,
            onLongClick,
            onDetails,
            onClose,
            onOpen,
            content,
            composer,
            updateChangedFlags(1)
        )
    }
}
