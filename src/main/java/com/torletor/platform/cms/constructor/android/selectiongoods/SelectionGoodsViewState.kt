/*
 * Holds the product previews, as an immutable list, that the selection goods widget renders.
 */
package com.torletor.platform.cms.constructor.android.selectiongoods

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

data class SelectionGoodsViewState(
    val products: ImmutableList<VerticalProductPreviewData>
)
