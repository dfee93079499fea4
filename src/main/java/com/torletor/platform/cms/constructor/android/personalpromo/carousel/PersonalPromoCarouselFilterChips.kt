/*
 * Renders a horizontal row of receive-method filter chips and keeps a promo carousel's scroll
 * position in step with them. Tapping a chip other than the selected one scrolls the carousel to
 * the first matching promo, then reports the chip type through onFilterChipClickEffect. Syncing on
 * first display and on updates is handed to FilterChipsOnCarouselLaunchedEffects, which gets the
 * same list, scroll state and scope. All scrolling runs in the caller's coroutine scope.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.cms.constructor.android.personalpromo.PersonalPromosViewState
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotion
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Chips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PersonalPromoCarouselFilterChips(
    promoItemList: List<PersonalPromosViewState.CarouselData.PromoItem>,
    filterChips: PersonalPromosViewState.CarouselData.FilterChips,
    carouselScrollState: LazyListState,
    coroutineScope: CoroutineScope,
    onCarouselReady: () -> Unit,
    onChipSelected: (PersonalPromoReceiveMethodType) -> Unit,
    onFilterChipClickEffect: (type: PersonalPromoReceiveMethodType) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .testTag("ChipsRow")
            .then(Modifier),
        contentPadding = PaddingValues(horizontal = LocalAppDimens.current.mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
    ) {
        // Each chip is keyed by its receive type, so two chips of the same type would produce
        // duplicate keys, which LazyRow does not allow.
        items(
            items = filterChips.items,
            key = {
                when (it.type) {
                    PersonalPromoReceiveMethodType.Delivery -> "delivery"
                    PersonalPromoReceiveMethodType.PickupOrShop -> "pickup_or_shop"
                }
            }
        ) { chip ->
            Chips(
                state = chip.content,
                modifier = Modifier.testTag("ChipsRow"),
                onClick = {
                    val receiveType = chip.type
                    if (receiveType != filterChips.params.selectedChipType) {
                        // The selected-type check means tapping the already selected chip does
                        // nothing. The scroll is launched before the effect callback runs, so the
                        // callback fires without waiting for the scroll to finish.
                        scrollCarouselToReceiveMethod(
                            receiveType = receiveType,
                            list = promoItemList,
                            carouselScrollState = carouselScrollState,
                            scope = coroutineScope,
                        )
                        onFilterChipClickEffect(receiveType)
                    }
                }
            )
        }
    }

    // The initOrUpdateFlag and deliveryType params drive the automatic scroll and chip marking
    // done outside user clicks.
    FilterChipsOnCarouselLaunchedEffects(
        promoItemList = promoItemList,
        scrollState = carouselScrollState,
        initOrUpdateFlag = filterChips.params.initOrUpdateFlag,
        deliveryType = filterChips.params.deliveryType,
        coroutineScope = coroutineScope,
        setCarouselScrollStateEffect = onCarouselReady,
        markFilterChipEffect = onChipSelected
    )
}

// Scrolls to the first promo matching the receive method; falls back to the start when none matches.
fun scrollCarouselToReceiveMethod(
    receiveType: PersonalPromoReceiveMethodType,
    list: List<PersonalPromosViewState.CarouselData.PromoItem>,
    carouselScrollState: LazyListState,
    scope: CoroutineScope,
) {
    // Delivery looks for the first DELIVERY offer, and every other type looks for the first
    // non-DELIVERY offer. For offer types [DELIVERY, other, DELIVERY], Delivery gives 0 and
    // PickupOrShop gives 1.
    val index = when (receiveType is PersonalPromoReceiveMethodType.Delivery) {
        true -> list.indexOfFirst { it.offerType == PersonalPromotion.OfferType.DELIVERY }
        else -> list.indexOfFirst { it.offerType != PersonalPromotion.OfferType.DELIVERY }
    }
    // indexOfFirst returns -1 on no match or an empty list, so maxOf clamps it to 0. scrollToItem
    // suspends, so it is launched and this function returns at once.
    scope.launch { carouselScrollState.scrollToItem(maxOf(0, index)) }
}
