/*
 * Handles a delivery type change by emitting two effects, one after the other, into the given
 * collector.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.receivemethod.data.DeliveryType

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onDeliveryTypeChanged(
    collector: FlowCollector<MyChoiceStoreEffect>,
    type: DeliveryType,
    isFirstLaunch: Boolean,
) {
    collector.emit(MyChoiceStoreEffect.DeliveryTypeFetched(type))
    // Comes after the fetched type, so collectors see the new type before the first-page request.
    collector.emit(MyChoiceStoreEffect.FirstPage.Request(false))
}
