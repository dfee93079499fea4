/*
 * Lays out one vertical product card in a Compose ConstraintLayout scope, from the product data
 * and the flags and callbacks passed to the constructor. Each composition of invoke resets the
 * scope and creates fresh references. It then picks the media block: the slider, a video or a
 * static image. Badges, description, price hints, weighting, the battery and quantity discounts
 * follow, placed against those references. The scope's helpers hash is compared before and after,
 * so onHelpersChanged runs only when the constraint helpers changed. The contentTracker write
 * makes invoke read that state.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.media3.exoplayer.ExoPlayer

import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.parts.MediaSlider
import com.torletor.uikit.components.productpreview.parts.PreviewBattery
import com.torletor.uikit.components.productpreview.parts.QuantityDiscount

internal class MaxiVerticalBadgeListListingProductPreviewLayout(
    private val scope: ConstraintLayoutScope,
    private val contentTracker: MutableState<Unit>,
    private val onHelpersChanged: () -> Unit,
    private val productPreviewData: VerticalProductPreviewData,
    private val isAdult: Boolean,
    private val expSearchPlpSlider: Boolean,
    private val painters: MaxiVerticalProductPreviewPainters,
    private val getPlayer: (String) -> ExoPlayer,
    private val releasePlayer: (String) -> Unit,
    private val viewedMediaListener: (index: Int, variantId: String?, totalRatio: Float) -> Unit,
    private val isThreeLineNamesEnabled: Boolean,

    private val isInCart: Boolean,
    private val deliveryType: DeliveryType,

    private val outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    private val adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val onlyPickupBatteryListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val onlyDeliveryBatteryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val supportsLoyaltyPoints: Boolean,
    private val similarGoodsButtonListener: BatteryButtons.SimilarGoodsButtonListener,
    private val fakeDoorBatteryListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyClickListener: BatteryButtons.CustomQtyButtonListener,
    private val customQtyShowOnboarding: (
        buttonText: String,
        onboardingText: String,
        onboardingButtonText: String,
        alphaTextRatio: Float,
    ) -> Unit,
    private val goodsId: String,
    private val onQuantityDiscountClick: (String, String) -> Unit,
) {
    // Because this is an operator invoke, an instance is called like a composable function, and it
    // must run inside the scope's ConstraintLayout content.
    @Composable
    operator fun invoke() {
        // Need this line to track changes in onHelpersChanged
        contentTracker.value = Unit

        // Taken before reset so that the hash after all constraints are rebuilt can be compared
        // against it at the end of invoke.
        val helpersHashCode = scope.helpersHashCode
        // All helpers must be created on first layout pass
        // because scope state can't be changed in composition
        scope.reset()

        // Each ref is created after reset, so the set is rebuilt on every composition; contentTop
        // holds the media block and the others are handed to the parts as anchors or parents.
        val contentTop = scope.createRef()
        val badgeImage = scope.createRef()
        val economy = scope.createRef()
        val bestStampsPrice = scope.createRef()
        val atcBattery = scope.createRef()
        val description = scope.createRef()
        val weighting = scope.createRef()
        val quantityDiscount = scope.createRef()

        with(productPreviewData) {
            // Inside with, the unqualified isAdult resolves to the product data's own flag because
            // the innermost receiver wins; the constructor flag for the user is reached only
            // through the labeled this.
            val adult = isAdult
            val stampsData = productPreviewData.stampsData
            val imageData = productPreviewData.imageData
            val quantityDiscountPreviewItemList = productPreviewData.quantityDiscount
            val stampLabel = stampsData.stampLabel

            val blockedForSale = isBlockedForSale
            val outOfStock = isOutOfStock

            // 18+ товар (+ PI пользователь не подтвердил 18+)
            val maskAdult = adult && !this@MaxiVerticalBadgeListListingProductPreviewLayout.isAdult

            // Отображаем статическую или видео-картинку
            if (expSearchPlpSlider) {
                // The slider gets the user's flag itself, not maskAdult, and works out any masking
                // on its own.
                MediaSlider(
                    scope = scope,
                    anchor = contentTop,
                    productPreviewData = productPreviewData,
                    painters = painters,
                    isAdult = this@MaxiVerticalBadgeListListingProductPreviewLayout.isAdult,
                    getPlayer = getPlayer,
                    releasePlayer = releasePlayer,
                    viewedMediaListener = viewedMediaListener
                )
            } else {
                // A video URL plays in VideoPlayer, with the first image URL, or an empty one, as
                // the frame shown before playback; every other image kind goes to PreviewImage.
                when (imageData) {
                    is VerticalProductPreviewData.ImageData.VideoUrl -> {
                        VideoPlayer(
                            scope = scope,
                            anchor = contentTop,
                            url = imageData.url,
                            initialPreviewUrl = firstUrlImageOrEmpty(),
                            productPreviewData = productPreviewData,
                            placeholderPainter = painters.placeholderPainter,
                            isImageBlurred = maskAdult,
                            isAdult = this@MaxiVerticalBadgeListListingProductPreviewLayout.isAdult,
                            getPlayer = getPlayer,
                            releasePlayer = releasePlayer,
                        )
                    }

                    else -> {
                        // A masked image keeps full alpha and relies on the blur; otherwise
                        // goodsImageAlpha applies.
                        PreviewImage(
                            scope = scope,
                            imageData = imageData,
                            anchor = contentTop,
                            placeholderPainter = painters.placeholderPainter,
                            isImageBlurred = maskAdult,
                            alpha = if (maskAdult) 1f else goodsImageAlpha,
                            stockStringResId = when {
                                // The first match wins: an adult item that is still masked shows
                                // the adult label even when it is also out of stock, and an item
                                // both out of stock and blocked shows the out-of-stock label; 0
                                // means no label.
                                adult && !this@MaxiVerticalBadgeListListingProductPreviewLayout.isAdult -> R.string.lp_core_uikit_adult_eye
                                outOfStock -> R.string.lp_core_uikit_out_of_stock
                                blockedForSale -> R.string.lp_core_uikit_blocked_for_sale
                                else -> 0
                            },
                        )
                    }
                }
            }

            // This condition is the negation of maskAdult, so badges appear only on unmasked,
            // sellable, in-stock items, and at most the first four image badges are drawn.
            if ((!adult || this@MaxiVerticalBadgeListListingProductPreviewLayout.isAdult) && !blockedForSale && !outOfStock) {
                PreviewBadgeImage(
                    scope = scope,
                    badges = badges.image.take(4),
                    anchor = badgeImage,
                    parent = contentTop
                )
            }

            // The description is always drawn, hung off contentTop; weighting and the best stamps
            // price place themselves against it.
            PreviewDescription(
                scope = scope,
                productPreviewData = productPreviewData,
                anchor = description,
                parent = contentTop,
                isThreeLineNamesEnabled = isThreeLineNamesEnabled
            )

            // In the cart, the economy line is shown only when its text is non-empty and is
            // attached to the battery. Outside the cart, the best stamps price may take that slot
            // instead.
            if (isInCart) {
                if (economyText.isNotEmpty()) {
                    PreviewEconomy(
                        scope = scope,
                        text = economyText,
                        isNewPriceDesignEnabled = isNewPriceDesignEnabled,
                        eachPriceParts = economyPriceParts,
                        anchor = economy,
                        parent = atcBattery,
                    )
                }
            } else {
                // Needs an in-stock item with a stamp label, and it sits between the battery above
                // and the description below.
                if (!outOfStock && stampLabel != null) {
                    PreviewBestStampsPrice(
                        scope = scope,
                        label = stampLabel,
                        isNewPriceDesignEnabled = isNewPriceDesignEnabled,
                        anchor = bestStampsPrice,
                        top = atcBattery,
                        bottom = description
                    )
                }
            }

            // Weighting is hidden while the best stamps price is shown
            if (stampLabel == null || isInCart || outOfStock) {
                // The condition is the exact complement of the stamps price branch, which needs
                // not in cart, not out of stock and a label. So for any item exactly one of the
                // two is drawn; for example, a label with an item out of stock gives weighting.
                PreviewWeighting(
                    scope = scope,
                    productPreviewData = productPreviewData,
                    painters = painters,
                    anchor = weighting,
                    parent = description
                )
            }

            // The battery is always drawn. Its isAdult parameter receives the mask state, not the
            // user's flag. isNotAvailableForDelivery is true only for pickup-only goods when the
            // delivery type is not pickup.
            PreviewBattery(
                scope = scope,
                batteryState = batteryState,
                outOfStockBatteryListeners = outOfStockBatteryListeners,
                stamps = stampsData,
                anchor = atcBattery,
                waresBatteryListeners = waresBatteryListeners,
                batteryPainters = painters.batteryPainters,
                adultBatteryListeners = adultBatteryListeners,
                blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
                onlyPickupBatteryListeners = onlyPickupBatteryListeners,
                onlyDeliveryBatteryListeners = onlyDeliveryBatteryListeners,
                isAdult = adult && !this@MaxiVerticalBadgeListListingProductPreviewLayout.isAdult,
                goodsId = goodsId,
                supportsLoyaltyPoints = supportsLoyaltyPoints,
                isShop = deliveryType.isShop(),
                isLoyaltyCardPrice = isLoyaltyCardPrice,
                isPromoactionPrice = isPromoactionPrice,
                isSubscriptionPrice = isSubscriptionPrice,
                isNotAvailableForDelivery = isOnlyPickup && !deliveryType.isPickup(),
                isBlockedForSale = isBlockedForSale,
                stock = stock,
                similarGoodsButtonListener = similarGoodsButtonListener,
                isFakeDoor = isFd,
                fakeDoorBatteryListeners = fakeDoorBatteryListeners,
                customQtyClickListener = customQtyClickListener,
                customQtyShowOnboarding = customQtyShowOnboarding
            )

            // Shown only when there are discount items, no stamps text and the item is not
            // blocked; at most the first two items are passed.
            if (quantityDiscountPreviewItemList.isNotEmpty() &&
                stampsData.stampsText.isEmpty() &&
                !blockedForSale
            ) {
                QuantityDiscount(
                    modifier = with(scope) {
                        Modifier
                            .padding(
                                top = LocalAppDimens.current.mediumSpacing,
                                end = LocalAppDimens.current.mediumSpacing
                            )
                            .constrainAs(quantityDiscount) {
                                // Placed below the media block and pinned to the parent's end and
                                // bottom, with width and height wrapping the content.
                                top.linkTo(contentTop.bottom)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                                width = Dimension.wrapContent
                                height = Dimension.wrapContent
                            }
                    },
                    textModifier = Modifier
                        .padding(all = LocalAppDimens.current.smallSpacing),
                    goodsId = this@MaxiVerticalBadgeListListingProductPreviewLayout.goodsId,
                    textViewType = 2,
                    discountItemList = quantityDiscountPreviewItemList.take(2),
                    onClick = onQuantityDiscountClick
                )
            }
        }

        // SideEffect runs after the composition is applied, so onHelpersChanged fires outside
        // composition and only when this pass changed the helpers.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
