/*
 * Turns a Goods entity and its cart entry (LocalGoods) into HorizontalProductPreviewData for a
 * horizontal product card. map first derives availability flags from the error code, stock, the
 * blocked flag and the view mode. Those flags then decide every price string, the discount badges
 * and the cart Type picked at the end, so the later values depend on the earlier ones. Amounts are
 * formatted by PricesStateMapper, and the battery widget state comes from
 * GoodsCountToBatteryStateMapper, using prices computed here. BrandConfigProvider only gates the
 * loyalty-card flag.
 */
package com.torletor.platform.goods.android.mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.lansatec.core.price.PriceFormatter
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.buildDisplayPack
import com.torletor.platform.goods.entity.buildPacklessName
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.goods.entity.selectedQDP
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.getBadgeBackgroundColor
import com.torletor.uikit.components.getColor
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Holds no mutable state of its own, so each map call depends only on its arguments, the three
 * injected mappers and the shared countFormatter in the companion.
 */
class GoodsToHorizontalProductPreviewMapper(
    private val pricesStateMapper: PricesStateMapper,
    private val batteryStateMapper: GoodsCountToBatteryStateMapper,
    private val brandConfigProvider: BrandConfigProvider
) {

    /**
     * Multiplies the display price by the cart count, treating a count of 0 as 1 so that an item
     * not yet in the cart still shows one unit's price. For example, a display price of 59.90 with
     * count 3 gives 179.70, and with count 0 it gives 59.90.
     */
    fun calculatePrice(
        goods: Goods,
        count: LocalGoods.GoodsCount
    ): String {
        val countValue = if (count.count == 0) 1 else count.count

        val totalPrice = goods.prices
            .priceForDisplay()
            .multiply(countValue.toBigDecimal())

        // Passing unit = null keeps the result to the bare amount, with no per-unit suffix.
        return pricesStateMapper.formatCost(
            price = totalPrice,
            unit = null
        )
    }

    /**
     * map has one result, built by goods.let and returned with return@let. Values are declared in
     * dependency order: flags first, then texts, then battery state and Type. Moving a declaration
     * above one it reads breaks the build.
     */
    @Suppress("LongParameterList", "CyclomaticComplexMethod")
    fun map(
        goods: Goods,
        isSimpleView: Boolean,
        selectedGoods: LocalGoods,
        context: Context,
        isLiked: Boolean,
        isDeleted: Boolean,
        isPromoOnly: Boolean,
        position: Int,
        deliveryType: DeliveryType,
        isLocked: Boolean,
        isCountable: Boolean,
        isPacklessView: Boolean,
        isWeightView: Boolean
    ): HorizontalProductPreviewData = goods.let {
        val netWeight = goods.netWeight

        val isBlockedForSale = goods.isBlockedForSale
        val anotherModesAvailability = goods.anotherModesAvailability
        val badgesForCart = goods.badgesForCart
        val pack = goods.pack
        val errorCode = goods.errorCode
        val isWeight = goods.isWeight
        val inDepoCount = goods.inDepoCount

        val stampsPerItem = selectedGoods.goodsStamps.stampsPerItem
        val count = selectedGoods.goodsCount.count
        val pricePerPiece = goods.prices.priceForDisplay()
        val isPromoactionPrice = goods.prices.isPromoactionPrice

        // A unit-suffixed cost appears only for deleted goods or goods with depot stock. It uses
        // costWithoutPoints and falls back to cost. An empty result also suppresses the " • "
        // separator in cartPrice below.
        val price = when {
            isDeleted || inDepoCount > 0 -> pricesStateMapper.formatCost(
                price = goods.prices.costWithoutPoints
                    ?: goods.prices.cost,
                unit = goods.unitName
            )
            else -> ""
        }

        // Error "M": the goods are missing here but offered by another receive method
        val isAnotherModeAvailable = errorCode == "M" && anotherModesAvailability.isNotEmpty()
        // isOnlyInStore and isAvailableInStore can never both be true, because they require
        // opposite values of isBlockedForSale. Neither can be true when the item is offered
        // through another receive method.
        val isOnlyInStore = !isAnotherModeAvailable && isOutOfStock(goods) && isBlockedForSale
        val isAvailableInStore =
            !isAnotherModeAvailable && isOutOfStock(goods) && !isBlockedForSale && inDepoCount > 0
        // Only simple view hides prices, and even there an item that is available in store or
        // deleted keeps its price.
        val isPriceHidden = isSimpleView && !isAvailableInStore && !isDeleted

        // There are three shapes of cartPrice. Weight view shows a stock line. The normal view
        // shows the pack and the price joined by " • ". Packless view shows the price alone,
        // because the pack goes into the name and descriptionPack instead.
        val cartPrice = when {
            isWeightView -> {
                when {
                    isPriceHidden -> ""
                    else -> {
                        // The cart's maxCount is preferred over depot stock, then multiplied by
                        // the per-item weight. For example, a weight of 0.5 with maxCount 3 gives
                        // 1.5, printed as "1.5" by countFormatter; a product of 2.000 prints as
                        // "2".
                        val quantity = selectedGoods.goodsCount.maxCount ?: inDepoCount
                        val weight = selectedGoods.goodsCount.weight * BigDecimal(quantity)
                        val stock = countFormatter.format(weight)

                        context.getString(
                            R.string.lp_core_goods_android_cart_in_stock,
                            stock,
                            goods.unitName ?: context.getString(R.string.lp_core_goods_android_item)
                        )
                    }
                }
            }
            !isPacklessView -> StringBuilder()
                .apply {
                    // The pack is skipped when it is empty or when the unit name equals that
                    // literal. The separator is added only if a price follows, so pack P with
                    // price X gives "P • X", and pack P with no price gives just "P".
                    if (pack?.isNotEmpty() == true && !(goods.unitName?.equals("шт") == true)) {
                        append(pack)
                        if (price.isNotEmpty()) append(" • ")
                    }
                    if (price.isNotEmpty()) append(price)
                }
                .toString()
            else -> price
        }
        // In packless view the displayed name is rebuilt from the raw name, pack, weight flag and
        // net weight. The separate pack line is then derived from that rebuilt name. Outside
        // packless view, the raw name is used and there is no pack line.
        val name = if (isPacklessView) buildPacklessName(goods.name, pack, isWeight, netWeight)
        else goods.name

        val packaging = if (isPacklessView) {
            buildDisplayPack(name, pack)
        } else null

        val images = goods.previewImageUrl

        // No discount badges are shown for only-in-store items or in simple view. Cart discount
        // badges win when present. Otherwise a single red badge is built from the selected
        // quantity-discount promo, for example discountValue 15 becomes "-15%". If no promo is
        // selected, the list is empty.
        val badgesDiscount = when {
            !isOnlyInStore && !isSimpleView && !badgesForCart?.discount.isNullOrEmpty() ->
                badgesForCart?.discount!!.map {
                    badgeForCartToBadgeImage(it)
                }
            !isOnlyInStore && !isSimpleView && badgesForCart?.discount.isNullOrEmpty() -> {
                val selectedQDP = selectedQDP(goods.quantityDiscountPromo)
                if (selectedQDP != null) {
                    listOf(
                        BadgesImage(
                            key = "",
                            title = "-${selectedQDP.discountValue}%",
                            backgroundColor = { LocalAppColors.current.accentRed },
                            textColor = { Color.White },
                            icon = null
                        )
                    )
                } else emptyList()
            }
            else -> emptyList()
        }

        // When isPriceHidden is true, isSimpleView is also true, so weight view with hidden prices
        // falls through to the simple-view branch and still shows the per-piece price. The last
        // branch shows the count-multiplied total from calculatePrice.
        val pricePerUnit = when {
            isOnlyInStore -> ""
            isWeightView && !isPriceHidden -> {
                when (isWeight) {
                    true -> {
                        // Weight goods are priced per net-weight amount, and a missing netWeight
                        // counts as 1. The unit falls back to the kilogram string, and goods that
                        // are not sold by weight fall back to the item string.
                        val countOfWeight = countFormatter.format(netWeight ?: BigDecimal(1))
                        pricesStateMapper.formatCost(
                            price = goods.prices.priceForDisplay(),
                            unit = context.getString(
                                R.string.lp_core_goods_android_units_short,
                                countOfWeight,
                                goods.unitName ?: context.getString(R.string.lp_core_goods_android_kg)
                            )
                        )
                    }
                    else -> pricesStateMapper.formatCost(
                        price = goods.prices.priceForDisplay(),
                        unit = goods.unitName ?: context.getString(
                            R.string.lp_core_goods_android_item
                        )
                    )
                }
            }
            isSimpleView -> pricesStateMapper.formatCost(
                price = pricePerPiece,
                unit = null
            )
            else -> calculatePrice(goods, selectedGoods.goodsCount)
        }

        // The struck-through price shows only when the regular quantum price exists and differs by
        // compareTo from the display quantum price, so 10.0 and 10.00 count as equal. In
        // promo-only mode, the price must also be a promo-action price.
        val priceWithoutDiscount = when {
            isOnlyInStore -> ""
            else -> {
                val priceWithoutDiscount = goods.prices.quantumPriceRegular(isWeight)

                when {
                    priceWithoutDiscount != null &&
                            priceWithoutDiscount.compareTo(goods.prices.quantumPriceForDisplay(isWeight)) != 0 &&
                            (isPromoOnly.not() || isPromoactionPrice!!) -> {
                        // Weight view shows the regular price unscaled. Other views multiply it by
                        // the count, with 0 treated as 1. For example, regular 100 with count 2
                        // gives 200, and a zero result gives an empty string.
                        val countOfWeight = when {
                            isWeightView -> priceWithoutDiscount
                            else -> priceWithoutDiscount * BigDecimal(
                                when {
                                    count == 0 -> 1
                                    else -> count
                                }
                            )
                        }

                        when (countOfWeight.compareTo(BigDecimal.ZERO)) {
                            0 -> ""
                            else -> pricesStateMapper.formatCost(
                                price = countOfWeight,
                                unit = null
                            )
                        }
                    }
                    else -> ""
                }
            }
        }
        val material = goods.id
        // This is the count-based total, handed only to the battery state.
        val priceLocalGoodsCount = calculatePrice(goods, selectedGoods.goodsCount)

        // These are the same count-scaled numbers as calculatePrice, returned as formatted parts
        // instead of one string. Simple view uses the unscaled per-piece price. Unlike
        // pricePerUnit, this value does not depend on weight view.
        val pricePerLocalGoodsCount = when {
            isSimpleView -> pricesStateMapper.formatCostParts(
                price = pricePerPiece,
                unit = null
            )
            else -> pricesStateMapper.formatCostParts(
                price = pricePerPiece * BigDecimal(
                    when {
                        count == 0 -> 1
                        else -> count
                    }
                ),
                unit = null
            )
        }

        // This mirrors priceWithoutDiscount but returns parts and uses null where that one uses
        // "". It ignores isOnlyInStore and weight view, so it is always scaled by the count.
        val priceWithoutDiscountParts =
            when (val priceWithoutDiscount = goods.prices.quantumPriceRegular(isWeight)) {
                null -> null
                else -> {
                    if (priceWithoutDiscount.compareTo(goods.prices.quantumPriceForDisplay(isWeight)) != 0 &&
                        (isPromoOnly.not() || isPromoactionPrice!!)
                    ) {

                        val totalPriceWithoutDiscount = priceWithoutDiscount * (when {
                            count == 0 -> BigDecimal(1)
                            else -> BigDecimal(count)
                        })

                        when (totalPriceWithoutDiscount.compareTo(BigDecimal.ZERO)) {
                            0 -> null
                            else -> pricesStateMapper.formatCostParts(
                                price = totalPriceWithoutDiscount,
                                unit = null
                            )
                        }
                    } else null
                }
            }

        // The battery state receives the count-based prices computed above. calculateMinSalePrice
        // follows isWeightView, and every other flag is fixed at false here.
        val batteryState = batteryStateMapper.map(
            goods = goods,
            localGoods = selectedGoods,
            isReturn = false,
            isAgeConfirmed = false,
            priceWithDiscount = priceLocalGoodsCount,
            calculateMinSalePrice = isWeightView,
            isShowSimilar = false,
            costParts = pricePerLocalGoodsCount,
            costRegularParts = priceWithoutDiscountParts,
            showTinkoffInstallments = false,
        )
        // The liked state comes from goods.inFavorites; the isLiked argument only switches the
        // animation.
        val likeData = LikeData(
            isLiked = goods.inFavorites,
            withAnimation = isLiked
        )

        // The stamps total is stampsPerItem times the count, for example 2 per item with count 3
        // gives 6. A count of 0 shows the per-item value. When the goods carry no stamps, the
        // result is null, so stampsText stays null.
        val tickets = if (stampsPerItem != 0) {
            when {
                count > 0 -> stampsPerItem * count
                else -> stampsPerItem
            }
        } else null
        // This is set only for error "M". The mode list is lowercased before matching. In delivery
        // mode, a "pickup" entry gives the not-in-delivery text. In pickup or shop mode, a
        // "delivery" entry gives the not-in-pickup text. Any other combination gives null.
        val notAvailableText = goods.takeIf { errorCode == "M" }?.let {
            if (anotherModesAvailability.isNotEmpty()) {
                val list = anotherModesAvailability.map { it.lowercase() }
                if (deliveryType.isDelivery && list.contains("pickup")) {
                    context.getString(R.string.lp_core_goods_android_not_available_in_delivery)
                } else if (deliveryType.isPickupOrShop && list.contains("delivery")) {
                    context.getString(R.string.lp_core_goods_android_not_available_in_pickup)
                } else null
            }  else null
        }

        // The Type is chosen by priority. First comes the not-available text, then only-in-store,
        // then available-in-store, which uses the Deleted shape with an available text. Next comes
        // the non-deleted case: Stamps or Regular outside simple view, OutOfStock in simple view.
        // Last is Deleted.
        val typeCart = notAvailableText?.let { HorizontalProductPreviewData.Type.Cart.OutOfStock(cartPrice, it) }
            ?: if (isOnlyInStore) HorizontalProductPreviewData.Type.Cart.OutOfStock(
                weightingText = "",
                outOfStockText = context.getString(R.string.lp_core_goods_android_only_in_store)
            ) else {

                goods.takeIf { isAvailableInStore }
                    ?.let {
                        HorizontalProductPreviewData.Type.Cart.Deleted(
                            weightingText = cartPrice,
                            stampsText = tickets?.toString(),
                            deletedText = context.getString(R.string.lp_core_goods_android_goods_available)
                        )
                    }
                    ?: when {
                        !isDeleted -> {

                            if (!isSimpleView) goods.takeIf { stampsPerItem != 0 }
                                ?.let {
                                    HorizontalProductPreviewData.Type.Cart.Stamps(
                                        weightingText = cartPrice,
                                        stampsText = tickets?.toString()
                                    )
                                }
                                ?: HorizontalProductPreviewData.Type.Cart.Regular(
                                    weightingText = cartPrice
                                )
                            else HorizontalProductPreviewData.Type.Cart.OutOfStock(
                                weightingText = cartPrice,
                                outOfStockText = goods.takeIf { isPacklessView && errorCode == "M" }?.let {
                                    // In simple view, only packless error-"M" items get a
                                    // stock-specific text: available when depot stock remains,
                                    // bought out when it is 0. All other simple-view items get the
                                    // generic out-of-stock description.
                                    if (inDepoCount > 0) {
                                        context.getString(R.string.lp_core_goods_android_cart_goods_available)
                                    } else context.getString(R.string.lp_core_goods_android_cart_goods_bought_out)
                                } ?: context.getString(R.string.lp_core_goods_android_out_of_stock_description)
                            )
                        }
                        else -> HorizontalProductPreviewData.Type.Cart.Deleted(
                            weightingText = cartPrice,
                            stampsText = tickets?.toString(),
                            deletedText = context.getString(R.string.lp_core_goods_android_cart_goods_is_deleted)
                        )
                    }
            }

        val is18 = goods.isAdult
        val isAvailable = goods.prices.isPromocodeApplied

        // Both conditions are required: the price must be flagged as a loyalty-card price, and the
        // brand config must enable hasCardOneLoyalty.
        val isLoyaltyCardAvailable = goods.prices.isLoyaltyCardPrice &&
                brandConfigProvider.goods().hasCardOneLoyalty

        // This is null, not empty, when either badgesForCart or its image list is null.
        val badgesCommon = badgesForCart
            ?.image
            ?.map {
                badgeForCartToBadgeImage(it)
            }

        return@let HorizontalProductPreviewData(
            imageData = images,
            labelText = badgesDiscount,
            priceText = pricePerUnit,
            discountedText = priceWithoutDiscount,
            descriptionText = name,
            batteryState = batteryState,
            type = typeCart,
            goodsId = material,
            likeData = likeData,
            stampsPerItem = stampsPerItem,
            isAdult = is18,
            isPromoactionPrice = isPromoactionPrice,
            isLoyaltyCardPrice = isLoyaltyCardAvailable,
            badges = badgesCommon,
            deliveryType = deliveryType,
            isPromocodeApplied = isAvailable,
            descriptionPack = packaging
        )!!
    }

    companion object {
        /**
         * This formatter is shared by every instance. It prints at most two fraction digits and
         * drops trailing zeros, so 1.50 prints as "1.5".
         */
        private val countFormatter: DecimalFormat = PriceFormatter.create("0.##")

        /**
         * The colours are passed as lambdas, so LocalAppColors.current is read wherever
         * BadgesImage invokes them. The text colour is null when the badge has none. An icon
         * position with an ordinal other than 0 or 1 throws NoWhenBranchMatchedException.
         */
        fun badgeForCartToBadgeImage(badge: Goods.Nameplate) = BadgesImage(
            key = "",
            title = badge.title,
            backgroundColor = { getBadgeBackgroundColor(badge.backgroundColor) },
            textColor = {
                badge.textColor?.let { getColor(it, LocalAppColors.current.textPrimary) }
            },
            icon = badge.icon?.let { icon ->
                BadgesImage.Icon.FromUrl(
                    // The first declared icon position is the left one, the second the right one
                    position = when (icon.position.ordinal) {
                        0 -> BadgesImage.Icon.Position.LEFT
                        1 -> BadgesImage.Icon.Position.RIGHT
                        else -> throw NoWhenBranchMatchedException()
                    },
                    url = icon.url
                )
            }
        )
    }
}
