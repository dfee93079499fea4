/*
 * Holds the showcase products and whether the showcase is visible.
 */
package com.torletor.platform.cart.finish

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

data class CartShowcaseViewState(val isVisible: Boolean, val cartShowcase: ArrayList<VerticalProductPreviewData>)
