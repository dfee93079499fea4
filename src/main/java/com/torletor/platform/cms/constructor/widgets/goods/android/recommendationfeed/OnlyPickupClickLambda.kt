/*
 * Forwards only-pickup clicks to the callbacks' listener.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

/**
 * Parent group and Long goods id pass through unchanged.
 */
fun OnlyPickupClickLambda(callbacks: GoodsProductCallbacks): (String, Long) -> Unit =
    { parentGroup: String, goodId: Long -> callbacks.onlyPickupListener(parentGroup, goodId) }
