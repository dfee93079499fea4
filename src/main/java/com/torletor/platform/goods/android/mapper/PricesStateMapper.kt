/*
 * Turns a goods item's prices, quantity-discount tiers and cart state into a one-price or
 * two-price view state with formatted ruble text. The large mapPriceViewState chooses the shown
 * cost, regular cost, unit text and discount. It branches on promo chips, then on an enabled
 * quantity discount, then on whether the cart holds a nonzero count. Every path ends in the small
 * mapPriceViewState overload, directly or through mapSingleGoodPriceViewState, which picks
 * TwoPrices or OnePrice and formats amounts with formatCost and formatCostParts. For goods in the
 * cart, amounts are multiplied by the cart count, and coalesce may put the cart's own rounded
 * total in place of the computed cost.
 */
package com.torletor.platform.goods.android.mapper

import android.content.Context
import com.lansatec.core.price.OptionalFractionPartFormatter
import com.lansatec.core.price.PriceFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.android.entity.PriceParts
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.selectedIndexQDP
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Net-weight limit. A weight good is priced for its minimum sale quantity only when its net
 * weight, and its net weight times that quantity, are both below one.
 */
val PARAM_MAX_WEIGHT_NET: BigDecimal = BigDecimal.ONE

class PricesStateMapper(
    val context: Context
) {

    /**
     * Formats the amount with OptionalFractionPartFormatter at 2, then wraps the result in the
     * ruble template.
     */
    fun formatCostWithOptionalFractionPart(
        cost: BigDecimal
    ): String = context.getString(
        R.string.lp_core_goods_android_with_rubbles,
        OptionalFractionPartFormatter.format(2, cost)
    )

    /**
     * Uses pattern "#,0", which has no fraction digits. When showZero is false, a zero cost is
     * formatted like any other amount instead of using the zero text.
     */
    fun formatIntegerCost(cost: BigDecimal, showZero: Boolean = true): String {
        // Runs on every call, even when the zero text is returned below.
        val costFormatter = PriceFormatter.create("#,0").format(cost)
        return when {
            // signum ignores scale, so a cost of 0.00 gets the zero text too.
            cost.signum() == 0 && showZero -> context.getString(R.string.lp_core_goods_android_cost_zero)
            else -> context.getString(R.string.lp_core_goods_android_with_rubbles, costFormatter)
        }
    }

    /**
     * DecimalFormat is not thread-safe, so each thread gets its own instance, built by
     * initialValue on its first get().
     */
    val priceFormatter = object : ThreadLocal<DecimalFormat>() {
        override fun initialValue(): DecimalFormat {
            return PriceFormatter.create()
        }
    }

    fun formatCost(price: BigDecimal, unit: String? = null): String {
        val costFormatter = checkNotNull(priceFormatter.get()).format(price)
        // With a unit, the ruble amount is nested inside the cost-with-unit template.
        return if (unit != null) {
            context.getString(
                R.string.lp_core_goods_android_cost_with_unit,
                context.getString(R.string.lp_core_goods_android_with_rubbles, costFormatter),
                unit
            )
        } else {
            context.getString(R.string.lp_core_goods_android_with_rubbles, costFormatter)
        }
    }


    /**
     * Splits the formatted price at its first comma and drops a fraction of "00". For example,
     * "12,00" gives "12" and "", and "12,50" gives "12" and "50".
     */
    fun formatCostParts(price: BigDecimal, unit: String? = null): PriceParts {
        val costFormatter = checkNotNull(priceFormatter.get()).format(price)
        val integerPart = costFormatter.substringBefore(',')
        val fractionPart = costFormatter.substringAfter(',').let { if (it != "00") it else "" }
        // The unit text holds only the ruble sign, with the unit when one is given. The digits
        // travel separately in integerPart and fractionPart.
        val unitText = if (unit != null) context.getString(
            R.string.lp_core_goods_android_cost_with_unit,
            context.getString(R.string.lp_core_goods_android_ruble),
            unit
        )
        else context.getString(R.string.lp_core_goods_android_ruble)
        return PriceParts(integerPart, fractionPart, unitText)
    }

    /**
     * Checks in a fixed order: promo chips first, then quantity-discount tiers (only when
     * useQuantityDiscount is set), then plain prices. The first matching case returns.
     */
    fun mapPriceViewState(
        goods: Goods,
        goodsCacheCount: LocalGoods.GoodsCount?,
        increaseCount: Int?,
        cache: CartCache,
        useNetWeight: Boolean,
        useQuantityDiscount: Boolean,
        replaceName: Boolean
    ): GoodsPricesViewState {

        val id = goods.id
        val qdp = goods.quantityDiscountPromo
        val badges = goods.badges
        val isWeight = goods.isWeight
        val prices = goods.prices

        // When the goods have promo chips, they win over the quantity discount and the plain
        // pricing below.
        val quickDiscountList = goods.promoChipsPrices
        if (quickDiscountList.isNotEmpty()) {
            val cost = when {
                // A nonzero increaseCount selects the chip whose chips value equals it, with zero
                // if none matches. Otherwise a goods item in the cart uses its quantum price, and
                // one not in the cart uses prices.cost.
                increaseCount != 0 && increaseCount != null ->
                    quickDiscountList.firstOrNull { it.chips == increaseCount }?.price ?: BigDecimal.ZERO
                goodsCacheCount != null && goodsCacheCount.count != 0 ->
                    prices.quantumPrice(isWeight)
                else -> {
                    prices.cost
                }
            }
            // A missing regular price stays null, so no regular price or discount is shown below.
            val costRegular = prices.quantumPriceRegular(isWeight)

            // In the cart, both costs are scaled by the count. For example, cost 80, regular 100
            // and count 3 give 240, 300 and a discount of 60.
            if (goodsCacheCount != null && goodsCacheCount.count != 0) {
                val count = goodsCacheCount.count.toBigDecimal()
                return mapPriceViewState(
                    cost = cost.multiply(count),
                    costRegular = costRegular?.multiply(count),
                    measureUnit = null,
                    paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                    discountString = badges.discount.firstOrNull()?.title,
                    discountCost = costRegular?.multiply(count)?.subtract(cost.multiply(count))
                )
            } else {
                // Not in the cart, costRegular is passed as null, so the small overload always
                // returns OnePrice here.
                return mapPriceViewState(
                    cost,
                    costRegular = null,
                    if (replaceName) null else goods.unitName,
                    paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                    discountString = badges.discount.firstOrNull()?.title,
                    discountCost = null,
                )
            }
        }

        if (useQuantityDiscount && qdp.isNotEmpty()) {
            val selectedIndexQDP = selectedIndexQDP(qdp)
            // qdp is already known to be nonempty, so this is true exactly when selectedIndexQDP
            // returns a nonnegative index.
            val isSelected = qdp.isNotEmpty() && selectedIndexQDP >= 0
            // Falls back to a minimum sale quantity of 1 when the goods have no sale limit.
            val minSaleQuantity = goods.saleLimit?.minSaleQuantity ?: 1
            val netWeight = goods.netWeight

            if (goodsCacheCount != null && goodsCacheCount.count != 0) {
                val count = goodsCacheCount.count.toBigDecimal()
                val regularCost = prices.quantumPriceRegular(isWeight)
                // This goods item's line total from the cart cache, matched by id. It is null when
                // the cache has no such line.
                val costOfCurrentProductInCart = cache.getGoods()?.firstOrNull { it.id == id }?.priceTotal
                val totalAmount = costOfCurrentProductInCart?.setScale(2, RoundingMode.HALF_UP)

                if (isSelected) {
                    val groupPriceCost = qdp[selectedIndexQDP].price * count
                    // The discount uses the tier's price for weight goods and the tier's cost
                    // otherwise, while the shown total always uses the tier's price.
                    val groupPrice =
                        if (isWeight == true) qdp[selectedIndexQDP].price else qdp[selectedIndexQDP].cost
                    // With qdp = true, two prices are shown whenever the regular cost exists and
                    // differs from the cost, even if discountCost is null or zero.
                    return mapPriceViewState(
                        costOfCurrentProductInCart.coalesce(cache, id, groupPriceCost, count, totalAmount),
                        costRegular = regularCost?.multiply(count),
                        measureUnit = null,
                        paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                        discountString = "-${qdp[selectedIndexQDP].discountValue}%",
                        discountCost = regularCost?.let {
                            // The per-unit saving times the count, for example regular 100, tier
                            // 90 and count 2 give 20. It is null when the tier price equals the
                            // regular price.
                            if (groupPrice != it) it.subtract(groupPrice).multiply(count)
                            else null
                        },
                        qdp = true
                    )
                } else {
                    // No tier is selected, so the cost falls back to the regular quantum price
                    // times the cart count.
                    val cost = prices.quantumPrice(isWeight).multiply(count)
                    return mapPriceViewState(
                        costOfCurrentProductInCart.coalesce(cache, id, cost, count, totalAmount),
                        costRegular = regularCost?.multiply(count),
                        measureUnit = null,
                        paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                        discountString = badges.discount.firstOrNull()?.title,
                        discountCost = regularCost?.let {
                            // The discount is null when the regular and quantum prices are equal.
                            // Otherwise it is their difference times the count.
                            if (it != prices.quantumPrice(isWeight))
                                regularCost.subtract(prices.quantumPrice(isWeight)).multiply(count)
                            else
                                null
                        }
                    )
                }
            } else {
                // Small-pack weight goods. For example, net weight 0.2 and minimum sale quantity 3
                // give 0.6, below the limit. The cost becomes the price times 3, and the unit text
                // shows 0.6 with the unit name.
                if (isWeight == true && netWeight != null && netWeight < PARAM_MAX_WEIGHT_NET && (netWeight.times(minSaleQuantity.toBigDecimal())) < PARAM_MAX_WEIGHT_NET) {
                    if (isSelected) {
                        return mapPriceViewState(
                            cost = qdp[selectedIndexQDP].price.times(minSaleQuantity.toBigDecimal()),
                            costRegular = prices.priceRegular?.times(minSaleQuantity.toBigDecimal()),
                            measureUnit = context.getString(
                                R.string.lp_core_goods_android_units_short,
                                netWeight.times(minSaleQuantity.toBigDecimal()).toString(),
                                goods.unitName
                            ),
                            paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                            discountString = "-${qdp[selectedIndexQDP].discountValue}%",
                            discountCost = null,
                            qdp = isSelected
                        )
                    } else {
                        return mapPriceViewState(
                            cost = prices.price.times(minSaleQuantity.toBigDecimal()),
                            costRegular = prices.priceRegular?.times(minSaleQuantity.toBigDecimal()),
                            measureUnit = context.getString(
                                R.string.lp_core_goods_android_units_short,
                                netWeight.times(minSaleQuantity.toBigDecimal()).toString(),
                                goods.unitName
                            ),
                            paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                            discountString = badges.discount.firstOrNull()?.title,
                            discountCost = null,
                            qdp = isSelected
                        )
                    }
                } else {
                    // Otherwise, the per-item cost is shown next to the unit name, which is hidden
                    // when replaceName is set.
                    if (isSelected) {
                        return mapPriceViewState(
                            cost = qdp[selectedIndexQDP].cost,
                            costRegular = prices.costRegular,
                            measureUnit = if (replaceName) null else goods.unitName,
                            paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                            discountString = "-${qdp[selectedIndexQDP].discountValue}%",
                            discountCost = null,
                            qdp = isSelected
                        )
                    } else {
                        return mapPriceViewState(
                            cost = prices.cost,
                            costRegular = prices.costRegular,
                            measureUnit = if (replaceName) null else goods.unitName,
                            paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                            discountString = badges.discount.firstOrNull()?.title,
                            discountCost = null,
                            qdp = isSelected
                        )
                    }
                }
            }
        } else {
            // Without an applicable quantity discount, only the cart count changes the result.
            if (goodsCacheCount != null && goodsCacheCount.count != 0) {
                val count = goodsCacheCount.count.toBigDecimal()
                val costOfCurrentProductInCart = cache.getGoods()?.firstOrNull { it.id == id }?.priceTotal

                val price = prices.quantumPrice(isWeight).multiply(count)
                // If the quantum regular price is null, both costRegular and discountCost are
                // null, and the result is OnePrice.
                return mapPriceViewState(
                    cost = costOfCurrentProductInCart.coalesce(
                        cache,
                        id,
                        price,
                        count,
                        costOfCurrentProductInCart?.setScale(2, RoundingMode.HALF_UP)
                    ),
                    costRegular = prices.quantumPriceRegular(isWeight)?.multiply(count),
                    measureUnit = null,
                    paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
                    discountString = badges.discount.firstOrNull()?.title,
                    discountCost = prices.quantumPriceRegular(isWeight)
                        ?.subtract(prices.quantumPrice(isWeight))?.multiply(count)
                )
            } else {
                // Not in the cart and no discount mode applies, so pricing depends only on the
                // goods and the net-weight rules.
                return mapSingleGoodPriceViewState(goods, useNetWeight, replaceName)
            }
        }
    }

    // Uses the rounded cart total only when it differs from the computed price
    // and the cart still holds the same count of this goods; otherwise the computed price.
    private fun BigDecimal?.coalesce(
        cache: CartCache,
        id: String?,
        price: BigDecimal,
        count: BigDecimal?,
        totalAmount: BigDecimal?
    ): BigDecimal {
        // Here this is the cart line total, compared with equals. For example, a total of 240.004
        // against a computed 240 with a cart count of 3 matching count 3 returns 240.00. If the
        // total is null, price is used.
        return if (this != price) {
            if (
                cache.data?.goods?.firstOrNull { id == it.id }?.inCartCount == count?.toInt()
            ) {
                totalAmount
            } else {
                null
            }
        } else {
            null
        }
            ?: price
    }

    /**
     * Builds the price state for goods not in the cart. Unlike the quantity-discount branch, the
     * net-weight pricing here also needs useNetWeight.
     */
    fun mapSingleGoodPriceViewState(
        goods: Goods,
        useNetWeight: Boolean,
        replaceName: Boolean
    ): GoodsPricesViewState {

        val badges = goods.badges
        val prices = goods.prices
        val netWeight = goods.netWeight
        val isWeight = goods.isWeight

        val useWeight =
            useNetWeight && isWeight == true && netWeight != null && netWeight < PARAM_MAX_WEIGHT_NET
        val minSaleQuantity = goods.saleLimit?.minSaleQuantity ?: 1
        // A null net weight counts as zero only in this product. In that case useWeight is already
        // false, so useTotalUnits stays false.
        val totalNetWeight = (netWeight ?: BigDecimal.ZERO).times(minSaleQuantity.toBigDecimal())
        val useTotalUnits = useWeight && totalNetWeight < PARAM_MAX_WEIGHT_NET
        val cost =
            if (useTotalUnits) prices.price.times(minSaleQuantity.toBigDecimal())
            else prices.cost
        val costRegular =
            if (useTotalUnits) prices.priceRegular?.times(minSaleQuantity.toBigDecimal())
            else prices.costRegular
        val measureUnit =
            when {
                useTotalUnits -> context.getString(
                    R.string.lp_core_goods_android_units_short,
                    totalNetWeight.toString(),
                    goods.unitName
                )
                // replaceName hides the unit name only for goods that are not sold by weight.
                replaceName && isWeight != true -> null
                else -> goods.unitName
            }

        // measureUnit is turned into an empty string rather than null before it is passed on.
        return mapPriceViewState(
            cost = cost,
            costRegular = costRegular,
            measureUnit = measureUnit.orEmpty(),
            paymentCardPromoColor = badges.discount.firstOrNull()?.backgroundColor,
            discountString = badges.discount.firstOrNull()?.title,
            discountCost = null
        )
    }

    /**
     * Returns TwoPrices only when a regular cost exists, differs from cost by compareTo (so 100
     * and 100.00 count as equal), and either qdp is set or discountCost is not exactly zero. A
     * null discountCost passes this test. For example, cost 80, regular 100 and a null discount
     * give TwoPrices with null economy strings, while a discount of 0 without qdp gives OnePrice.
     */
    fun mapPriceViewState(
        cost: BigDecimal,
        costRegular: BigDecimal?,
        measureUnit: String?,
        paymentCardPromoColor: String?,
        discountString: String?,
        discountCost: BigDecimal?,
        qdp: Boolean = false
    ): GoodsPricesViewState {

        return if (
            costRegular != null &&
            costRegular.compareTo(cost) != 0 &&
            (discountCost?.compareTo(BigDecimal.ZERO) != 0 || qdp)
        ) {
            // The economy strings are formatted only when discountCost is present.
            GoodsPricesViewState.TwoPrices(
                costString = formatCost(cost, null),
                unitName = measureUnit.orEmpty(),
                costParts = formatCostParts(cost, null),
                costRegular = formatCost(costRegular, null),
                costRegularParts = formatCostParts(costRegular, null),
                badgeIconBackgroundColor = paymentCardPromoColor,
                badgeIconTitle = discountString,
                economyString = discountCost?.let { formatCost(it, null) },
                economyStringParts = discountCost?.let { formatCostParts(it, null) }
            )
        } else {
            GoodsPricesViewState.OnePrice(
                costString = formatCost(cost, null),
                costParts = formatCostParts(cost, null),
                unitName = measureUnit.orEmpty()
            )
        }
    }
}
