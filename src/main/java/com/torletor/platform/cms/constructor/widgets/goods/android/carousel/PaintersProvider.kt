/*
 * Wraps a fixed painters set as a zero-argument function that returns the same instance on every
 * call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class PaintersProvider(
    private val painters: MaxiVerticalProductPreviewPainters,
) : () -> MaxiVerticalProductPreviewPainters {
    override fun invoke(): MaxiVerticalProductPreviewPainters = painters
}
