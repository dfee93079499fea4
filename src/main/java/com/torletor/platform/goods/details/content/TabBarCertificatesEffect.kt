/*
 * Hides the tab bar, waits 40 ms, then opens the certificates bottom sheet. It suspends, so it
 * must run in a coroutine.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.delay

internal suspend fun tabBarCertificatesEffect(onEffect: (GoodsDetailsEffect) -> Unit) {
    onEffect(GoodsDetailsEffect.TabBar.Hide)
    delay(40)
    onEffect(GoodsDetailsEffect.BottomSheet.Certificates)
}
