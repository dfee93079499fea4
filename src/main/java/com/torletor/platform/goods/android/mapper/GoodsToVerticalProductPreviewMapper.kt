/*
 * Builds VerticalProductPreviewData for a vertical product card from Goods, its cart entry, the
 * user's chips balance and toggles. map first settles the weight mode and the quantity-discount
 * state, which is gated by a toggle. It then chooses the displayed cost from a chips price, a
 * quantity-discount price or the plain cost. Stamps, savings, per-one prices and media lists are
 * derived from those choices, and the strings are handed to GoodsCountToBatteryStateMapper.
 * costText and getCostWithStamps reuse the same chips and quantity-discount choice for the cart
 * total, and Context supplies every localized string.
 */
package com.torletor.platform.goods.android.mapper

import java.math.BigDecimal
import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.entity.toUi
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.buildDisplayPack
import com.torletor.platform.goods.entity.isBoughtEarlier
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.BigSkuValue
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.toImmutableList
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * No mutable state is kept between calls. context is held only for string resources, and
 * togglesRepository is queried on each map call.
 */
class GoodsToVerticalProductPreviewMapper(
    private val context: Context,
    batteryStateMapper: GoodsCountToBatteryStateMapper,
    prices: PricesStateMapper,
    private val togglesRepository: TogglesRepository
) {
    private val goodsCountToBatteryStateMapper = batteryStateMapper
    private val pricesStateMapper = prices

    // Without goods in the cart: the best chips price the user can afford; otherwise the price for the applied stamps.
    fun getCostWithStamps(
        goods: Goods,
        goodsCount: LocalGoods.GoodsCount,
        userChipsAmount: Int,
        goodsStamps: LocalGoods.GoodsStamps
    ): Goods.GoodsPromoChipsPrice? {
        // This picks the most chips the user can cover. For example, with tiers of 0, 50 and 100
        // chips and a balance of 70, it returns the 50-chip tier. It returns null when no tier is
        // at or below the balance.
        return if (goodsCount.count == 0) {
            goods.promoChipsPrices.sortedBy { it.chips }.lastOrNull { it.chips <= userChipsAmount }
        } else {
            // An exact match on the applied stamps per item is required, otherwise the result is
            // null.
            goods.promoChipsPrices.firstOrNull { it.chips == goodsStamps.stampsPerItem }
        }
    }

    /**
     * This is the cart total. The chips path applies unless pricing is per unit. Otherwise, the
     * selected quantity-discount price is used when it is below prices.price, for example count 3
     * at 45 instead of 50 gives 135. A zero total, which includes every count of 0, returns an
     * empty string.
     */
    fun costText(
        goodsCount: LocalGoods.GoodsCount,
        goods: Goods,
        isPriceByUnit: Boolean,
        chipsAvailable: Boolean,
        userChipsAmount: Int,
        goodsStamps: LocalGoods.GoodsStamps,
        quantityDiscountData: VerticalProductPreviewData.QuantityDiscountState
    ): String {
        val totalCost = if (isPriceByUnit.not() && chipsAvailable) {
            val selectedChipsPrice = getCostWithStamps(goods, goodsCount, userChipsAmount, goodsStamps)
            val basePrice = goods.prices
            if (goodsCount.count > 0) {
                goodsCount.count.toBigDecimal().times(selectedChipsPrice?.price ?: basePrice.quantumPrice(goods.isWeight))

            } else {
                // Here the count is 0 or negative, so with count 0 the product is zero and the
                // method returns "".
                goodsCount.count.toBigDecimal().times(selectedChipsPrice?.price ?: basePrice.cost)

            }
        } else quantityDiscountData.run {
            if (quantityDiscountAvailable() && selectedQuantityDiscount.price < goods.prices.price) {
                goodsCount.count.toBigDecimal().times(selectedQuantityDiscount.price)
            } else {
                goodsCount.count.toBigDecimal().times(goods.prices.quantumPrice(goods.isWeight))
            }
        }

        return if (totalCost.signum() == 0) "" else pricesStateMapper.formatCost(totalCost, null)
    }

    fun map(
        goods: Goods,
        selectedFavoriteGoods: Boolean,
        localGoods: LocalGoods,
        userChipsAmount: Int,
        isPriceByUnit: Boolean,
        isSoldByNetWeight: Boolean,
        skuBadges: List<BigSkuValue>?,
        pickedGoodsCountUnited: CartCache,
        withUnitInCost: Boolean,
        allowAdultContent: Boolean
    ): VerticalProductPreviewData {
        val previewImageUrl = goods.previewImageUrl
        val isBlockedGoods = goods.isBlockedForSale
        val isAdultGoods = goods.isAdult
        val packName = goods.pack
        val inDepoCount = goods.inDepoCount
        val quantityDiscountPromo = goods.quantityDiscountPromo
        val netWeight = goods.netWeight
        val videos = goods.videos
        val chipPrices = goods.promoChipsPrices
        val isWeightGoods = goods.isWeight
        val goodsUnitList = goods.goodsUnitList
        val prices = goods.prices
        val localGoodsCount = localGoods.goodsCount
        val goodsCount = localGoodsCount.count

        // Weight mode needs all four conditions. A null netWeight or one at or above
        // PARAM_MAX_WEIGHT_NET falls back to pack display.
        val isWeight = isSoldByNetWeight && isWeightGoods == true && netWeight != null && netWeight < PARAM_MAX_WEIGHT_NET
        val areChipsAvailable = chipPrices.isNotEmpty()
        // These are var because of later overwrites. costPrice is replaced in min-quantity weight
        // mode. cost is replaced by costUnmodified after costPack is computed, so costPack uses
        // the original cost while chipsPromo and stampsState use the replaced one.
        var costPrice = prices.costRegular
        var cost = prices.cost
        val price = prices.price
        val regularPrice = prices.priceRegular
        val goodsStamps = localGoods.goodsStamps
        val stampsPerItem = goodsStamps.stampsPerItem
        // Each promo keeps its range, name, price and cost, and gets a localized discount label.
        // Exactly the promo at selectedIndex is flagged as selected.
        val quantityDiscountData =
            if (togglesRepository.expSearchQuantityDiscountPromo() && quantityDiscountPromo.isNotEmpty()) {
                val selectedIndex = selectedIndexQDP(quantityDiscountPromo)
                VerticalProductPreviewData.QuantityDiscountState(
                    selectedIndex,
                    quantityDiscountPromo.mapIndexed { index, promo ->
                        VerticalProductPreviewData.QuantityDiscountPromoData(
                            promo.quantityStart,
                            promo.quantityEnd,
                            promo.name,
                            promo.price,
                            promo.cost,
                            context.getString(R.string.lp_core_goods_android_discount, promo.discountValue.toString()),
                            index == selectedIndex
                        )
                    }
                )
            } else {
                VerticalProductPreviewData.QuantityDiscountState(0, emptyList())
            }

        val quantityDiscountAvailable = quantityDiscountData.quantityDiscountAvailable()

        // A quantity-discount price replaces the unit price only when it is strictly cheaper than
        // prices.price.
        val quantityDiscountPrice = if (quantityDiscountAvailable && quantityDiscountData.selectedQuantityDiscount.price < price) {
            quantityDiscountData.selectedQuantityDiscount.price
        } else {
            price
        }

        // costPack is chosen in order. With chips available and no per-unit pricing, it uses the
        // matching chips tier price, else cost when the item is in the cart, else costRegular or
        // zero. Otherwise it uses a cheaper quantity-discount cost, and finally plain cost.
        val costPack = if (!isPriceByUnit && areChipsAvailable) {
            getCostWithStamps(goods, localGoodsCount, userChipsAmount, goodsStamps)?.price
                ?: (if (goodsCount > 0) cost else (prices.costRegular ?: BigDecimal.ZERO))
        } else if (quantityDiscountAvailable && quantityDiscountData.selectedQuantityDiscount.cost < cost) {
            quantityDiscountData.selectedQuantityDiscount.cost
        } else {
            cost
        }

        // decreaseWeight is the net weight times the minimum sale quantity, for example 0.3 × 2 =
        // 0.6. Min-quantity weight mode requires that total to be below PARAM_MAX_WEIGHT_NET too.
        val minSaleQuantity = goods.saleLimit?.minSaleQuantity ?: 1
        val decreaseWeight = (netWeight ?: BigDecimal.ZERO).multiply(BigDecimal(minSaleQuantity))
        val isWeightDe = isWeight && decreaseWeight < PARAM_MAX_WEIGHT_NET

        // In that mode both the shown price and the old price are scaled by the minimum quantity.
        // This keeps the compareTo in oldPriceText comparing like amounts.
        val costWithUnitSellPcs = if (isWeightDe) quantityDiscountPrice.multiply(BigDecimal(minSaleQuantity))
        else costPack

        if (isWeightDe) {
            costPrice = regularPrice?.multiply(BigDecimal(minSaleQuantity))
        }
        cost = prices.costUnmodified ?: cost

        // maxBy only runs after the non-empty check. If the user can pay the top tier, the label
        // shows 0 chips with the unmodified cost and the flag true. Otherwise it shows the chips
        // needed with that tier's price and the flag false.
        val chipsPromo = if (areChipsAvailable) {
            val maxChipsPrice = chipPrices.maxBy { it.chips }
            val chips = maxChipsPrice.chips
            if (userChipsAmount >= chips) {
                VerticalProductPreviewData.StampLabel(
                    0,
                    pricesStateMapper.formatCostParts(cost, null).toUi(),
                    pricesStateMapper.formatCost(cost, null),
                    true
                )
            } else {
                VerticalProductPreviewData.StampLabel(
                    chips,
                    pricesStateMapper.formatCostParts(maxChipsPrice.price, null).toUi(),
                    pricesStateMapper.formatCost(maxChipsPrice.price, null),
                    false
                )
            }
        } else {
            null
        }

        val stampsState: VerticalProductPreviewData.StampsData =
            getStampsData(
                areChipsAvailable,
                goodsCount,
                stampsPerItem,
                chipPrices,
                userChipsAmount,
                chipsPromo
            )

        val rate = goods.rating?.rate

        // This is the effective unit price used for savings. With stamps applied, it is the
        // matching tier price, falling back to price. Otherwise it is a cheaper quantity-discount
        // price, and finally price.
        val quantityDiscountPromoHasValue = if (stampsPerItem > 0) {
            chipPrices.firstOrNull { it.chips == stampsPerItem }?.price ?: price
        } else if (quantityDiscountAvailable && quantityDiscountData.selectedQuantityDiscount.price < price) {
            quantityDiscountData.selectedQuantityDiscount.price
        } else {
            price
        }

        // An active cheaper quantity discount supplies the label. Otherwise goods.imageLabelText
        // is used only when there is no stamps text, and the fallback is "".
        val discount = if (quantityDiscountAvailable && quantityDiscountData.selectedQuantityDiscount.price < price) {
            quantityDiscountData.selectedQuantityDiscount.discount
        } else {
            (if (stampsState.stampsText.isEmpty()) goods.imageLabelText else null) ?: ""
        }

        // Ids are compared as Int, so a sku with leading zeros still matches. An entry whose
        // conversion throws NumberFormatException is treated as no match rather than failing the
        // mapping.
        val skuBadgeValue = skuBadges?.firstOrNull { skuValue ->
            try {
                skuValue.sku.toInt() == goods.id.toInt()
            } catch (e: NumberFormatException) {
                false
            }
        }
        val skuBadge = skuBadgeValue?.badge?.let { badge ->
            VerticalProductPreviewData.Nameplate(
                badge.backgroundColor,
                badge.title,
                badge.tooltip?.description,
                8
            )
        }

        // This is true only when depot stock is exactly 0, which is distinct from
        // goods.isBlockedForSale. Either flag switches the float passed to the data from 1.0 to
        // 0.08, and either one forces the static preview image.
        val isBlockedForSaleBool = inDepoCount == 0

        // packsCount shows the total min-quantity weight with its unit in that mode. In plain
        // weight mode it is empty, and otherwise it is the display pack built from packlessName.
        // countSellPcs repeats the weight text only in min-quantity mode.
        val packsCount = if (isWeightDe) {
            context.getString(
                R.string.lp_core_goods_android_units_short,
                decreaseWeight.toString(),
                goods.unitName
            )
        } else if (isWeight) {
            ""
        } else {
            buildDisplayPack(goods.packlessName, packName) ?: ""
        }
        val countSellPcs = if (isWeightDe) {
            context.getString(
                R.string.lp_core_goods_android_units_short,
                decreaseWeight.toString(),
                goods.unitName
            )
        } else {
            ""
        }

        // Videos come first, then medium images, each keeping its own position. When the list is
        // cut to one element below, that element is the first video if any videos exist.
        val images = mutableListOf<VerticalProductPreviewData.ImageData>()
        images.addAll(videos.map { VerticalProductPreviewData.ImageData.VideoUrl(it.url, it.position) })
        images.addAll(goods.imagesMedium.map { VerticalProductPreviewData.ImageData.Url(it.url, it.position) })

        val ratingValue = rate ?: 0f
        // The decimal separator is forced to '.', whatever the locale. "#.0" has no required
        // integer digit, so 4.0 prints as "4.0" and 0.5 prints as ".5". A missing rate gives an
        // empty string and a value of 0.
        val ratingText = rate?.let {
            DecimalFormat("#.0", DecimalFormatSymbols().apply { decimalSeparator = '.' }).format(it)
        }.orEmpty()

        // The unit suffix is shown only when the caller asks for it and the price is not in weight
        // mode. The old price needs no chips and a costPrice that differs from the shown cost by
        // compareTo.
        val priceText = pricesStateMapper.formatCost(
            costWithUnitSellPcs,
            if (withUnitInCost && !isWeight) goods.unitName else null
        )
        val oldPriceText = if (!areChipsAvailable && costPrice != null && costPrice.compareTo(costWithUnitSellPcs) != 0) {
            pricesStateMapper.formatCost(costPrice, goods.unitName)
        } else {
            ""
        }
        val costRegularText = costText(
            goodsCount = localGoodsCount,
            goods = goods,
            isPriceByUnit = isPriceByUnit,
            chipsAvailable = areChipsAvailable,
            userChipsAmount = userChipsAmount,
            goodsStamps = goodsStamps,
            quantityDiscountData = quantityDiscountData
        )
        val formattedCost = pricesStateMapper.formatCost(costWithUnitSellPcs, null)
        val costParts = pricesStateMapper.formatCostParts(costWithUnitSellPcs, null)
        val costRegularParts = costPrice?.let { pricesStateMapper.formatCostParts(it, null) }
        // All arguments are positional, so their order must match the parameter list of
        // GoodsCountToBatteryStateMapper.map. They carry the old price text, the formatted cost,
        // the discount label, the weight flag and both cost-part sets computed above.
        val batteryState = goodsCountToBatteryStateMapper.map(
            goods,
            localGoods,
            false,
            allowAdultContent,
            false,
            oldPriceText,
            formattedCost,
            null,
            discount,
            isWeight,
            false,
            costParts,
            costRegularParts,
            false,
            false
        )

        // A video preview needs the toggle and at least one video. It also needs the goods to be
        // neither adult-restricted, out of depot stock nor blocked.
        val previewImage = if (togglesRepository.expSearchVideo() && videos.isNotEmpty()) {
            if ((isAdultGoods && !allowAdultContent) || isBlockedForSaleBool || isBlockedGoods) {
                VerticalProductPreviewData.ImageData.Url(previewImageUrl, 0)
            } else {
                VerticalProductPreviewData.ImageData.VideoUrl(videos.first().url, 0)
            }
        } else {
            VerticalProductPreviewData.ImageData.Url(previewImageUrl, 0)
        }

        // All media are shown only for in-stock, unblocked goods whose adult content is permitted.
        // Any other goods show only the first element.
        val productImages = (if (!isOutOfStock(goods) && !isBlockedGoods && (!isAdultGoods || allowAdultContent)) {
            images
        } else {
            images.take(1)
        }).toImmutableList()

        // Saving over the regular price for the whole quantity in the cart
        val saving = if (regularPrice != null && quantityDiscountPromoHasValue != regularPrice && goodsCount > 0 && costPack != regularPrice) {
            // This is the unit saving times the cart count. For example, regular 100 against an
            // effective 80 with count 3 gives 60.
            pricesStateMapper.formatCost(
                regularPrice.subtract(quantityDiscountPromoHasValue).multiply(BigDecimal.valueOf(goodsCount.toLong())),
                null
            )
        } else {
            ""
        }

        // With nothing in the cart and no min-quantity weight mode, only the title with the first
        // unit name is shown. Otherwise the text includes the formatted costPack.
        val priceForOne = if (goodsCount <= 0 && !isWeightDe) {
            context.getString(
                R.string.lp_core_goods_android_price_for_one_item_title,
                goodsUnitList?.firstOrNull()?.unitName ?: ""
            )
        } else {
            context.getString(
                R.string.lp_core_goods_android_price_for_one_item,
                pricesStateMapper.formatCost(costPack, null),
                goodsUnitList?.firstOrNull()?.unitName ?: ""
            )
        }

        // This uses the same condition and amount as saving, returned as parts, with EMPTY when
        // the condition fails.
        val savingParts = if (regularPrice != null && quantityDiscountPromoHasValue != regularPrice && goodsCount > 0 && costPack != regularPrice) {
            pricesStateMapper.formatCostParts(
                regularPrice.subtract(quantityDiscountPromoHasValue).multiply(BigDecimal.valueOf(goodsCount.toLong())),
                null
            ).toUi()
        } else {
            BatteryButtons.PriceParts.EMPTY
        }

        // With nothing in the cart, weight goods put the title text into the number slot and leave
        // the other slots empty, while other goods get EMPTY. In the cart, costPack parts are
        // used, with the currency followed by a fixed literal and the unit name.
        val priceForOneParts = if (goodsCount <= 0 && !isWeightDe) {
            if (isWeightGoods == true) {
                BatteryButtons.PriceParts(
                    context.getString(
                        R.string.lp_core_goods_android_price_for_one_item_title,
                        goodsUnitList?.firstOrNull()?.unitName ?: ""
                    ),
                    "",
                    ""
                )
            } else {
                BatteryButtons.PriceParts.EMPTY
            }
        } else {
            val parts = pricesStateMapper.formatCostParts(costPack, null)
            val unitName = goodsUnitList?.firstOrNull()?.unitName ?: ""
            BatteryButtons.PriceParts(parts.number, parts.fractional, "${parts.currency} за 1 $unitName")
        }

        // The constructor arguments are positional, so their order must match
        // VerticalProductPreviewData. The promo flag is also true when selectedIndexQDP returns a
        // non-negative index, and the raw prices.cost is passed, not the overwritten cost.
        return VerticalProductPreviewData(
            ratingValue,
            ratingText,
            LikeData(goods.inFavorites, selectedFavoriteGoods),
            discount,
            priceText,
            oldPriceText,
            packName ?: "",
            costRegularText,
            goods.packlessName,
            batteryState,
            previewImage,
            productImages,
            goods.id,
            stampsState,
            saving,
            savingParts,
            isBoughtEarlier(goods),
            goods.isPartner == true,
            quantityDiscountData.quantityDiscounts,
            badges(goods, skuBadge),
            priceForOne,
            priceForOneParts,
            packsCount,
            goods.isAdult,
            allowAdultContent,
            skuBadgeValue != null,
            skuBadge,
            prices.isLoyaltyCardPrice,
            prices.isPromoactionPrice || selectedIndexQDP(quantityDiscountPromo) >= 0,
            prices.isSubscriptionPrice,
            goods.goodsCategoryId,
            if (!goods.isBlockedForSale && !isBlockedForSaleBool) 1.0f else 0.08f,
            goods.isBlockedForSale,
            isBlockedForSaleBool,
            goods.isOnlyPickup,
            inDepoCount.toLong(),
            countSellPcs,
            goods.modelType,
            goods.isPersonalPrice,
            prices.cost,
            itemFullPrice(prices),
            goods.isPromo == true,
            goods.isPinned,
            goods.isQuantityDiscount,
            goods.isFd,
            togglesRepository.isNewPriceDesignEnabled(),
            isWeightGoods == true
        )
    }

    /**
     * Without chips, this returns an empty text with white stamps. When the item is in the cart,
     * it shows the total stamps, goodsCount × stampsPerItem, or the without-stamps text if none
     * are applied. Otherwise it shows the highest affordable tier's chips, for example tiers
     * 0/30/60 with a balance of 45 give "30".
     */
    private fun getStampsData(
        chipsAvailable: Boolean,
        goodsCount: Int,
        stampsPerItem: Int,
        chipPrices: List<Goods.GoodsPromoChipsPrice>,
        userChipsAmount: Int,
        chipsPromo: VerticalProductPreviewData.StampLabel?
    ): VerticalProductPreviewData.StampsData {
        fun getWithStampsState(
            value: String,
            showWhiteStamps: Boolean,
            stampLabel: VerticalProductPreviewData.StampLabel?
        ): VerticalProductPreviewData.StampsData =
            VerticalProductPreviewData.StampsData(
                value,
                showWhiteStamps,
                stampLabel,
                PlatformPaletteContainer.get().drawables.stamps
            )

        // The without-stamps state carries no stamps drawable, unlike getWithStampsState, which
        // reads it from PlatformPaletteContainer.
        fun getWithoutStampsState(stampLabel: VerticalProductPreviewData.StampLabel?): VerticalProductPreviewData.StampsData =
            VerticalProductPreviewData.StampsData(
                context.getString(R.string.lp_core_goods_android_without_stamps),
                true,
                stampLabel,
                null
            )

        return when {
            chipsAvailable.not() -> getWithStampsState("", true, chipsPromo)

            goodsCount > 0 -> {
                if (stampsPerItem != 0) {
                    getWithStampsState(
                        goodsCount.times(stampsPerItem).toString(),
                        false,
                        chipsPromo
                    )
                } else getWithoutStampsState(chipsPromo)
            }

            else -> {
                // A zero balance, no affordable tier, or an affordable tier of 0 chips all fall
                // back to the without-stamps text.
                if (userChipsAmount != 0) {
                    val stampsPrice = chipPrices.sortedBy { it.chips }.lastOrNull { it.chips <= userChipsAmount }

                    if (stampsPrice != null) {
                        if (stampsPrice.chips > 0) {
                            getWithStampsState(
                                stampsPrice.chips.toString(),
                                false,
                                chipsPromo
                            )
                        } else getWithoutStampsState(chipsPromo)
                    } else getWithoutStampsState(chipsPromo)
                } else getWithoutStampsState(chipsPromo)
            }
        }
    }

    /**
     * Discount badges form the floating list. Image badges go into the second list, and the SKU
     * badge, when present, is appended last after them.
     */
    private fun badges(
        goods: Goods,
        skuBadge: VerticalProductPreviewData.Nameplate?
    ): VerticalProductPreviewData.Badges {
        val badges = goods.badges

        val floatingDiscountBadge = badges.discount.map {
            VerticalProductPreviewData.Nameplate(
                it.backgroundColor,
                it.title,
                null,
                8
            )
        }
        val imagesOverlayBadges = badges.image.map {
            VerticalProductPreviewData.Nameplate(
                it.backgroundColor,
                it.title,
                null,
                12
            )
        }
        val chanelBadge = mutableListOf<VerticalProductPreviewData.Nameplate>()
        chanelBadge.addAll(imagesOverlayBadges)
        skuBadge?.let(chanelBadge::add)
        val badge = VerticalProductPreviewData.Badges(
            floatingDiscountBadge,
            chanelBadge,
        )
        return badge
    }

}
