/*
 * Hands out one fixed painters instance through a no-argument function, returning the same object
 * on every call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class PaintersProvider(
    private val painters: MaxiVerticalProductPreviewPainters
) : () -> MaxiVerticalProductPreviewPainters {

    override operator fun invoke() = painters
}
