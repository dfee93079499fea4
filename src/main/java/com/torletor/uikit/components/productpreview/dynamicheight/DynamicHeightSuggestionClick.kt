package com.torletor.uikit.components.productpreview.dynamicheight

// Invokes the click handler only when there is a non-empty value to pass
internal fun goodsClickAction(goodsId: String, onClick: (String) -> Unit): () -> Unit = {
    if (goodsId.isNotEmpty()) {
        // Empty ids are dropped, so onClick never receives an empty string.
        onClick(goodsId)
    }
}
