package com.torletor.platform.cms.constructor.widgets.goods.android

// Handler that ignores the goods id.
private class GoodsWidgetNoopStringLambda : (String) -> Unit {
    /**
     * The body is empty, so calling it sends no effect.
     */
    override fun invoke(goodsId: String) {
    }
}
