/*
 * Routes a tap: adult goods at full image alpha, outside preview mode, call onAdultClick; every
 * other case calls onClick. Both receive text.
 */
package com.torletor.uikit.components.productpreview

@Suppress("UNUSED")
class SmallestVerticalProductPreviewTapAction(
    val data: VerticalProductPreviewData,
    val text: String,
    val onAdultClick: (String) -> Unit,
    val onClick: (String) -> Unit,
    val isPreview: Boolean
) : () -> Unit {
    override fun invoke() {
        if (data.isAdult && !isPreview && data.goodsImageAlpha == 1f) {
            onAdultClick(text)
        } else {
            onClick(text)
        }
    }
}
