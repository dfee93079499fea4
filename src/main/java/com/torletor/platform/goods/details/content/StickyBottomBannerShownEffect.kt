/*
 * Builds a suspend block that, once run in a coroutine scope, sends the banner-shown analytics
 * effect through the callback.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.CoroutineScope

internal fun stickyBottomBannerShownEffect(
    effect: (GoodsDetailsEffect) -> Unit
): suspend CoroutineScope.() -> Unit = {
    effect(GoodsDetailsEffect.Subscription.Analytics.BannerShown)
}
