/*
 * Returns the same painters object given at construction on every call, wrapping it as a
 * parameterless provider function.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class PainterProvider(
    private val painters: MaxiVerticalProductPreviewPainters
) : () -> MaxiVerticalProductPreviewPainters {
    override fun invoke() = painters
}
