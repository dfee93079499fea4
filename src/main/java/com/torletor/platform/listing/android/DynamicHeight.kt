/*
 * Lays out one listing row holding one or two dynamic-height product cards side by side. Both
 * cards go through the local Preview helper, so they share the same wiring from the items'
 * productPreviewListeners and the same painters. Each card gets an equal weight, so the cards
 * split the row's width. A weighted Spacer can fill the second slot when there is no second card.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.dynamicheight.DynamicHeightListingProductPreview

/**
 * The modifier styles the whole Row, not the cards. A null secondData means the row has only the
 * first card.
 */
@Composable
internal fun ListingPairDynamicHeightPreview(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    secondData: VerticalProductPreviewData?,
    items: ListingViewStateWithListeners.Items,
    painters: MaxiVerticalProductPreviewPainters,
) {
    // Top alignment keeps cards of different heights lined up at their top edges instead of
    // centring the shorter one.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // This is declared as a RowScope extension so it can use weight. The two nested with
        // blocks let the listener names resolve against items and its productPreviewListeners
        // without qualifiers.
        @Composable
        fun RowScope.Preview(data: VerticalProductPreviewData) = with(items) {
            with(productPreviewListeners) {
                // The battery listeners are built per card by calling them with that card's data,
                // while the other callbacks are passed unchanged. The onboarding lambda packs
                // offset and size into CustomQtyOnboardingParams, with plu as topText and mode as
                // bottomText. It does nothing when customQtyShowOnboarding is null.
                DynamicHeightListingProductPreview(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("ItemBlock"),
                    data = data,
                    useWaresBattery = waresBatteryListeners(data),
                    outOfStockBattery = outOfStockBatteryListeners(data),
                    onPreviewClick = onPreviewClickListener,
                    onLikeClick = onLikeClick,
                    hideAnimationEnd = onAnimationEnded,
                    painters = painters,
                    onQuantityDiscountClick = onQuantityDiscountClickListener,
                    adultBattery = adultBatteryListeners,
                    useWaresBlockedBattery = blockedForSaleBatteryListeners,
                    onAdultPreviewClicked = adultPreviewClickListener,
                    isAdult = isAdult,
                    deliveryType = deliveryType,
                    supportsLoyaltyPoints = supportsLoyaltyPoints,
                    onlyPickupProductBattery = onlyPickupBatteryListeners,
                    onlyDeliveryProductBattery = onlyDeliveryBatteryListeners,
                    similarGoodsButtonListeners = similarGoodsButtonListener,
                    listingFakeDoorListeners = fakeDoorBatteryListeners,
                    customQtyClickListener = customQtyClickListener,
                    customQtyShowOnboarding = { offset, size, plu, mode ->
                        items.productPreviewListeners.customQtyShowOnboarding?.invoke(
                            CustomQtyOnboardingParams(
                                x = offset.x,
                                y = offset.y,
                                width = size.width,
                                height = size.height,
                                topText = plu,
                                bottomText = mode
                            )
                        )
                    },
                    getOrCreatePlayer = getPlayer,
                    releasePlayer = releasePlayer,
                    useExpSearchPlpSlider = expSearchPlpSlider,
                    onImagesClick = viewProductImages,
                )
            }
        }

        // The first card is always drawn.
        Preview(data = data)
        // If there is no second card and data is a BigSku, no Spacer is added. The card is then
        // the only weighted child and takes the full row width.
        if (secondData != null) Preview(data = secondData)
        // Одиночная карточка (не BigSku) занимает только половину ширины ряда.
        else if (!data.isPlpBigSku) Spacer(modifier = Modifier.weight(1f))
    }
}
