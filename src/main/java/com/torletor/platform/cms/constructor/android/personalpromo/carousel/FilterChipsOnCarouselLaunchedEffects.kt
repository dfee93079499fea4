/*
 * Keeps a promo carousel and its receive-method filter chips in step in both directions. When
 * initOrUpdateFlag is true, the carousel jumps to the first promo that matches the current
 * delivery type, and setCarouselScrollStateEffect is then reported. A separate effect follows the
 * carousel layout and calls markFilterChipEffect with Delivery or PickupOrShop whenever a
 * different item becomes the first fully visible one.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState.CarouselData.PromoItem
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.platform.view.state.android.getOnlyFullyVisibleItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max

@Composable
internal fun FilterChipsOnCarouselLaunchedEffects(
    promoItemList: List<PromoItem>,
    scrollState: LazyListState,
    initOrUpdateFlag: Boolean,
    deliveryType: DeliveryType,
    coroutineScope: CoroutineScope,
    setCarouselScrollStateEffect: () -> Unit,
    markFilterChipEffect: (PersonalPromoReceiveMethodType) -> Unit,
) {

    SetCarouselScrollStateWhenInitOrUpdateLaunchedEffect(
        promoItemList = promoItemList,
        initOrUpdateFlag = initOrUpdateFlag,
        deliveryType = deliveryType,
        scrollState = scrollState,
        coroutineScope = coroutineScope,
        setCarouselScrollStateEffect = setCarouselScrollStateEffect,
    )

    MarkFilterChipWhenScrollingCarouselLaunchedEffect(
        scrollState = scrollState,
        promoItemList = promoItemList,
        markFilterChipEffect = markFilterChipEffect,
    )
}

@Composable
private fun SetCarouselScrollStateWhenInitOrUpdateLaunchedEffect(
    promoItemList: List<PromoItem>,
    initOrUpdateFlag: Boolean,
    deliveryType: DeliveryType,
    scrollState: LazyListState,
    coroutineScope: CoroutineScope,
    setCarouselScrollStateEffect: () -> Unit,
) {
    // Keyed on the flag only, so this reruns only when the flag changes value, and does work only
    // while it is true.
    LaunchedEffect(initOrUpdateFlag) {
        if (initOrUpdateFlag) {
            var scrollIndex = 0
            // indexOfFirst yields -1 when nothing matches, e.g. delivery chosen with only pickup
            // offers; that -1 is clamped to 0 below.
            when (deliveryType) {
                DeliveryType.delivery -> {
                    // Position Carousel On First Delivery Type Item
                    promoItemList.indexOfFirst {
                        it.offerType == PersonalPromotion.OfferType.DELIVERY
                    }.also {
                        scrollIndex = it
                    }
                }
                // Pickup and shop both match any offer that is not DELIVERY.
                DeliveryType.pickup, DeliveryType.shop -> {
                    // Position Carousel On First Pickup Or Shop Type Item
                    promoItemList.indexOfFirst {
                        it.offerType != PersonalPromotion.OfferType.DELIVERY
                    }.also {
                        scrollIndex = it
                    }
                }
            }
            coroutineScope.launch {
                scrollState.scrollToItem(max(0, scrollIndex))
            }
            // Called right after the scroll is launched, without waiting for the scroll to finish.
            setCarouselScrollStateEffect()
        }
    }
}

@Composable
private fun MarkFilterChipWhenScrollingCarouselLaunchedEffect(
    scrollState: LazyListState,
    promoItemList: List<PromoItem>,
    markFilterChipEffect: (PersonalPromoReceiveMethodType) -> Unit,
) {
    // Starts at 0, so while item 0 is first fully visible, no chip is marked until the index
    // changes.
    val lastVisibleItem = remember {
        mutableStateOf(0)
    }
    // Collection restarts when the state or list changes; lastVisibleItem is remembered and is not
    // reset.
    LaunchedEffect(scrollState, promoItemList) {
        snapshotFlow {
            scrollState.layoutInfo.visibleItemsInfo
        }.collect {
            // If no item is fully visible, firstOrNull is null and nothing is marked.
            val onlyFullyVisibleItems = scrollState.layoutInfo.getOnlyFullyVisibleItems()
            onlyFullyVisibleItems.map { it.index }.firstOrNull()?.let { firstVisibleItemIndex ->
                promoItemList.getOrNull(firstVisibleItemIndex)?.let { firstVisibleItem ->
                    if (lastVisibleItem.value != firstVisibleItemIndex) {
                        lastVisibleItem.value = firstVisibleItemIndex
                        markFilterChipEffect(
                            when (firstVisibleItem.offerType) {
                                PersonalPromotion.OfferType.DELIVERY -> PersonalPromoReceiveMethodType.Delivery
                                else -> PersonalPromoReceiveMethodType.PickupOrShop
                            }
                        )
                    }
                }
            }
        }
    }
}
