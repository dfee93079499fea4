/*
 * Returns the same painters object on every call, acting as a provider function for callers that
 * expect one.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

internal class ListItemsPaintersLambda(
    private val painters: MaxiVerticalProductPreviewPainters,
) : Function0<MaxiVerticalProductPreviewPainters> {
    override fun invoke(): MaxiVerticalProductPreviewPainters = this.painters
}
