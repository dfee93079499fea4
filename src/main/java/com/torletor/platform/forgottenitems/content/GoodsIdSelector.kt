/*
 * Maps a VerticalProductPreviewData to its goodsId, returned as Any, ignoring every other field.
 */
package com.torletor.platform.forgottenitems.content

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

private class GoodsIdSelector : Function1<VerticalProductPreviewData, Any> {
    override fun invoke(p1: VerticalProductPreviewData) = p1.goodsId
}
