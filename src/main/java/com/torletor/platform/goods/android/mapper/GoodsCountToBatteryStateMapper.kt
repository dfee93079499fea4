/*
 * Decides which BatteryState a product's cart control takes from stock, sale blocking, age
 * confirmation and the contact-seller flags: a quantity control, prices with an info icon, a
 * similar-products action, a text state or nothing. map formats the price texts and picks the
 * case, and it hands every quantity-control case to mapPrimary, which derives button enablement
 * and unit captions from the cart count. All prices are formatted by one PricesStateMapper built
 * from the same context. The states that carry prices read the new-price-design toggle on each
 * call, and between calls the class holds only its formatters and constructor values.
 */
package com.torletor.platform.goods.android.mapper

import android.content.Context
import com.lansatec.core.price.PriceFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.entity.PriceParts
import com.torletor.platform.goods.android.entity.toUi
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.BatteryButtons.BatteryState
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * supportsSimilarProductsButton gates the similar-products states: when it is false, an
 * out-of-stock product maps to Empty and a blocked one never gets SimilarProducts.
 */
class GoodsCountToBatteryStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository,
    private val supportsSimilarProductsButton: Boolean,
) {
    /**
     * Formats unit quantities for chooseUnit; the "0.##" pattern keeps at most two decimals and
     * drops trailing zeros, so 1.50 shows as 1.5 and 2.00 as 2.
     */
    private val countFormatter: DecimalFormat = PriceFormatter.create(
        priceDecimals = 30,
        pattern = "0.##"
    )

    /**
     * Used by map's default arguments, its regular-cost and per-item parts, and
     * calculatePriceTextWithWeight, so every price text in one state is formatted the same way.
     */
    internal val pricesStateMapper: PricesStateMapper = PricesStateMapper(context = context)

    /**
     * Builds the quantity-control state from texts that map has already formatted; it only derives
     * the enablement flags, captions and labels from the cart count and limits.
     */
    fun mapPrimary(
        count: LocalGoods.GoodsCount,
        unitName: String?,
        isReturn: Boolean,
        hasPricePromo: Boolean,
        costRegularText: String,
        costText: String,
        discountTitle: String,
        discountColor: String?,
        priceWithoutDiscount: String,
        priceWithDiscount: String,
        stampsCount: Int?,
        isBlockedForSale: Boolean,
        shouldShowContactSeller: Boolean,
        costRegularParts: BatteryButtons.PriceParts? = null,
        costParts: BatteryButtons.PriceParts? = null,
        costPerItemParts: BatteryButtons.PriceParts? = null,
        hasCustomPrice: Boolean = false,
        displayTinkoffInstallments: Boolean,
    ): BatteryState.Primary {
        val cartCount = count.count
        val weight: BigDecimal = count.weight
        val maxCount: Int? = count.maxCount
        val hasValueInCart = cartCount != 0
        // The action button is enabled only when the cart already holds this product and the flow
        // is not a return; a count of 0 disables it.
        val canAdd = hasValueInCart && !isReturn
        val addToCartText: String =
            if (isReturn) {
                context.getString(R.string.lp_core_goods_android_return_goods)
            } else {
                context.getString(R.string.lp_core_goods_android_add_to_cart)
            }
        // The installments caption is set only when the caller asks for it, and is null otherwise.
        val installmentsText = if (displayTinkoffInstallments) {
            context.getString(R.string.lp_core_goods_free_delivery)
        } else {
            null
        }

        // A custom price puts priceWithDiscount in the secondary caption. Otherwise a promo blanks
        // it, a known maxCount fills the to-format string with chooseUnit of the limit, and with
        // no limit that string gets an empty argument.
        val addToCartSecondaryText = if (hasCustomPrice){
            priceWithDiscount
        } else when {
            hasPricePromo -> ""
            maxCount != null -> {
                context.getString(
                    R.string.lp_core_goods_android_to_format,
                    chooseUnit(
                        maxCount,
                        unitName,
                        weight,
                    ),
                )
            }
            else -> {
                context.getString(R.string.lp_core_goods_android_to_format, "")
            }
        }

        // The unit caption reflects the current cart count, not the limit: a count of 3 with
        // weight 0.5 formats as 1.5 plus the unit name.
        val unitText = chooseUnit(count.count, unitName, weight)
        // Plus is disabled once one more step would pass maxCount, for example count 4, step 1 and
        // max 5 allow it but count 5 does not. It is also disabled whenever the product is blocked
        // while contact-seller is shown, and with no maxCount only that second rule applies.
        val enablePlusButton =
            if (maxCount != null) {
                cartCount + count.step <= maxCount && (!isBlockedForSale || !shouldShowContactSeller)
            } else {
                true && (!isBlockedForSale || !shouldShowContactSeller)
            }

        // With a custom price, input depends on having a price string; otherwise only a maxCount
        // of exactly 0 disables it, and a null limit keeps input enabled.
        val valueInputEnabled =
            if (hasCustomPrice) {
                priceWithDiscount.isNotEmpty()
            } else {
                maxCount != 0
            }
        // Decrease is always enabled and the action button always visible in this state;
        // togglesEnabled is read from the repository on each call.
        return BatteryState.Primary(
            actionButtonEnabled = canAdd,
            actionButtonText = addToCartText,
            actionButtonSecondaryText = addToCartSecondaryText,
            unitText = unitText,
            priceWithoutDiscount = priceWithoutDiscount,
            valueInputEnabled = valueInputEnabled,
            increaseButtonEnabled = enablePlusButton,
            decreaseButtonEnabled = true,
            priceWithDiscount = priceWithDiscount,
            discountTitle = discountTitle,
            discountColor = discountColor,
            costRegularText = costRegularText,
            costText = costText,
            stampsCount = stampsCount,
            actionButtonVisible = true,
            togglesEnabled = togglesRepository.isNewPriceDesignEnabled(),
            costRegularParts = costRegularParts,
            costParts = costParts,
            costPerItemPrices = costPerItemParts,
            tinkoffInstallmentsText = installmentsText,
        )
    }

    /**
     * The defaults are evaluated per call from goods and localGoods, so callers pass price texts
     * only to show something other than the formatted regular cost and quantum price.
     */
    @Suppress("LongParameterList")
    fun map(
        goods: Goods,
        localGoods: LocalGoods,
        isReturn: Boolean,
        isAgeConfirmed: Boolean,
        shouldShowContactSeller: Boolean = false,
        detailedPriceWithoutDiscount: String = goods.prices.costRegular?.let { pricesStateMapper.formatCost(it) }.orEmpty(),
        priceWithDiscount: String = pricesStateMapper.formatCost(
            if (localGoods.goodsCount.count == 0) {
                // With an empty cart the price of one quantum is shown; otherwise it is multiplied
                // by the count, so quantum 49.90 and count 3 give 149.70.
                goods.prices.quantumPrice(goods.isWeight)
            } else {
                goods.prices.quantumPrice(goods.isWeight) * localGoods.goodsCount.count.toLong().toBigDecimal()
            }
        ),
        stampsCount: Int? = null,
        forceDiscountTitle: String? = null,
        calculateMinSalePrice: Boolean,
        isShowSimilar: Boolean,
        costParts: PriceParts? = null,
        costRegularParts: PriceParts? = null,
        hasCustomPrice: Boolean = false,
        showTinkoffInstallments: Boolean,
        hasContactSellerButton: Boolean = false,
    ): BatteryState {
        val availableCount = goods.inDepoCount

        val promoPrices = goods.promoChipsPrices
        val nameplates = goods.badges
        // An explicit forceDiscountTitle wins; otherwise the first discount nameplate's title is
        // used, or an empty string when there is none.
        val discountTitle = forceDiscountTitle ?: nameplates.discount.firstOrNull()?.title.orEmpty()

        // Для малых весов регулярная цена считается за минимальное количество продажи
        val minSaleQuantity = goods.saleLimit.minSaleQuantity
        // A missing netWeight counts as zero, so the min-sale weight is then zero whatever
        // minSaleQuantity is.
        val minSaleWeight = (goods.netWeight ?: BigDecimal.ZERO) * minSaleQuantity.toBigDecimal()
        // For example, netWeight 0.1 and minSaleQuantity 3 give 0.3. If the flag is set and that
        // is below PARAM_MAX_WEIGHT_NET, the regular cost is priceRegular times 3; otherwise
        // costRegular is used, and a null result yields empty text.
        val regularCost =
            if (calculateMinSalePrice && minSaleWeight < PARAM_MAX_WEIGHT_NET) {
                goods.prices.priceRegular?.times(minSaleQuantity.toBigDecimal())
            } else {
                goods.prices.costRegular
            }
        val regularCostText = regularCost?.let { pricesStateMapper.formatCost(it) }.orEmpty()

        // Recovers a number from the formatted priceWithDiscount: "12,50 ₽" keeps "12,50", becomes
        // "12.50" and parses to 12.50. Text that does not parse gives null parts.
        val costPerItemParts =
            priceWithDiscount.substringBefore(" ").let {
                it
                    .filterNot { c -> c.isWhitespace() }
                    .replace(',', '.')
                    .toBigDecimalOrNull()?.let {
                        pricesStateMapper.formatCostParts(it)
                    }
            }

        // The first matching case wins, so later cases rely on earlier exclusions, as the bare
        // isBlockedForSale case does on knowing that the contact-seller button is present.
        return when {
            // For an unblocked product with no stock, a lack of similar-products support gives
            // Empty. With support, the contact-seller button plus isShowSimilar gives the
            // similar-products action, the button alone gives Empty, and no button gives a
            // text-only similar-products state.
            !goods.isBlockedForSale && availableCount == 0 -> { // Недоступен товар
                if (!supportsSimilarProductsButton) {
                    BatteryState.Empty
                } else {
                    if (hasContactSellerButton && isShowSimilar) {
                        BatteryState.SimilarProducts(
                            title =
                                context.getString(
                                    R.string.lp_core_goods_android_similar_products,
                                ),
                        )
                    } else {
                        if (hasContactSellerButton) {
                            BatteryState.Empty
                        } else {
                            BatteryState.Secondary.Text(
                                title =
                                    context.getString(
                                        R.string.lp_core_goods_android_similar_products,
                                    ),
                            )
                        }
                    }
                }
            }
            // Blocked products without a contact-seller button show prices with an info icon:
            // costRegularText gets the detailed regular price and priceWithoutDiscount the
            // min-sale-aware regular cost.
            goods.isBlockedForSale && !hasContactSellerButton -> {
                BatteryState.Secondary.InfoIcon(
                    costRegularText = detailedPriceWithoutDiscount,
                    priceWithoutDiscount = regularCostText,
                    discountTitle = discountTitle,
                    discountColor = nameplates.discount.firstOrNull()?.backgroundColor,
                    togglesEnabled = togglesRepository.isNewPriceDesignEnabled(),
                    costRegularParts = costRegularParts.toUi(),
                    costParts = costParts.toUi(),
                )
            }
            // In stock and not blocked; an explicit stampsCount wins, and otherwise getStampsCount
            // derives it from the cart count.
            availableCount > 0 && !goods.isBlockedForSale -> { // Доступен к продаже
                mapPrimary(
                    count = localGoods.goodsCount,
                    unitName = goods.unitName,
                    isReturn = isReturn,
                    hasPricePromo = promoPrices.isNotEmpty(),
                    costRegularText = regularCostText,
                    costText = calculatePriceTextWithWeight(goods, localGoods, hasContactSellerButton),
                    discountTitle = discountTitle,
                    discountColor = nameplates.discount.firstOrNull()?.backgroundColor,
                    priceWithoutDiscount = detailedPriceWithoutDiscount,
                    priceWithDiscount = priceWithDiscount,
                    stampsCount =
                        stampsCount
                            ?: getStampsCount(localGoods),
                    isBlockedForSale = goods.isBlockedForSale,
                    shouldShowContactSeller = shouldShowContactSeller,
                    costRegularParts = costRegularParts.toUi(),
                    costParts = costParts.toUi(),
                    costPerItemParts = costPerItemParts.toUi(),
                    hasCustomPrice = hasCustomPrice,
                    displayTinkoffInstallments = showTinkoffInstallments,
                )
            }
            // Here the product is blocked and, after the case above, has a contact-seller button;
            // it gets the similar-products action only when that is requested and supported, and
            // Empty otherwise.
            goods.isBlockedForSale -> { // Принудительная блокировка
                if (hasContactSellerButton && isShowSimilar && supportsSimilarProductsButton) {
                    BatteryState.SimilarProducts(
                        title =
                            context.getString(
                                R.string.lp_core_goods_android_similar_products,
                            ),
                    )
                } else {
                    BatteryState.Empty
                }
            }
            // Reached only for unblocked products whose inDepoCount is negative, since zero and
            // positive counts matched above; isBlockedForSale is passed as false, which the
            // condition already ensures.
            goods.isAdult && !isAgeConfirmed && !goods.isBlockedForSale -> { // Нужно возрастное подтверждение
                mapPrimary(
                    count = localGoods.goodsCount,
                    unitName = goods.unitName,
                    isReturn = isReturn,
                    hasPricePromo = promoPrices.isNotEmpty(),
                    costRegularText = regularCostText,
                    costText = calculatePriceTextWithWeight(goods, localGoods, hasContactSellerButton),
                    discountTitle = discountTitle,
                    discountColor = nameplates.discount.firstOrNull()?.backgroundColor,
                    priceWithoutDiscount = detailedPriceWithoutDiscount,
                    priceWithDiscount = priceWithDiscount,
                    stampsCount = stampsCount ?: getStampsCount(localGoods),
                    isBlockedForSale = false,
                    shouldShowContactSeller = shouldShowContactSeller,
                    costRegularParts = costRegularParts.toUi(),
                    costParts = costParts.toUi(),
                    costPerItemParts = costPerItemParts.toUi(),
                    hasCustomPrice = hasCustomPrice,
                    displayTinkoffInstallments = showTinkoffInstallments,
                )
            }
            else -> {
                // What remains is unblocked products with negative stock that are not waiting for
                // age confirmation: a contact-seller button keeps the quantity control, and
                // otherwise prices are shown with an info icon.
                if (hasContactSellerButton) {
                    mapPrimary(
                        count = localGoods.goodsCount,
                        unitName = goods.unitName,
                        isReturn = isReturn,
                        hasPricePromo = promoPrices.isNotEmpty(),
                        costRegularText = regularCostText,
                        costText = calculatePriceTextWithWeight(goods, localGoods, hasContactSellerButton),
                        discountTitle = discountTitle,
                        discountColor = nameplates.discount.firstOrNull()?.backgroundColor,
                        priceWithoutDiscount = detailedPriceWithoutDiscount,
                        priceWithDiscount = priceWithDiscount,
                        stampsCount = stampsCount
                            ?: getStampsCount(localGoods),
                        isBlockedForSale = goods.isBlockedForSale,
                        shouldShowContactSeller = shouldShowContactSeller,
                        costRegularParts = costRegularParts.toUi(),
                        costParts = costParts.toUi(),
                        costPerItemParts = costPerItemParts.toUi(),
                        hasCustomPrice = hasCustomPrice,
                        displayTinkoffInstallments = showTinkoffInstallments,
                    )
                } else {
                    BatteryState.Secondary.InfoIcon(
                        costRegularText = detailedPriceWithoutDiscount,
                        priceWithoutDiscount = regularCostText,
                        discountTitle = discountTitle,
                        discountColor = nameplates.discount.firstOrNull()?.backgroundColor,
                        togglesEnabled = togglesRepository.isNewPriceDesignEnabled(),
                        costRegularParts = costRegularParts.toUi(),
                        costParts = costParts.toUi(),
                    )
                }
            }
        }
    }

    /**
     * The total quantity is weight times count, formatted with countFormatter, so weight 0.25 and
     * count 4 give 1; a missing unitName falls back to the item string.
     */
    private fun chooseUnit(count: Int, unitName: String?, weight: BigDecimal): String {
        val value = countFormatter.format(weight * count.toBigDecimal())
        val unit = unitName
            ?: context.getString(R.string.lp_core_goods_android_item)
        return context.getString(R.string.lp_core_goods_android_units_short, value, unit)
    }

    /**
     * Every call site passes hasContactSellerButton as discount, which selects
     * quantumPriceForDisplay over quantumPrice. As with the default priceWithDiscount, a zero
     * counter shows one quantum and any other count multiplies it.
     */
    private fun calculatePriceTextWithWeight(goods: Goods, localGoods: LocalGoods, discount: Boolean): String {
        val counter = localGoods.goodsCount.count
        val price = if (discount) {
            goods.prices.quantumPriceForDisplay(goods.isWeight)
        } else {
            goods.prices.quantumPrice(goods.isWeight)
        }.let {
            when (counter) {
                0 -> it
                else -> it * counter.toLong().toBigDecimal()
            }
        }
        return pricesStateMapper.formatCost(price)
    }

    companion object {
        /**
         * Stamps are count times stampsPerItem, so 3 items at 2 stamps give 6; a product of zero,
         * from an empty cart or no stamps per item, returns null.
         */
        private fun getStampsCount(goods: LocalGoods): Int? {
            val result = goods.goodsCount.count * goods.goodsStamps.stampsPerItem
            return if (result == 0) {
                null
            } else {
                result
            }
        }
    }
}
