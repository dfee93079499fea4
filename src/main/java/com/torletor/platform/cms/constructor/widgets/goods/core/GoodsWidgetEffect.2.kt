package com.torletor.platform.cms.constructor.widgets.goods.core

/**
 * Extracts [GoodsSharedEffect] from the [GoodsWidgetEffect.Shared] wrapper,
 * or returns `null` for any other effect.
 */
internal fun GoodsWidgetEffect<*, *>.sharedEffectOrNull(): GoodsSharedEffect? =
    (this as? GoodsWidgetEffect.Shared)?.effect
