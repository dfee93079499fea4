package com.torletor.uikit.components.productpreview.horizontal

class HorizontalProductPreviewKtExternalSyntheticLambda0(
    val data: HorizontalProductPreviewData,
    val onClick: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        // goodsId is read from data when the click happens, not when this handler is built.
        val goodsId = data.goodsId
        // Only report clicks for goods that have an id
        if (goodsId.length > 0) {
            onClick(goodsId)
        }
    }
}
