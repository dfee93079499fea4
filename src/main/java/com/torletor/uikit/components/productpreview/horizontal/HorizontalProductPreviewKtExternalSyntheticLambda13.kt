/*
 * Forwards the captured goods id to onClick when clicked, and skips the call entirely when the id
 * is empty.
 */
package com.torletor.uikit.components.productpreview.horizontal

class HorizontalProductPreviewKtExternalSyntheticLambda13(
    val goodsId: String,
    val onClick: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        if (goodsId.length > 0) {
            onClick(goodsId)
        }
    }
}
