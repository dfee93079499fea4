/*
 * Reports a like toggle with the captured goods id. It does nothing when onLikeChange is null, but
 * it forwards even an empty id.
 */
package com.torletor.uikit.components.productpreview.horizontal

class HorizontalProductPreviewKtExternalSyntheticLambda14(
    val goodsId: String,
    val onLikeChange: ((String, Boolean) -> Unit)?
) : (Boolean) -> Unit {

    override fun invoke(liked: Boolean) {
        onLikeChange?.invoke(goodsId, liked)
    }
}
