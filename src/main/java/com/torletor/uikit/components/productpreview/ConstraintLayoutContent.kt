/*
 * Builds the product preview card inside a ConstraintLayout scope. Each invocation writes
 * contentTracker, resets the scope and creates fresh refs. It then emits the image or video,
 * badges, description, weighting, economy text or stamp label, the battery and quantity discounts,
 * tying each piece to the others through those refs. Adult, blocked, out-of-stock and in-cart
 * states decide which pieces appear. If the scope's helpers hash code differs after the build,
 * onHelpersChanged is scheduled through SideEffect.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.parts.PreviewBattery
import com.torletor.uikit.components.productpreview.parts.QuantityDiscount

/**
 * Takes every input as a constructor value, so invoking it needs no arguments. The battery
 * listeners pass straight through to PreviewBattery, while customQtyClick and goodsId reach
 * PreviewBattery and QuantityDiscount under other parameter names.
 */
private class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val productPreviewData: VerticalProductPreviewData,
    private val isAdultAccepted: Boolean,
    private val painters: () -> MaxiVerticalProductPreviewPainters,
    private val getPlayer: ((PlayerData) -> Unit) -> Player?,
    private val releasePlayer: ((PlayerData) -> Unit) -> Unit,
    private val isInCart: Boolean,
    private val needShowCardOneLoyaltyPrice: Boolean,
    private val deliveryType: DeliveryType,
    private val outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    private val waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    private val adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    private val blockedForSaleBatteryListeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val onlyPickupBatteryListeners: BatteryButtons.OnlyPickupBatteryListeners,
    private val onlyDeliveryBatteryListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    private val similarGoodsButtonListener: BatteryButtons.SimilarGoodsButtonListener,
    private val fakeDoorBatteryListeners: BatteryButtons.FakeDoorBatteryListeners,
    private val customQtyClick: BatteryButtons.CustomQtyButtonListener,
    private val customQtyShowOnboarding: (Boolean, Boolean, Boolean, () -> Unit) -> Unit,
    private val goodsId: String,
    private val onQuantityDiscountClick: (VerticalProductPreviewData.QuantityDiscount, Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        scope.apply {
            // Captured before reset() so the check at the end can tell whether this pass changed
            // the scope's helpers; reading it only afterwards would compare the new value with
            // itself.
            val helpersHashCode = scope.helpersHashCode
            // Clears what the previous invocation defined in the scope, so the refs below are made
            // anew rather than added to earlier ones.
            reset()

            // All eight refs are created on every pass, even for pieces that end up not emitted;
            // batteryRef is also handed to PreviewEconomy as its bindStampText.
            val mainImage = createRef()
            val badgeRef = createRef()
            val batteryRef = createRef()
            val economyRef = createRef()
            val stampRef = createRef()
            val weightingRef = createRef()
            val stampText = createRef()
            val quantityDiscounts = createRef()

            val isAdult = productPreviewData.isAdult
            val stampsData = productPreviewData.stampsData
            val imageData = productPreviewData.imageData
            val quantityDiscount = productPreviewData.quantityDiscount
            val isBlockedForSale = productPreviewData.isBlockedForSale
            val stampLabel = stampsData.stampLabel
            val isOutOfStock = productPreviewData.isOutOfStock
            // True only for adult goods the user has not accepted yet; the same condition is
            // written out again for the watermark, the badge check and PreviewBattery.
            val needAdultEye = isAdult && !isAdultAccepted
            // Picks the first Url entry among all images by type; when there is none, Url(null, 0)
            // is used, so VideoPlayer always gets a non-null firstUrl.
            val firstUrl = productPreviewData.imageDataList
                .filterIsInstance<VerticalProductPreviewData.ImageData.Url>()
                .let {
                    it.firstOrNull()
                } ?: VerticalProductPreviewData.ImageData.Url(null, 0)
            when (imageData) {
                is VerticalProductPreviewData.ImageData.VideoUrl -> {
                    VideoPlayer(
                        mainImage = mainImage,
                        painters = painters,
                        imageData = imageData.url,
                        firstUrl = firstUrl,
                        productImageData = productPreviewData,
                        needAdultEye = needAdultEye,
                        isAdultAccepted = isAdultAccepted,
                        getPlayer = getPlayer,
                        releasePlayer = releasePlayer
                    )
                }
                else -> {
                    // The adult eye cover forces full opacity; otherwise the product's own
                    // goodsImageAlpha applies.
                    val goodsAlpha =
                        if (needAdultEye) 1f else productPreviewData.goodsImageAlpha
                    // The first matching case wins: adult eye, then blocked, then out of stock.
                    // Goods both blocked and out of stock get the blocked-for-sale string; with
                    // none of the three the value is 0.
                    val resOutOfStockWatermark =
                        when {
                            isAdult && !isAdultAccepted -> R.string.lp_core_uikit_adult_eye
                            isBlockedForSale -> R.string.lp_core_uikit_blocked_for_sale
                            isOutOfStock -> R.string.lp_core_uikit_out_of_stock
                            else -> 0
                        }
                    PreviewImage(
                        mainImage = mainImage,
                        bindImage = imageData,
                        painters = painters,
                        needAdultEye = needAdultEye,
                        alpha = goodsAlpha,
                        resOutOfStockWatermark = resOutOfStockWatermark
                    )
                }
            }

            // Badges appear only when none of the three watermark states holds, and at most four
            // are passed on.
            if (!(isAdult && !isAdultAccepted || isBlockedForSale || isOutOfStock)) {
                PreviewBadgeImage(
                    scope = this,
                    imageData = productPreviewData.badges.image.take(4),
                    child = badgeRef,
                    parent = mainImage
                )
            }

            PreviewDescription(
                scope = this,
                productPreviewData = productPreviewData,
                parent = stampRef,
                child = mainImage
            )
            val isInCartACC = isInCart
            // Weighting is shown exactly when the stamp label below is not: the label needs a
            // label value, goods not in the cart and in stock, and this test negates that.
            // Example: in the cart with a label gives weighting and no label.
            if (!(stampLabel != null && !isInCartACC && !isOutOfStock)) {
                PreviewWeighting(
                    scope = this,
                    productPreviewData = productPreviewData,
                    painters = painters,
                    bindWeighting = weightingRef,
                    parent = stampRef
                )
            }

            // In the cart the economy text takes the stamp label's place; an empty economyText
            // shows neither.
            if (isInCartACC) {
                if (productPreviewData.economyText.isNotEmpty()) {
                    PreviewEconomy(
                        scope = this,
                        bindText = productPreviewData.economyText,
                        isNewPriceDesign = productPreviewData.isNewPriceDesignEnabled,
                        priceParts = productPreviewData.economyPriceParts,
                        bindEconomy = economyRef,
                        bindStampText = batteryRef
                    )
                }
            } else {
                if (stampLabel != null && !isOutOfStock) {
                    PreviewStampsLabel(
                        scope = this,
                        stampLabel = stampsData.stampLabel,
                        isNewPriceDesign = productPreviewData.isNewPriceDesignEnabled,
                        bindStampText = stampText
                    )
                }
            }

            // Emitted in every state, with painters() called here for the battery painters. The
            // loyalty price needs both the flag and a shop delivery type, and isOnlyPickup is
            // cleared when the delivery type is already pickup.
            PreviewBattery(
                scope = this,
                batteryState = productPreviewData.batteryState,
                outOfStockBatteryListeners = outOfStockBatteryListeners,
                stampsData = stampsData,
                bindBattery = batteryRef,
                waresBatteryListeners = waresBatteryListeners,
                batteryPainters = painters().batteryPainters,
                adultBatteryListeners = adultBatteryListeners,
                blockedForSaleBatteryListeners = blockedForSaleBatteryListeners,
                onlyPickupBatteryListeners = onlyPickupBatteryListeners,
                onlyDeliveryBatteryListeners = onlyDeliveryBatteryListeners,
                needShowAdultEye = isAdult && !isAdultAccepted,
                goodsId = productPreviewData.goodsId,
                needShowOneLoyaltyPrice = needShowCardOneLoyaltyPrice && deliveryType.isShop(),
                isShop = deliveryType.isShop(),
                isLoyaltyCardPrice = productPreviewData.isLoyaltyCardPrice,
                isPromoactionPrice = productPreviewData.isPromoactionPrice,
                isSubscriptionPrice = productPreviewData.isSubscriptionPrice,
                isOnlyPickup = productPreviewData.isOnlyPickup && !deliveryType.isPickup(),
                isBlockedForSale = productPreviewData.isBlockedForSale,
                stock = productPreviewData.stock,
                similarGoodsButtonListener = similarGoodsButtonListener,
                isFd = productPreviewData.isFd,
                fakeDoorBatteryListeners = fakeDoorBatteryListeners,
                customQtyButtonListener = customQtyClick,
                customQtyShowOnboarding = customQtyShowOnboarding
            )
            // Needs at least one discount, empty stamps text and goods not blocked; at most two
            // discounts are shown, and 2 is also passed positionally before them.
            if (quantityDiscount.isNotEmpty()
                && stampsData.stampsText.isEmpty()
                && !isBlockedForSale
            ) {
                QuantityDiscount(
                    modifier = Modifier
                        .padding(
                            top = LocalAppDimens.current.mediumSpacing,
                            end = LocalAppDimens.current.mediumSpacing
                        )
                        .constrainAs(quantityDiscounts) {
                            // Centred vertically on the main image by linking to both its edges,
                            // and pinned to the parent's end edge.
                            linkTo(
                                top = mainImage.top,
                                bottom = mainImage.bottom
                            )
                            end.linkTo(parent.end)
                            width = Dimension.wrapContent
                            height = Dimension.preferredWrapContent
                        },
                    padding = Modifier.padding(LocalAppDimens.current.smallSpacing),
                    goodsId = goodsId,
                    2,
                    discounts = quantityDiscount.take(2),
                    onDiscountClick = onQuantityDiscountClick
                )
            }
            // A changed hash means this pass altered the helpers; SideEffect runs onHelpersChanged
            // only after the composition is applied, not while it runs.
            if (scope.helpersHashCode != helpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }
    }
}
